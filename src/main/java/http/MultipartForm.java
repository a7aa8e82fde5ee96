package http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart request body: each part is written after a "--boundary" line with its headers and
 * its own Content-Type and Content-Length, and the body ends with "--boundary--".
 */
public final class MultipartForm {
    public static final ContentType formType = new ContentType("multipart/form-data");
    public static final ContentType alternativeType = new ContentType("multipart/alternative");

    public final String boundary;
    public final ContentType type;
    public final List<Part> parts;

    public MultipartForm(String boundary, ContentType type, List<Part> parts) {
        this.boundary = boundary;
        this.type = type;
        this.parts = parts;
    }

    /** The Content-Type of the whole body, boundary included. */
    public String contentType() {
        return type + "; boundary=" + boundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
            HeaderSet headers = part.headers;
            for (int i = 0; i < headers.size(); i++) {
                head.append(headers.name(i)).append(": ").append(headers.value(i)).append("\r\n");
            }
            if (part.body.contentType != null) {
                head.append("Content-Type: ").append(part.body.contentType).append("\r\n");
            }
            head.append("Content-Length: ").append(part.body.byteCount).append("\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            part.body.writeTo(out);
            out.write(new byte[] {'\r', '\n'});
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Collects the parts; the boundary is random. */
    public static final class Builder {
        public final String boundary = UUID.randomUUID().toString();
        public ContentType type = formType;
        public final ArrayList<Part> parts = new ArrayList<>();
    }

    /** One part: its headers and its body. */
    public static final class Part {
        public final HeaderSet headers;
        public final ByteArrayBody body;

        public Part(HeaderSet headers, ByteArrayBody body) {
            this.headers = headers;
            this.body = body;
        }
    }
}
