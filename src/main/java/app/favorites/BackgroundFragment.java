/*
 * Lets the user copy a chosen file into the background folder under App.storageDir and lists that
 * folder in a RecyclerView. onCreateView binds the views by hand, attaches a BackgroundAdapter and
 * starts a BackgroundTask on a new thread with that same adapter. setListeners then attaches
 * FabClickListener instances to the three buttons, so binding must already be set. openFilePicker
 * launches a chooser with request code 1, and onActivityResult answers that code by copying the
 * picked content into the folder. Storage permissions go out through askPermissions with request
 * code 1339.
 */
package app.favorites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.databinding.PageFavoriteBackgroundBinding;
import io.bytes.Segment;
import app.launcher.BackgroundAdapter;
import app.launcher.BackgroundTask;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import ru.telrotor.screentwoauto.App;

public class BackgroundFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only in onCreateView; setupRecyclerView and setListeners dereference it, so they need
     * the view created first.
     */
    public PageFavoriteBackgroundBinding binding;
    public BackgroundAdapter adapter;

    @Override
    public final void setupRecyclerView() {
        binding.backgroundRV.setLayoutManager(new LinearLayoutManager(1));
    }

    /**
     * Asks for storage permission, then opens a chooser for any type with request code 1, the code
     * onActivityResult matches. CATEGORY_OPENABLE limits results to URIs that can be opened as a
     * stream, which the copy in onActivityResult needs.
     */
    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        requestStoragePermission();
        try {
            startActivityForResult(Intent.createChooser(intent, "Select IMG"), 1);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On Android 11 (API 30, R) and later the request also names MANAGE_EXTERNAL_STORAGE; earlier
     * versions ask only for read and write.
     */
    public final void requestStoragePermission() {
        askPermissions(1339, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        InputStream openInputStream;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            // A picked file is copied into the app's "background" folder
            if (resultCode == -1) {
                Uri data = intent.getData();
                // The provider's display name becomes the target file name; the first cursor row
                // holds the picked item.
                Cursor query = activity.getContentResolver().query(data, new String[]{"_display_name", "_size"}, null, null, null);
                int columnIndex = query.getColumnIndex("_display_name");
                int columnIndex2 = query.getColumnIndex("_size");
                query.moveToFirst();
                String string = query.getString(columnIndex);
                Long.toString(query.getLong(columnIndex2));
                query.close();
                // mkdir makes only this one level, under App.storageDir.
                File file = new File(App.storageDir + "/background");
                if (!file.exists()) {
                    file.mkdir();
                }
                // A file already there under the same display name is overwritten, because
                // FileOutputStream truncates it.
                File backgroundFile = new File(App.storageDir + "/background/" + string);
                try {
                    // Canonical paths stop a display name such as "../x" from landing outside the
                    // folder. For example, "../prefs.xml" resolves to storageDir/prefs.xml, which
                    // lacks the "storageDir/background/" prefix. The trailing separator also stops a
                    // sibling such as "backgroundX" from passing.
                    if (!backgroundFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + string);
                    }
                    openInputStream = activity.getContentResolver().openInputStream(data);
                    FileOutputStream fileOutputStream = new FileOutputStream(backgroundFile);
                    // Copies in 1024-byte chunks; read returns -1 only at end of stream, and write
                    // uses read's count, so a short last chunk of, say, 300 bytes writes just
                    // those 300.
                    byte[] bArr = new byte[1024];
                    try {
                        while (true) {
                            int read = openInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                    } finally {
                        // Runs whether the copy finishes or throws, so both streams are closed in
                        // either case.
                        openInputStream.close();
                        fileOutputStream.close();
                    }
                } catch (Exception exception) {
                    // Any failure, including the name check above, shows its message in a short
                    // toast instead of crashing the fragment.
                    Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
                backgroundFile.getPath();
            }
        } else if (requestCode == 2) {
            // Result of the storage permission request
            if (resultCode == -1) {
                Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Permission not granted", Toast.LENGTH_SHORT).show();
                // On R and later a refusal leads straight to another permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestStoragePermission();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the children are then looked up one by one so
        // a missing ID can be named.
        View inflate = layoutInflater.inflate(R.layout.page_favorite_background, viewGroup, false);
        // i always holds the ID being checked, so the exception at the end names the one that
        // failed; for example, if loadFile is absent, i is R.id.loadFile.
        int i = R.id.backgroundRV;
        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.backgroundRV);
        if (recyclerView != null) {
            i = R.id.backgroundsadfaf;
            FloatingActionMenu floatingActionMenu = ViewBindings.findChildViewById(inflate, R.id.backgroundsadfaf);
            if (floatingActionMenu != null) {
                i = R.id.loadFile;
                FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(inflate, R.id.loadFile);
                if (floatingActionButton != null) {
                    i = R.id.path;
                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.path);
                    if (textView != null) {
                        i = R.id.reset_background;
                        FloatingActionButton floatingActionButton2 = ViewBindings.findChildViewById(inflate, R.id.reset_background);
                        if (floatingActionButton2 != null) {
                            i = R.id.textView25;
                            TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.textView25);
                            if (textView2 != null) {
                                i = R.id.updateBackground;
                                FloatingActionButton floatingActionButton3 = ViewBindings.findChildViewById(inflate, R.id.updateBackground);
                                if (floatingActionButton3 != null) {
                                    binding = new PageFavoriteBackgroundBinding((ConstraintLayout) inflate, recyclerView, floatingActionMenu, floatingActionButton, textView, floatingActionButton2, textView2, floatingActionButton3, 2);
                                    new Segment();
                                    new SimpleDateFormat("dd-MM-yy");
                                    adapter = new BackgroundAdapter(activity);
                                    // The label shows the folder that onActivityResult copies
                                    // into.
                                    binding.path.setText(App.storageDir + "/background/");
                                    binding.backgroundRV.setAdapter(adapter);
                                    // BackgroundTask receives the same adapter that the list shows
                                    // and runs on its own thread, so onCreateView returns without
                                    // waiting for it.
                                    new Thread(new BackgroundTask(adapter, 1)).start();
                                    // Only write permission is asked for here; openFilePicker asks
                                    // for the full set.
                                    askPermissions(1339, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void setListeners() {
        // All three buttons share one listener class, told apart by the index 0, 1 or 2.
        binding.updateBackground.setOnClickListener(new FabClickListener(this, 0));
        binding.resetBackground.setOnClickListener(new FabClickListener(this, 1));
        binding.loadFile.setOnClickListener(new FabClickListener(this, 2));
    }
}
