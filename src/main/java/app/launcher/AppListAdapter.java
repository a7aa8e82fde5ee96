/*
 * Backs the launcher's app strip, where each item is a string: a token, a package name, or a
 * composite entry of two packages and a label. Cell width comes from the "columns_launcher"
 * preference. Binding decides for each string whether to draw the applications button, hide the
 * cell, or look up icons in the PackageManager. Taps send the raw string to
 * ScreenController.handleCommand and long presses send the position to showLongPressToast, so both
 * need the listener to be a ScreenController.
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

import app.common.Constants;
import app.control.ScreenController;
import app.util.PrefsStore;

import com.bettersms.app.R;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

  public final PackageManager packageManager;
  public final List<String> items;
  public final Context context;
  /**
   * Null until it is assigned; while it is null, taps do nothing and long presses are only
   * consumed.
   */
  public AppListAdapter.AppListener listener;

  public AppListAdapter(final Application context, final ArrayList<String> items) {
    this.context = context;
    this.packageManager = context.getPackageManager();
    this.items = items;
  }

  @NonNull
  @Override
  public final AppListAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View listItem = inflater.inflate(R.layout.list_item_icon_text, parent, false);
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) listItem.getLayoutParams();
    PrefsStore preferences = new PrefsStore(this.context);
    int columns = preferences.getInt(6, "columns_launcher");
    parent.getMeasuredWidth();
    int spacing = Constants.itemSpacing;
    // Columns share the measured width: 1200 pixels over 6 columns gives 1200 / 6 - 5 = 195. The
    // preference must not be 0, because integer division by zero throws ArithmeticException.
    params.width = parent.getMeasuredWidth() / columns - 5;
    listItem.setLayoutParams(params);
    return new AppListAdapter.AppViewHolder(listItem);
  }

  @Override
  public final void onBindViewHolder(
      @NonNull final AppListAdapter.AppViewHolder holder, final int position) {
    boolean appsItem = this.items.get(position).equals("APPS");
    ImageView icon = holder.icon;
    ImageView badge = holder.badge;
    TextView label = holder.label;
    // The "APPS" token gets the grid drawable and the applications label. It then also reaches the
    // package lookup below; when no package has that name, the lookup fails silently and this icon
    // and label stay.
    if (appsItem) {
      icon.setImageResource(R.drawable.ic_grid);
      ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;
      badge.setVisibility(View.GONE);
      label.setText(this.context.getText(R.string.applications));
    }

    boolean launcherItem = this.items.get(position).equals("LAUNCHER");
    View holderItem = holder.itemView;
    if (launcherItem) {
      holderItem.setVisibility(View.GONE);
      // A 0 by 0 size makes the hidden token take no room in the strip, rather than only becoming
      // invisible.
      holderItem.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }

    boolean backItem = this.items.get(position).equals("BACK");
    if (backItem) {
      holderItem.setVisibility(View.GONE);
      holderItem.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    } else if (!launcherItem) {
      // Any other entry may get a holder that a token hid: it is shown at its own size again.
      holderItem.setVisibility(View.VISIBLE);
      holderItem.setLayoutParams(holder.params);
    }

    String items = this.items.get(position);
    boolean packageName = items.contains("@");
    if (packageName) {
      // Entry form: '@' + package, second package and label, separated by '|'
      String[] packageNames = items.split("\\|");
      try {
        // For "@com.a|com.b|Maps" the split gives three parts: substring(1) drops the '@', so
        // "com.a" supplies the icon, "com.b" the badge and "Maps" the label. An entry with fewer
        // than three parts throws ArrayIndexOutOfBoundsException.
        ApplicationInfo packageInfo = this.packageManager.getApplicationInfo(
            packageNames[0].substring(1), 0);
        Drawable drawableIcon = this.packageManager.getApplicationIcon(packageInfo);
        icon.setImageDrawable(drawableIcon);

        packageInfo = this.packageManager.getApplicationInfo(packageNames[1], 0);
        Drawable themeIcon = this.packageManager.getApplicationIcon(packageInfo);
        badge.setImageDrawable(themeIcon);
        badge.setVisibility(View.VISIBLE);

        label.setText(packageNames[2]);
      } catch (PackageManager.NameNotFoundException exception) {
        // A missing package leaves the icon as it was, unless the first package already set it;
        // the badge is cleared and the label is the entry's own.
        badge.setImageDrawable(null);
        label.setText(packageNames[2]);
        exception.printStackTrace();
      }
    } else {
      ApplicationInfo packageInfo;
      try {
        // Any other string is taken as a package name. If it does not resolve, the holder keeps
        // the icon, badge and label of whatever it showed before.
        packageInfo = this.packageManager.getApplicationInfo(this.items.get(position), 0);
        Drawable drawableIcon = this.packageManager.getApplicationIcon(packageInfo);
        icon.setImageDrawable(drawableIcon);
        ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;
        badge.setVisibility(View.GONE);
        label.setText(this.packageManager.getApplicationLabel(packageInfo));
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  public interface AppListener {

  }

  public final class AppViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener, View.OnLongClickListener {

    public final ImageView icon;
    public final ImageView badge;
    public final TextView label;
    /** The item's own layout params, set back when a token's holder gets another entry. */
    public final ViewGroup.LayoutParams params;

    public AppViewHolder(final View itemView) {
      super(itemView);
      // Read before any bind, so it holds the inflated params with the width computed in
      // onCreateViewHolder.
      this.params = itemView.getLayoutParams();
      this.icon = (ImageView) itemView.findViewById(R.id.list_item_icon);
      this.badge = (ImageView) itemView.findViewById(R.id.list_item2_icon);
      this.label = (TextView) itemView.findViewById(R.id.list_item_text);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
      if (listener != null) {
        int position = getAdapterPosition();
        // The whole item string is sent, so tokens and composite entries reach handleCommand
        // unchanged.
        String packageName = items.get(position);
        ((ScreenController) listener).handleCommand(packageName);
      }
    }

    @Override
    public final boolean onLongClick(View v) {
      if (listener != null) {
        int position = getAdapterPosition();
        ((ScreenController) listener).showLongPressToast(position);
      }
      // The long press is consumed, so lifting the finger does not also click the entry.
      return true;
    }
  }
}
