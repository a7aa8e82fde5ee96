/*
 * A ContentProvider used only as a startup hook, since the system creates providers while the
 * process starts. onCreate reads this provider's own manifest meta-data and passes it to
 * AppInitializer.discoverAndInitialize. Every data method throws, so the provider can never be
 * queried or written.
 */
package app.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Runs at process start (before Application.onCreate) and hands the meta-data of its manifest
 * entry to AppInitializer, which creates each Initializer listed there with the startup marker.
 * It serves no data.
 */
public final class InitializationProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        // There is no context before the provider is attached; returning false reports that it did
        // not load.
        if (context == null) {
            return false;
        }
        try {
            // Looks itself up by class, so the meta-data is found whatever authority the manifest
            // gives this provider.
            ProviderInfo info = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, InitializationProvider.class), PackageManager.GET_META_DATA);
            AppInitializer.getInstance(context).discoverAndInitialize(info.metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // onCreate cannot throw checked exceptions, so a missing manifest entry is rethrown
            // unchecked and stops startup.
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // All five data methods throw in the same way.
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
