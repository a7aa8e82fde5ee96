package app.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import http.HttpEngine;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void backupIsWrittenToAFolderAndRestoredFromItsZip() throws Exception {
        System.setProperty(HttpEngine.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            Folder.root = folder.getRoot();
            ProviderInfo info = new ProviderInfo();
            info.authority = "test.documents";
            info.exported = info.grantUriPermissions = true;
            info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
            Robolectric.buildContentProvider(Folder.class).create(info);
            MainMenuActivity menu = MainMenuActivityTest.openMenu();
            menu.getSharedPreferences("screen2auto", 0).edit().putString("favoriteApps", "a, b").commit();
            menu.showSection(5);
            UpgradeFragment upgrade = (UpgradeFragment) menu.section;
            Uri tree = DocumentsContract.buildTreeDocumentUri("test.documents", "");

            for (int i = 0; i < 2; i++) {
                upgrade.binding.backups.performClick();
                answer(menu, Intent.ACTION_OPEN_DOCUMENT_TREE, tree);
            }
            String[] zips = folder.getRoot().list();
            Arrays.sort(zips);
            assertEquals(2, zips.length);
            assertTrue(zips[1], zips[1].matches("screen2auto_prefs_\\d{6}_1\\.zip"));

            menu.getSharedPreferences("screen2auto", 0).edit().putString("favoriteApps", "c").commit();
            upgrade.binding.backupsRestore.performClick();
            answer(menu, Intent.ACTION_OPEN_DOCUMENT, DocumentsContract.buildDocumentUriUsingTree(tree, zips[0]));
            assertEquals("a, b", menu.getSharedPreferences("screen2auto", 0).getString("favoriteApps", "0"));
            assertTrue(menu.isFinishing());
        } finally {
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
        }
    }

    /** Answers the picker the page started with the picked document. */
    static void answer(Activity activity, String action, Uri picked) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** A document provider over a flat folder; document ids are file names, "" the folder. */
    public static final class Folder extends DocumentsProvider {
        static File root;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return new MatrixCursor(projection);
        }

        @Override
        public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"id", "name"});
            for (String name : root.list()) {
                cursor.addRow(new Object[]{name, name});
            }
            return cursor;
        }

        @Override
        public boolean isChildDocument(String parentId, String documentId) {
            return parentId.isEmpty();
        }

        @Override
        public String createDocument(String parentId, String mimeType, String displayName) throws FileNotFoundException {
            try {
                assertFalse(new File(root, displayName).exists());
                new File(root, displayName).createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return displayName;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(root, documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
