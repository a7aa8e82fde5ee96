/*
 * Shows the downloaded background images as a grid. Every image but the one matching the stored
 * "nature" preference is dimmed. The constructor reads that preference into the static
 * selectedName and starts a download, whose result goes to a DownloadListCallback built with code
 * 2. reloadFiles lists the folder again on a worker thread, and onLoaded redraws. Each bound cell
 * decodes its file and gets an ImageSelectListener in mode 0.
 */
package app.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpClient;
import app.util.PrefsStore;

import com.bettersms.app.R;

import java.io.File;
import java.util.ArrayList;

public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * One file per cell, in position order. getItemCount and onBindViewHolder both index this
     * list, so it must keep the size the grid last saw until notifyDataSetChanged runs.
     */
    public final ArrayList files = new ArrayList();

    public final Context context;


    public int progress = 0;

    public ProgressDialog progressDialog;

    /**
     * This field is static, so every adapter instance shares one selected name. It is read from
     * preferences, and "nature" is the default.
     */
    public static String selectedName;

    public static ArrayList items = new ArrayList();

    public BackgroundAdapter(Context context) {
        this.context = context;
        PrefsStore prefsStore = new PrefsStore(context);
        selectedName = prefsStore.getString("nature", "nature");
        HttpClient httpClient = new HttpClient();
        httpClient.download("https://app.example/api/projects/s2a/backgrounds/download", new DownloadListCallback(2));
    }

    /** Lists the background folder again on a worker thread; onLoaded shows the result. */
    public void reloadFiles() {
        new Thread(new BackgroundTask(this, 1)).start();
    }

    /** The file list changed: the grid is redrawn. */
    public void onLoaded() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.card_background, viewGroup, false);
        PrefsStore prefsStore = new PrefsStore(context);
        prefsStore.getString("nature", "nature");
        return new BackgroundAdapter.BackgroundViewHolder(v);

    }



    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {

        File file = (File) files.get(position);
        // decodeFile gives null for a file that is not a readable image, which leaves the cell
        // blank.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        holder.imageView.setImageBitmap(bitmap);
        String fileName = file.getName();
        float alpha = 0.5f;
        // This is a substring test on the stored name. With "nature.jpg" stored, both "nature.jpg"
        // and "re.jpg" get full opacity, and every other file gets half.
        if (selectedName.contains(fileName)) {
            alpha = 1f;
        }
        holder.imageView.setAlpha(alpha);
        holder.imageView.setAlpha(alpha);

        // Mode 0 here, against 1 in IconAdapter, is what sets the two adapters' click listeners
        // apart.
        holder.imageView.setOnClickListener(new ImageSelectListener(this, file, holder,0));
    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public BackgroundViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.app_photo);
        }
    }
}
