/*
 * Drives the upgrade page's backup and restore through the system document pickers, answering each
 * picker with a URI served by an in-process document provider whose documents are plain files in a
 * temporary folder. The test points the provider at that folder and opens the page. It saves
 * preferences twice into the picked tree, changes a preference, restores the first zip and expects
 * the old value back. answer() plays the user's pick for whichever picker the page started last.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import app.util.PrefsStore;
import http.HttpEngine;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void backupIsWrittenToAFolderAndRestoredFromItsZip() throws Exception {
        // Set before the page opens and cleared in finally, so the server address the page reads
        // stays local here and does not carry over to other tests.
        System.setProperty(HttpEngine.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // Must be set before the provider answers any call: query and openFile both read this
            // static root.
            Folder.root = folder.getRoot();
            // Registers Folder under the authority the tree URI names, so the page's resolver
            // calls reach it.
            Robolectric.buildContentProvider(Folder.class).create("test.documents");
            MainMenuActivity menu = MainMenuActivityTest.openMenu();
            // commit() writes synchronously, so the saved value is in place before the first
            // backup runs.
            menu.getSharedPreferences(PrefsStore.FILE, 0).edit().putString("favoriteApps", "a, b").commit();
            menu.showSection(5);
            UpgradeFragment upgrade = (UpgradeFragment) menu.section;
            Uri tree = DocumentsContract.buildTreeDocumentUri("test.documents", "dir");

            // Each pass taps the backup button and answers the folder picker. The second save into
            // the same folder gets the _1 suffix checked below.
            for (int i = 0; i < 2; i++) {
                upgrade.binding.backups.performClick();
                answer(menu, Intent.ACTION_OPEN_DOCUMENT_TREE, tree);
            }
            // Lists the real folder, not the provider, so only files that were opened for writing
            // count.
            String[] zips = folder.getRoot().list();
            // With equal digits, the name ending _1 sorts last, so zips[0] is the earlier save.
            Arrays.sort(zips);
            assertEquals(2, zips.length);
            assertTrue(zips[1], zips[1].matches("screen2auto_prefs_\\d{6}_1\\.zip"));

            // Changed after the backup so the restore has a value to overwrite.
            menu.getSharedPreferences(PrefsStore.FILE, 0).edit().putString("favoriteApps", "c").commit();
            // Shared storage, which the all-files access check (granted here) looks at.
            ShadowEnvironment.addExternalDir("sdcard");
            upgrade.binding.backupsRestore.performClick();
            // The document URI reuses the tree and takes the zip's file name as its document ID,
            // which openFile maps back to a file under root.
            answer(menu, Intent.ACTION_OPEN_DOCUMENT, DocumentsContract.buildDocumentUriUsingTree(tree, zips[0]));
            assertEquals("a, b", menu.getSharedPreferences(PrefsStore.FILE, 0).getString("favoriteApps", "0"));
            // Besides the restored preference, a restore is expected to end with the menu activity
            // finishing.
            assertTrue(menu.isFinishing());
        } finally {
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
        }
    }

    /** Answers the picker the page started with the picked document. */
    static void answer(Activity activity, String action, Uri picked) {
        // Takes the next intent started for a result and fails if its action is not the expected
        // picker, so answering the wrong request is caught.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // Sends RESULT_OK with the picked URI back to the activity, as a user's choice would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The picked folder's document provider (another app's): a flat folder, "dir" the folder, file names the documents. */
    public static final class Folder extends ContentProvider {
        /**
         * Static because Robolectric, not the test, creates the provider instance; set it before
         * create().
         */
        static File root;

        public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the URI and selection: every file name in root becomes one row in the first
            // requested column. A projection of any other width makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : root.list()) {
                cursor.addRow(new Object[]{name});
            }
            return cursor;
        }

        /** Creates a document: its file appears when it is first opened for writing. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The new document's ID is its display name, joined to the parent tree URI from the
            // extras, so openFile later finds the file by that name.
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(
                    extras.getParcelable(DocumentsContract.EXTRA_URI), extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The document ID is used directly as a file name under root. parseMode turns strings
            // such as "w" into open flags, and a write mode creates the file.
            return ParcelFileDescriptor.open(new File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * The remaining provider operations answer null or zero without touching any file.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
