/*
 * Turns a button press on an UpgradeFragment into one task. It uses the fragment's httpClient, its
 * openUrl helper and the two picker launchers the fragment registers in its constructor. The
 * restore path first checks whether the app declares all-files access and does not yet hold it. In
 * that case it sends the user to the system screen for that permission. Otherwise, or if that
 * screen cannot start, it opens the zip picker.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import app.common.Constants;
import ru.telrotor.screentwoauto.App;

/**
 * Handles the settings buttons. action picks the task: 0 checks for an update, 1 opens the download
 * page, 2 opens the changelog page, 3 opens the backup folder picker, and any other value starts a
 * restore.
 */
public final class ClickListener implements View.OnClickListener
{
	public final int action;

	public final UpgradeFragment fragment;

	public ClickListener(UpgradeFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		UpgradeFragment f = fragment;
		switch (action)
		{
			case 0:
				// The reply goes to ResponseHandler mode 3, which falls into its default branch:
				// it compares versions and shows the update dialog.
				f.httpClient.get("https://vendor.example/projects/s2a/upgrade", new ResponseHandler(f, 3));
				break;
			case 1:
				int SENTINEL = UpgradeFragment.SENTINEL;
				f.openUrl("https://vendor.example/projects/s2a/download");
				break;
			case 2:
				int SENTINEL1 = UpgradeFragment.SENTINEL;
				f.openUrl("https://vendor.example/projects/s2a/changelog");
				break;
			case 3:
				int SENTINEL2 = UpgradeFragment.SENTINEL;
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
				f.treeLauncher.launch(intent);
				break;
			default:
				int SENTINEL4 = UpgradeFragment.SENTINEL;
				Context context = f.getContext();
				boolean needZipPicker = true;
				// Runs only on Android 11 and later with an Activity context. In every other case
				// needZipPicker stays true and the zip picker opens directly.
				if ((context instanceof Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				{
					// check whether the app declares MANAGE_EXTERNAL_STORAGE
					Context appContext = App.sharedInstance;
					boolean declaresStorage = false;
					try
					{
						// Reads the permissions the app's manifest requests. A missing package
						// leaves declaresStorage false, and the restore then goes straight to the
						// zip picker.
						String[] requested = appContext.getPackageManager()
								.getPackageInfo(appContext.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
						for (String permission : requested)
						{
							if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission))
							{
								declaresStorage = true;
								break;
							}
						}
					}
					catch (PackageManager.NameNotFoundException e)
					{
					}
					if (declaresStorage && !Environment.isExternalStorageManager())
					{
						// open special screen
						Intent it = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
						Uri uri = Uri.fromParts("package", App.instance.getPackageName(), null);
						it.setData(uri);
						try
						{
							context.startActivity(it);
							// The picker is skipped only after the settings screen has actually
							// started. If no activity handles the intent, needZipPicker stays true
							// and the zip picker opens instead.
							needZipPicker = false;
						}
						catch (ActivityNotFoundException e)
						{
							int CODE = Constants.CODE;
						}
					}
				}
				if (needZipPicker)
				{
					Intent restoreIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
					restoreIntent.setType("application/zip");
					f.zipLauncher.launch(restoreIntent);
				}
				break;
		}
	}
}
