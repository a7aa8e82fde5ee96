/*
 * Refills a shared static URL list from a JSON reply; any kind other than 2 fills the icon list.
 */
package app.launcher;

import callbacks.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply handler of the download lists: the reply's "items" array of image URLs replaces the list
 * the download buttons fetch. Kind 2 fills the background list, kind 3 the touch icon list.
 */
public final class DownloadListCallback implements JsonCallback {
    public final int kind;

    public DownloadListCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject reply) {
        ArrayList list = kind == 2 ? BackgroundAdapter.items : IconAdapter.iconNames;
        JSONArray items = reply.optJSONArray("items");
        // Clearing and refilling happen under the list's own lock, so code locking the same list
        // never sees it half-filled; a reply without "items" leaves it empty.
        synchronized (list) {
            list.clear();
            for (int i = 0; items != null && i < items.length(); i++) {
                list.add(items.optString(i));
            }
        }
    }
}
