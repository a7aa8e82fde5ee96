/*
 * Handles a tap on a background or icon thumbnail. Type 0 treats the adapter and holder as
 * BackgroundAdapter ones, stores the file name under the "nature" preference and in
 * BackgroundAdapter.selectedName, and posts BackgroundTask step 2 so that onLoaded runs on the UI
 * thread. Any other type does the same for IconAdapter under "default_icon" and posts IconLoadTask
 * step 3. Both make the tapped image fully opaque and show a toast.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsStore;

import com.bettersms.app.R;

import java.io.File;

public final class ImageSelectListener implements View.OnClickListener {

  /**
   * The type must match the adapter and holder passed in, or the casts in onClick throw
   * ClassCastException.
   */
  public final int type;
  public final RecyclerView.Adapter adapter;
  public final File file;
  public final RecyclerView.ViewHolder holder;

  public ImageSelectListener(final RecyclerView.Adapter<?> adapter, final File file,
      final RecyclerView.ViewHolder holder, final int type) {
    this.type = type;
    this.adapter = adapter;
    this.file = file;
    this.holder = holder;
  }

  @Override
  public final void onClick(final View view) {
    switch (type) {
      case 0 -> {
        final BackgroundAdapter backgroundAdapter = (BackgroundAdapter) this.adapter;
        final BackgroundAdapter.BackgroundViewHolder vh =
            (BackgroundAdapter.BackgroundViewHolder) holder;
        final Context context = backgroundAdapter.context;
        new PrefsStore(context);
        PrefsStore.saveString("nature", file.getName());
        BackgroundAdapter.selectedName = file.getName();
        vh.imageView.setAlpha(1f);
        ((Activity) context).runOnUiThread(new BackgroundTask(backgroundAdapter, 2));
        Toast.makeText(context, context.getString(R.string.select_background), Toast.LENGTH_LONG)
	     .show();
      }
      default -> {
        final IconAdapter iconAdapter = (IconAdapter) this.adapter;
        final IconAdapter.IconViewHolder vh = (IconAdapter.IconViewHolder) holder;
        final Context context = iconAdapter.context;
        new PrefsStore(context);
        PrefsStore.saveString("default_icon", file.getName());
        IconAdapter.selectedIcon = file.getName();
        vh.imageView.setAlpha(1f);
        ((Activity) context).runOnUiThread(new IconLoadTask(iconAdapter, 3));
        Toast.makeText(context, context.getString(R.string.select_icon), Toast.LENGTH_LONG).show();
      }
    }
  }
}
