package http;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP response: status code and the whole body.
 */
public final class HttpResponse {
    public final int code;
    public final Body body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = new Body(body);
    }

    /** The body bytes. */
    public static final class Body {
        public final byte[] bytes;

        public Body(byte[] bytes) {
            this.bytes = bytes;
        }

        /** The body as UTF-8 text. */
        public String string() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
