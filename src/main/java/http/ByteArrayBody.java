package http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body of byteCount bytes of content, starting at offset; contentType may be null.
 */
public final class ByteArrayBody {
    public final int byteCount;
    public final int offset;
    public final ContentType contentType;
    public final byte[] content;

    public ByteArrayBody(int byteCount, int offset, ContentType contentType, byte[] content) {
        this.byteCount = byteCount;
        this.offset = offset;
        this.contentType = contentType;
        this.content = content;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(content, offset, byteCount);
    }
}
