/*
 * Shows installed applications as a grid of icon-and-label cells in a RecyclerView. Each cell is
 * sized to a third of the list's measured height, and each bound cell takes its icon and label
 * from the PackageManager. A tap hands the cell's package name to the listener, which must be a
 * ScreenController. The adapter keeps the given ApplicationInfo list itself, so that list's order
 * and size are what the grid shows.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.control.ScreenController;

import com.bettersms.app.R;

import java.util.List;

public final class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppGridViewHolder> {

  public final PackageManager packageManager;
  public final List<ApplicationInfo> apps;
  /**
   * Stays null until it is set from outside; while it is null, taps do nothing.
   */
  public AppGridListener listener;

  public AppGridAdapter(final Context context, final List<ApplicationInfo> apps) {
    this.packageManager = context.getPackageManager();
    this.apps = apps;
  }

  @NonNull
  @Override
  public final AppGridAdapter.AppGridViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View listItem = inflater.inflate(R.layout.list_item_icon_text, parent, false);
    // The cast assumes the RecyclerView uses a GridLayoutManager, whose generated params are
    // GridLayoutManager.LayoutParams.
    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) listItem.getLayoutParams();
    // Three rows fill the list's height: a parent measured at 930 pixels gives cells 930 / 3 - 10
    // = 300 high.
    params.height = parent.getMeasuredHeight() / 3 - 10;
    listItem.setLayoutParams(params);
    return new AppGridAdapter.AppGridViewHolder(listItem);
  }

  @Override
  public final void onBindViewHolder(@NonNull final AppGridViewHolder holder, final int position) {
    ApplicationInfo info = this.apps.get(position);
    Drawable drawableIcon = this.packageManager.getApplicationIcon(info);
    ImageView icon = holder.icon;
    icon.setImageDrawable(drawableIcon);
    ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;
    ImageView badge = holder.badge;
    badge.setVisibility(View.GONE);
    CharSequence name = this.packageManager.getApplicationLabel(info);
    TextView label = holder.label;
    label.setText(name);
  }

  @Override
  public final int getItemCount() {
    return this.apps.size();
  }

  public interface AppGridListener {

  }

  public final class AppGridViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    public final ImageView icon;
    public final ImageView badge;
    public final TextView label;

    public AppGridViewHolder(final View itemView) {
      super(itemView);
      this.icon = (ImageView) itemView.findViewById(R.id.list_item_icon);
      this.badge = (ImageView) itemView.findViewById(R.id.list_item2_icon);
      this.label = (TextView) itemView.findViewById(R.id.list_item_text);
      itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
      if (listener != null) {
        int position = getAdapterPosition();
        // The package name of the tapped row is what handleCommand receives.
        String packageName = apps.get(position).packageName;
        ((ScreenController) listener).handleCommand(packageName);
      }
    }
  }
}
