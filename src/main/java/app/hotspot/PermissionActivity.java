package app.hotspot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;

import java.util.Objects;

public abstract class PermissionActivity extends Activity {
	public boolean permissionsGranted = false;
	public boolean writeSettingsGranted = true;
	public String packageName = "";

	/**
	 * Sets permissionsGranted first and clears it only when coarse location is missing; one
	 * request with code 69 then asks for the whole set.
	 */
	public final void requestRequiredPermissions() {
		permissionsGranted = true;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
			permissionsGranted = false;
			// Request only when no permission rationale has to be shown
			if (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
					Manifest.permission.ACCESS_COARSE_LOCATION)
					? !ActivityCompat.Api23Impl.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) : true) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.CALL_PHONE,
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.ANSWER_PHONE_CALLS,
						Manifest.permission.READ_CALL_LOG}, 69);
			}
		}

		// The overlay permission is requested separately and never changes permissionsGranted.
		if (!Settings.canDrawOverlays(this)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			intent.setData(Uri.parse("package:" + Objects.requireNonNull(packageName)));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		}
	}

	public abstract void onPermissionsReady();

	/**
	 * Write access cannot be granted in a runtime dialog, so the system settings screen opens and
	 * its answer comes back with code 100.
	 */
	public final void requestWriteSettings() {
		writeSettingsGranted = true;
		if (!Settings.System.canWrite(getApplicationContext())) {
			writeSettingsGranted = false;
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
					Uri.parse("package:" + this.getPackageName()));
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				writeSettingsGranted = true;
				if (!permissionsGranted) {
					requestRequiredPermissions();
				}
			} else {
				// A result other than OK reopens the settings screen, so this repeats until the
				// user grants access.
				requestWriteSettings();
			}
		}

		// Each granted step asks for the other one that is still missing, so both are requested in
		// turn.
		if (requestCode == 69 && resultCode == RESULT_OK) {
			permissionsGranted = true;
			if (!writeSettingsGranted) {
				requestWriteSettings();
			}
		}

		if (permissionsGranted && writeSettingsGranted) {
			onPermissionsReady();
		}
	}

	/**
	 * The runtime dialog answers the request with code 69 here, not in onActivityResult; a granted
	 * location, the first permission asked for, is passed on as RESULT_OK.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		onActivityResult(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				? RESULT_OK : RESULT_CANCELED, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageName = Objects.requireNonNull(getApplicationContext()).getPackageName();

		// writeSettingsGranted starts true, so write access is never asked for here, only from
		// onActivityResult.
		requestRequiredPermissions();

		if (permissionsGranted && writeSettingsGranted) {
			onPermissionsReady();
		}
	}
}
