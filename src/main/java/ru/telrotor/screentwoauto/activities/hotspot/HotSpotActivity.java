/*
 * Once PermissionActivity reports that the permissions are in place, this starts the hotspot
 * service and closes right away.
 */
package ru.telrotor.screentwoauto.activities.hotspot;

import android.content.Intent;

import app.hotspot.PermissionActivity;

/** Asks for the hotspot's permissions, then starts HotSpotIntentService and closes. */
public class HotSpotActivity extends PermissionActivity {
    @Override
    public void onPermissionsReady() {
        // This is the only place the service is started from this screen. If the permissions are
        // never ready, no tethering is requested.
        startService(new Intent(this, HotSpotIntentService.class));
        finish();
    }
}
