/*
 * Queries every activity that answers the main launcher intent and builds an AppItem from each
 * one's label and icon, on the loader's background thread.
 */
package app.grid;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads the installed launchable apps (launcher activities), sorted by label, off the main thread. */
public final class AppsLoader extends AsyncTaskLoader<List<AppItem>> {
    public AppsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so every start of loading queries the package manager again.
        forceLoad();
    }

    @Override
    public List<AppItem> loadInBackground() {
        PackageManager packageManager = getContext().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppItem> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            apps.add(new AppItem(info.loadLabel(packageManager), info.loadIcon(packageManager)));
        }
        // Labels compare ignoring case, so "camera" sorts before "Maps".
        Collections.sort(apps, (a, b) -> String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label)));
        return apps;
    }
}
