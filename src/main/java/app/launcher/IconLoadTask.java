/*
 * Loads icons in three chained steps picked by step. Step 0 downloads each name in
 * IconAdapter.iconNames into the "icons" folder, advances the adapter's progress dialog, then
 * starts step 1 on a new thread. Step 1 rebuilds the adapter's file list from that folder and
 * posts step 2 to the UI thread. Step 2 redraws the grid, so steps 0 and 1 belong on worker
 * threads and step 2 on the UI thread.
 */
package app.launcher;

import android.app.Activity;

import app.util.ImageCacheLoader;

import java.io.File;
import java.util.ArrayList;

import ru.telrotor.screentwoauto.App;

public final class IconLoadTask implements Runnable {

    public final IconAdapter adapter;
    /**
     * 0 downloads, 1 lists and 2 redraws; any other value also redraws.
     */
    public final int step;

    public IconLoadTask(IconAdapter adapter, int step) {
        this.step = step;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        switch (step){
            case 0:
                // download icons
                try {
                    // The cast is unchecked: an element that is not a String throws
                    // ClassCastException, and the catch below swallows it.
                    for (String icon : (ArrayList<String>) IconAdapter.iconNames) {
                        adapter.progress++;
                        adapter.context.getPackageName();
                        ImageCacheLoader.downloadAndSave(icon, "icons");
                        // progressDialog is used with no null check, so it must be set before this
                        // step. The value sent goes 1, 2, and so on up to the number of names.
                        adapter.progressDialog.setProgress(adapter.progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Listing starts once the downloads end. An exception stops the rest of them, and
                // what was saved before it is listed.
                adapter.progressDialog.dismiss();
                new Thread(new IconLoadTask(adapter, 1)).start();
                break;
            case 1:
                // list icons
                try {
                    File f = new File(App.storageDir + "/icons/");
                    File[] files1 = f.listFiles();
                    adapter.files.clear();
                    // The list is rebuilt; a missing folder gives null and leaves it empty. Subdirectories are
                    // skipped.
                    if (files1 != null) {
                        for (File file : files1) {
                            if (!file.isDirectory()) {
                                adapter.files.add(file);
                            }
                        }
                    }
                    ((Activity) adapter.context).runOnUiThread(new IconLoadTask(adapter, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                adapter.notifyDataSetChanged();
                break;

            default:
                adapter.notifyDataSetChanged();
        }
    }
}
