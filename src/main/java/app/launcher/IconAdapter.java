/*
 * Shows the downloaded icon files in a grid and gives the stored default icon full opacity. The
 * constructor loads "default_icon" into the static selectedIcon and starts the icon-list download,
 * handled by a DownloadListCallback with code 3. IconLoadTask then downloads, lists and redraws,
 * filling files and driving progress and progressDialog. Each bound cell re-encodes its bitmap and
 * gets an ImageSelectListener in mode 1.
 */
package app.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpClient;
import app.util.PrefsStore;

import com.bettersms.app.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    /**
     * IconLoadTask step 1 rebuilds this list from the icons folder, in listFiles order.
     * getItemCount and onBindViewHolder index it.
     */
    public final ArrayList files = new ArrayList();

    public final Context context;

    /**
     * Icon names that IconLoadTask step 0 downloads one at a time. The field is static, so all
     * instances share it.
     */
    public static ArrayList iconNames = new ArrayList();

    /**
     * Count of icons downloaded so far. IconLoadTask step 0 raises it before each download and
     * pushes it to progressDialog, so the dialog must be set before that step runs.
     */
    public int progress = 0;

    public ProgressDialog progressDialog;

    public static String selectedIcon;

    public IconAdapter(Context context) {
        this.context = context;
        PrefsStore prefs = new PrefsStore(context);
        selectedIcon = prefs.getString("default_icon", "default");
        HttpClient httpClient = new HttpClient();
        httpClient.download("https://app.example/projects/s2a/icons-touch/download", new DownloadListCallback(3));
    }

    /** Lists the icons folder again on a worker thread and redraws the grid. */
    public void reload() {
        new Thread(new IconLoadTask(this, 1)).start();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.card_background, parent, false);
        return new IconAdapter.IconViewHolder(v);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {

        File file = (File) files.get(position);
        // A file that fails to decode gives null; nothing is encoded then, and the cell shows no
        // picture.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        }
        // The bitmap is written as lossless PNG and decoded again, so the cell gets a fresh
        // Bitmap. With a null bitmap the stream is empty and decodeStream yields null.
        InputStream inputStream = new ByteArrayInputStream(outStream.toByteArray());
        holder.imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        holder.imageView.setBackgroundColor(Color.TRANSPARENT);
        String name = file.getName();
        float alpha = 0.5f;
        // Only the file named by the stored value counts as selected.
        if (selectedIcon.equals(name)) {
            alpha = 1f;
        }
        holder.imageView.setAlpha(alpha);
        holder.imageView.setAlpha(alpha);
        // Mode 1 here, against 0 in BackgroundAdapter, is what sets the two adapters' click
        // listeners apart.
        holder.imageView.setOnClickListener(new ImageSelectListener(this, file, holder, 1));
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public IconViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.app_photo);
        }
    }
}
