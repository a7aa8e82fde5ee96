package storage;

import android.net.Uri;

/**
 * One child document listed by DocumentTree: its Uri and display name.
 */
public final class DocumentEntry {

    public final Uri uri;
    public final String name;

    public DocumentEntry(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
