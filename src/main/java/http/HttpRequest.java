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
            this.url = url;
            return this;
        }

        public Builder method(String method, MultipartForm body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
