/*
 * Holds the display name of one child document; the name can be null if the provider gave none.
 */
package storage;

/**
 * One child document listed by DocumentTree: its display name.
 */
public final class DocumentEntry {

    public final String name;

    public DocumentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
