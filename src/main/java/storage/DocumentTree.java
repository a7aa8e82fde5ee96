/*
 * Wraps a Context and a tree-based document Uri. listEntries asks the content resolver for the
 * children of that document and returns one DocumentEntry per row, with only the display name.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A document of a picked tree (a folder or a file in it), reached through its document Uri.
 */
public final class DocumentTree {

    public final Context context;
    /**
     * This must be a document Uri from a picked tree, since listEntries reads its document id and
     * builds a tree child Uri from it.
     */
    public final Uri uri;

    public DocumentTree(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * The documents directly inside this folder. A provider that answers nothing gives an empty
     * list.
     */
    public List<DocumentEntry> listEntries() {
        List<DocumentEntry> entries = new ArrayList<>();
        // The document id is read from this Uri itself, so the listing covers the children of this
        // document, not the tree's root.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        // Only the display name is requested, so it is column 0 below. The try block closes the
        // cursor even if reading throws.
        try (Cursor cursor = context.getContentResolver().query(children, new String[]{
                DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            // If the query returns null, try-with-resources skips closing it and the loop never
            // runs, which gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                // Each row gives one entry, in the provider's order.
                entries.add(new DocumentEntry(cursor.getString(0)));
            }
        }
        return entries;
    }
}
