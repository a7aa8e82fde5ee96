package http;

import java.util.Locale;

/**
 * A media type such as "multipart/form-data": type is the part before the slash, lower-cased.
 */
public final class ContentType {
    public final String mediaType;
    public final String type;

    public ContentType(String mediaType) {
        String essence = mediaType.split(";", 2)[0].trim();
        int slash = essence.indexOf('/');
        if (slash <= 0 || slash == essence.length() - 1) {
            throw new IllegalArgumentException("No subtype found for: \"" + mediaType + '"');
        }
        this.mediaType = mediaType;
        this.type = essence.substring(0, slash).toLowerCase(Locale.US);
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
