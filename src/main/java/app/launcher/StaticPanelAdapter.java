/*
 * Fills the static panel with icon-only cells built from the same kind of item strings the app
 * strip uses. The "static_panel_gravity" preference decides whether a cell's height or its width
 * is sized from the list's width. Binding hides the "APPS" token, draws fixed drawables for
 * "LAUNCHER" and "BACK", and looks up packages in the PackageManager for the rest. Taps send the
 * raw string to ScreenController.handleCommand and long presses send the position to
 * showLongPressToast, so the listener must be a ScreenController.
 */
package app.launcher;

import android.app.Application;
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
import androidx.recyclerview.widget.RecyclerView;

import app.control.ScreenController;
import app.util.PrefsStore;

import com.bettersms.app.R;

import java.util.ArrayList;
import java.util.List;

public final class StaticPanelAdapter extends RecyclerView.Adapter<StaticPanelAdapter.StaticViewHolder> {

  public final List<String> items;
  public final PackageManager packageManager;
  public final Context context;
  /**
   * Typed as an AppListAdapter listener; it is null until set, and while it is null taps do
   * nothing.
   */
  public AppListAdapter.AppListener listener;

  public StaticPanelAdapter(final Application context, final ArrayList<String> items) {
    this.context = context;
    this.packageManager = context.getPackageManager();
    this.items = items;
  }

  @NonNull
  @Override
  public final StaticViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View listItem = inflater.inflate(R.layout.list_item_static, parent, false);
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) listItem.getLayoutParams();
    PrefsStore preferences = new PrefsStore(this.context);
    int gravity = preferences.getInt(0, "static_panel_gravity");
    switch (gravity) {
      // The params object from the inflated view is changed in place. With a 1400-pixel list,
      // gravity 0 or 1 gives a height of 1400 / 20 - 10 = 60, and gravity 2 gives a width of 1400
      // / 7 - 10 = 190; any other value keeps the layout's own size.
      case 0, 1 -> params.height = parent.getMeasuredWidth() / 20 - 10;
      case 2 -> params.width = parent.getMeasuredWidth() / 7 - 10;
    }
    return new StaticViewHolder(listItem);
  }

  @Override
  public final void onBindViewHolder(@NonNull final StaticViewHolder holder, final int position) {
    boolean appsItem = this.items.get(position).equals("APPS");
    if (appsItem) {
      View view = holder.itemView;
      view.setVisibility(View.GONE);
      // A 0 by 0 size keeps the hidden token from taking room in the panel.
      view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    } else {
      // Any other entry may get the hidden entry's holder: it is shown at its own size again.
      holder.itemView.setVisibility(View.VISIBLE);
      holder.itemView.setLayoutParams(holder.params);
    }

    boolean launcherItem = this.items.get(position).equals("LAUNCHER");
    ImageView icon = holder.icon;
    ImageView badge = holder.badge;
    if (launcherItem) {
      // Like the other tokens, "LAUNCHER" and "BACK" then reach the package lookup below; if no
      // package has that name, the drawable set here stays.
      icon.setImageResource(R.drawable.ic_launcher);
      ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;
      badge.setVisibility(View.GONE);
    }

    boolean backItem = this.items.get(position).equals("BACK");
    if (backItem) {
      icon.setImageResource(R.drawable.ic_back);
      ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;
      badge.setVisibility(View.GONE);
    }

    String items = this.items.get(position);
    boolean packageName = items.contains("@");
    if (packageName) {
      // The split entry needs at least two parts here. No label is shown, so a third part is
      // ignored, and the first part loses its '@' before the lookup.
      String[] packageNames = items.split("\\|");
      try {
        ApplicationInfo packageInfo = this.packageManager.getApplicationInfo(
            packageNames[0].substring(1), 0);
        Drawable drawableIcon = this.packageManager.getApplicationIcon(packageInfo);
        icon.setImageDrawable(drawableIcon);

        packageInfo = this.packageManager.getApplicationInfo(packageNames[1], 0);
        Drawable themeIcon = this.packageManager.getApplicationIcon(packageInfo);
        badge.setImageDrawable(themeIcon);
        badge.setVisibility(View.VISIBLE);
      } catch (PackageManager.NameNotFoundException exception) {
        // A missing package clears the badge image but leaves its visibility as it was; an icon
        // already set by the first package stays.
        badge.setImageDrawable(null);
        exception.printStackTrace();
      }
    } else {
      try {
        ApplicationInfo packageInfo = this.packageManager.getApplicationInfo(this.items.get(position),
            0);
        icon.setImageDrawable(this.packageManager.getApplicationIcon(packageInfo));
        ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;
        badge.setVisibility(View.GONE);
        // Plain package entries get zero padding. The other branches never set padding, so a
        // holder keeps whatever padding it last had.
        icon.setPadding(0, 0, 0, 0);
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  public final class StaticViewHolder
      extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ImageView icon;
    public final ImageView badge;
    /** The item's own layout params, set back when the hidden entry's holder gets another entry. */
    public final ViewGroup.LayoutParams params;

    public StaticViewHolder(final View itemView) {
      super(itemView);
      // Captured right after inflation, so it holds the size computed in onCreateViewHolder.
      this.params = itemView.getLayoutParams();

      this.icon = (ImageView) itemView.findViewById(R.id.list_item_icon);
      this.badge = (ImageView) itemView.findViewById(R.id.list_item2_icon);
      TextView label = (TextView) itemView.findViewById(R.id.list_item_text);

      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
      if (listener != null) {
        int position = getAdapterPosition();
        String packageName = items.get(position);
        ((ScreenController) listener).handleCommand(packageName);
      }
    }

    @Override
    public final boolean onLongClick(final View v) {
      if (listener != null) {
        int position = getAdapterPosition();
        ((ScreenController) listener).showLongPressToast(position);
      }
      // The long press is consumed, so lifting the finger does not also click the entry.
      return true;
    }
  }
}
