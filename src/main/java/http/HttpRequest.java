package http;

/**
 * An HTTP request: method, URL and an optional multipart body.
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final MultipartForm body;

    HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
    }

    /** Builds a request; GET without a body unless method() says otherwise. */
    public static final class Builder {
        public String url;
        public String method = "GET";
        public MultipartForm body;

        /** An http or https URL. */
        public Builder url(String url) {
            String lower = url.toLowerCase(java.util.Locale.US);
            if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
                throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was: " + url);
            }
            this.url = url;
            return this;
        }

        public Builder method(String method, MultipartForm body) {
            if (method.isEmpty()) {
                throw new IllegalArgumentException("method.isEmpty() == true");
            }
            if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            }
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }
    }
}
