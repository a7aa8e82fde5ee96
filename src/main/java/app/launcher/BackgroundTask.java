/*
 * Runs one step, chosen by step, of loading background images for a BackgroundAdapter. Step 0
 * downloads every URL in BackgroundAdapter.items into the "background" folder, advances the
 * progress dialog, then starts step 1 on a new thread. Step 1 lists the plain files in that folder
 * into the adapter and posts step 3 to the UI thread. Step 3 falls to the default branch and calls
 * onLoaded, as step 2 does.
 */
package app.launcher;

import android.app.Activity;

import java.io.File;

import app.util.ImageCacheLoader;

import ru.telrotor.screentwoauto.App;

public final class BackgroundTask implements Runnable {

  public final int step;
  public final BackgroundAdapter host;

  public BackgroundTask(final BackgroundAdapter host, final int step) {
    this.step = step;
    this.host = host;
  }

  @Override
  public final void run() {
    switch (step) {
      case 0 -> {
        try {
          // Downloads run one after another. A failure stops the rest, and what was saved before
          // it is listed.
          for (String url : (java.util.ArrayList<String>) BackgroundAdapter.items) {
            // The counter is raised before each download, so the dialog shows how many downloads
            // have been started.
            this.host.progress++;
            this.host.context.getPackageName();
            ImageCacheLoader.downloadAndSave(url, "background");
            this.host.progressDialog.setProgress(this.host.progress);
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        this.host.progressDialog.dismiss();
        new Thread(new BackgroundTask(this.host, 1)).start();
      }
      case 1 -> {
        try {
          String path = App.storageDir + "/background/";
          File[] files = new File(path).listFiles();
          this.host.files.clear();
          // The list is rebuilt; a missing folder gives null, so nothing is added.
          if (files != null) {
            for (File file : files) {
              if (!file.isDirectory()) {
                this.host.files.add(file);
              }
            }
          }
          ((Activity) this.host.context).runOnUiThread(new BackgroundTask(this.host, 3));
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
      case 2 -> this.host.onLoaded();
      default -> this.host.onLoaded();
    }
  }
}
