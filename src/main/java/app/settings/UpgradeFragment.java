/*
 * Runs the upgrade and backup settings screen. It checks the server for a newer version, shows the
 * changelog, and writes or restores preference backups as zip files through the system document
 * pickers. The constructor registers both pickers, and their results reach writeBackup or
 * restoreBackup through ResponseHandler. inflateView creates binding, settings, dialogBuilder and
 * httpClient, so it must run before bindListeners, loadContent and any ResponseHandler reply, all
 * of which use them. Button presses go through ClickListener and network replies through
 * ResponseHandler, each carrying this fragment and a mode number.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import app.display.BackupUtils;
import app.base.BaseFragment;
import app.databinding.ResetSettingBinding;
import app.common.Constants;
import contract.DocumentPickContract;
import app.control.ActionRunnable;
import app.listeners.ClickDispatcher;
import app.net.HttpClient;
import app.prefs.CheckedResetListener;
import app.prefs.NotificationPrefs;
import storage.DocumentEntry;
import storage.DocumentTree;
import app.util.PrefsStore;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class UpgradeFragment
		extends BaseFragment {
	public static final int SENTINEL = 0;
	public static final int mode = 0;

	/**
	 * Opens the zip picker for a restore. Its result goes to ResponseHandler mode 2 and then to
	 * restoreBackup.
	 */
	public final ActivityResultLauncher<Intent> zipLauncher;

	/**
	 * Opens the folder picker for a backup. Its result goes to ResponseHandler mode 1 and then to
	 * writeBackup.
	 */
	public final ActivityResultLauncher<Intent> treeLauncher;

	/**
	 * Set in inflateView and null before it runs.
	 */
	public ResetSettingBinding binding;

	public PrefsStore settings;

	public AlertDialog.Builder dialogBuilder;

	public HttpClient httpClient;

	@Override
	public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedState)
	{
		View rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);
		// id follows the view being looked up, so when a lookup fails the exception below can name
		// that view.
		int id = R.id.backups;
		Button backups = ViewBindings.findChildViewById(rootView, R.id.backups);
		if (backups != null)
		{
			id = R.id.backups_restore;
			Button backupsRestore = ViewBindings.findChildViewById(rootView, R.id.backups_restore);
			if (backupsRestore != null)
			{
				id = R.id.changeLog;
				TextView changeLog = ViewBindings.findChildViewById(rootView, R.id.changeLog);
				if (changeLog != null)
				{
					id = R.id.check_upgrade_btn;
					FloatingActionButton checkUpgradeBtn = ViewBindings.findChildViewById(rootView, R.id.check_upgrade_btn);
					if (checkUpgradeBtn != null)
					{
						id = R.id.linearLayout3;
						LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
						if (linearLayout3 != null)
						{
							id = R.id.notification_upgrade;
							Switch notificationUpgrade = ViewBindings.findChildViewById(rootView, R.id.notification_upgrade);
							if (notificationUpgrade != null)
							{
								id = R.id.patcher_fast_menu;
								FloatingActionMenu patcherFastMenu = ViewBindings.findChildViewById(rootView, R.id.patcher_fast_menu);
								if (patcherFastMenu != null)
								{
									id = R.id.sendFileLogs;
									FloatingActionButton sendFileLogs = ViewBindings.findChildViewById(rootView, R.id.sendFileLogs);
									if (sendFileLogs != null)
									{
										id = R.id.textView17;
										TextView textView17 = ViewBindings.findChildViewById(rootView, R.id.textView17);
										if (textView17 != null)
										{
											id = R.id.textView18;
											TextView textView18 = ViewBindings.findChildViewById(rootView, R.id.textView18);
											if (textView18 != null)
											{
												id = R.id.url_changelog;
												TextView urlChangelog = ViewBindings.findChildViewById(rootView, R.id.url_changelog);
												if (urlChangelog != null)
												{
													id = R.id.view3;
													View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
													if (view3 != null)
													{
														// Reached only when all twelve views were found.
														binding = new ResetSettingBinding((LinearLayout)rootView, backups, backupsRestore, changeLog, checkUpgradeBtn, linearLayout3, notificationUpgrade,
															patcherFastMenu, sendFileLogs, textView17, textView18, urlChangelog, view3);
														settings =
																new PrefsStore(context);
														dialogBuilder = new AlertDialog.Builder(getActivity());
														httpClient =
																new HttpClient();
														// Backup uses ClickListener action 3, the folder
														// picker. Restore uses action 4, which falls into
														// that listener's default restore branch.
														binding.backups.setOnClickListener(new ClickListener(this, 3));
														binding.backupsRestore.setOnClickListener(new ClickListener(this, 4));
														// Both branches return the same root view.
														switch (binding.type) {
															default:
																return (LinearLayout)this.binding.root;
															case 1:
																return (LinearLayout)this.binding.root;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when a lookup returned null, and id holds that view's resource ID. For
		// example, if only the changeLog view is absent, the message names R.id.changeLog.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void bindListeners()
	{
		((FloatingActionButton) binding.checkUpgradeBtn).setOnClickListener(new ClickListener(this, 0));
		Switch switchView = (Switch) binding.notificationUpgrade;
		NotificationPrefs notificationPrefs = prefs;
		// Toggling the switch writes the notification_upgrade key through the inherited prefs.
		// loadContent reads the same key from settings, with true as the default.
		switchView.setOnCheckedChangeListener(new CheckedResetListener(notificationPrefs, "notification_upgrade"));
		binding.downloadLink.setOnClickListener(new ClickListener(this, 1));
		((TextView) binding.urlChangelog).setOnClickListener(new ClickListener(this, 2));
	}

	@Override
	public final void loadContent() {
		binding.changeLog.setText("");
		// ResponseHandler mode 0 fills changeLog when the reply arrives, replacing the empty text
		// set just above.
		httpClient.get("https://vendor.example/projects/s2a/versions", new ResponseHandler(this, 0));
		((Switch) binding.notificationUpgrade).setChecked(settings.getBoolean("notification_upgrade", true));
		// The device's Settings.Secure ANDROID_ID is handed to ClickDispatcher for the send-logs
		// button.
		String hash = Settings.Secure.getString(context.getContentResolver(), "android_id");
		((FloatingActionButton) binding.sendFileLogs).setOnClickListener(new ClickDispatcher(this, 2, hash));
	}

	@Override
	public final void prepareView()
	{
	}

	public final void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// The intent starts only if some activity can handle the URL; otherwise the tap does
		// nothing.
		if (intent.resolveActivity(context
				.getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	public UpgradeFragment()
	{
		DocumentPickContract defaultPicker = new DocumentPickContract();
		// Both launchers are registered in the constructor because activity-result launchers must
		// be registered before the fragment is created.
		treeLauncher = registerForActivityResult(defaultPicker, new ResponseHandler(this, 1));
		DocumentPickContract zipPicker = new DocumentPickContract();
		zipLauncher = registerForActivityResult(zipPicker, new ResponseHandler(this, 2));
	}

	public static void restoreBackup(UpgradeFragment upgrade, ActivityResult result)
	{
		if (result.getResultCode() != Activity.RESULT_OK)
			return;
		Context context = upgrade.getContext();
		// This runs before the try, so if the picker returned no intent it throws
		// NullPointerException and no toast is shown.
		Intent intent = Objects.requireNonNull(result.getData());
		Uri docUri = intent.getData();
		if (docUri == null)
			return;

		// Any exception, whether from opening the file or from restoring, skips the "Done" toast
		// and the exit and is shown in a toast of its own.
		try
		{
			try (InputStream raw = Objects.requireNonNull(context).getContentResolver().openInputStream(docUri))
			{
				// On API 24 and later, entry names are read as explicit UTF-8. The older
				// constructor also uses UTF-8.
				try (ZipInputStream zis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new ZipInputStream(raw,
						StandardCharsets.UTF_8) : new ZipInputStream(raw))
				{
					BackupUtils.restoreZip(context, zis);
					Toast.makeText(upgrade.getContext(), "Done. Restart", Toast.LENGTH_SHORT).show();
				}
			}

			// finish the app after restoring
			new Handler().postDelayed(new ActionRunnable(9), 2000L);
			if (context instanceof Activity)
				((Activity) context).finishAffinity();
			else
				System.exit(0);
		}
		catch (Exception e)
		{
			int CODE = Constants.CODE;
			Toast.makeText(upgrade.getContext(), "Restore failed: " + e, Toast.LENGTH_SHORT).show();
		}
	}

	public static void writeBackup(UpgradeFragment upgrade, ActivityResult result)
	{
		if (result.getResultCode() != Activity.RESULT_OK)
			return;

		Intent intent = result.getData();
		Uri docUri = intent.getData();
		if (docUri == null)
			return;
		int CODE = Constants.CODE;
		try
		{
			// Turns the picked tree URI into the document URI of the tree's root, which
			// DocumentTree can list and create children under.
			DocumentTree tree = new DocumentTree(upgrade.getContext(), DocumentsContract.buildDocumentUriUsingTree(docUri, DocumentsContract.getTreeDocumentId(docUri)));
			File dir = BackupUtils.getStorageDir(upgrade.getContext(), "screen2auto");

			// The backup source is the parent of the screen2auto storage folder. Its files, except
			// image-cache.xml, are the candidates.
			File hiddenDir = dir.getParentFile();
			File[] files;
			if (hiddenDir == null)
				files = null;
			else
				files = hiddenDir.listFiles(new BackupFileFilter());
			// If there is nothing to back up or the folder cannot be listed, the method returns
			// with no toast.
			if (files == null || files.length == 0)
				return;

			// The date part is six digits: day, month, then the two-digit year.
			String base = "screen2auto_prefs_" + new SimpleDateFormat(
					"ddMMyy",
					Locale.getDefault())
					.format(new Date());
			String zipName = base + ".zip";
			// Numbering starts at 1. If base.zip exists, base_1.zip is tried, then base_2.zip and
			// so on, and the folder is listed again for each try.
			int extIndex = 1;
			// pick a file name not yet used in the chosen folder
			while (true)
			{
				boolean nameExists = false;
				for (DocumentEntry entry : tree.listEntries())
				{
					if (zipName.equals(entry.getName()))
					{
						nameExists = true;
						break;
					}
				}

				if (!nameExists)
				{
					break;
				}
				else
				{
					zipName = base + "_" + extIndex + ".zip";
					extIndex++;
				}
			}

			Context treeContext = tree.context;
			Uri zipUri = null;
			try
			{
				// A failed create leaves zipUri null, and the backup ends with no file written and a
				// toast saying so.
				zipUri = DocumentsContract.createDocument(treeContext.getContentResolver(), tree.uri, "application/zip", zipName);
			}
			catch (Exception e)
			{
			}
			DocumentTree zip = null;
			if (zipUri != null)
				zip = new DocumentTree(treeContext, zipUri);
			if (zip == null)
			{
				int failCode = Constants.CODE;
				Toast.makeText(upgrade.getContext(), "Backup failed: " + zipName + " was not created", Toast.LENGTH_SHORT).show();
				return;
			}

			List<String> names = new ArrayList<>(files.length);

			for (File file : files)
			{
				String name = file.getName();
				if (name.endsWith(".xml"))
				{
					// Only .xml files are kept, with the four-character extension removed, so
					// settings.xml becomes settings. writeZip receives these names.
					names.add(name.substring(0, name.length() - 4));
				}
			}

			// try-with-resources closes zos before doc, so the zip's central directory is written
			// before the document stream closes.
			try (OutputStream doc = upgrade.getContext().getContentResolver().openOutputStream(zip.uri))
			{
				try (ZipOutputStream zos = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new ZipOutputStream(doc, StandardCharsets.UTF_8)
						: new ZipOutputStream(doc))
				{
					BackupUtils.writeZip(upgrade.getContext(), names, zos);
					// The toast shows only after writeZip returns. Any failure shows the "Backup
					// failed" toast of the catch below instead.
					Toast.makeText(upgrade.getContext(), "Done", Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch (Exception ex)
		{
			int errorCode = Constants.CODE;
			Toast.makeText(upgrade.getContext(), "Backup failed: " + ex, Toast.LENGTH_SHORT).show();
		}
	}
}
