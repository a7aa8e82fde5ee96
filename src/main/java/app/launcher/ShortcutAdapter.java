/*
 * Lists navigation shortcuts by their labels, four to a row of the measured width. The label equal
 * to the home_navi string gets a home icon and is launched as the home shortcut; every other label
 * gets a work icon and the work shortcut. A tap starts the navigator's activity with that action
 * and then hides the panel through the listener, which must be a ScreenController.
 */
package app.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.control.ScreenController;

import com.bettersms.app.R;

import java.util.ArrayList;

public final class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder> {

  public final ArrayList<String> shortcuts;
  public final Context context;
  public ShortcutAdapter.ShortcutListener listener;

  public ShortcutAdapter(
      final ArrayList<String> shortcuts, final Application context) {
    this.shortcuts = shortcuts;
    this.context = context;
  }

  @NonNull
  @Override
  public final ShortcutAdapter.ShortcutViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View listItem = inflater.inflate(R.layout.fast_action_item, parent, false);
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) listItem.getLayoutParams();
    // A list 1000 pixels wide gives cells 1000 / 4 - 10 = 240 wide.
    params.width = parent.getMeasuredWidth() / 4 - 10;
    listItem.setLayoutParams(params);
    return new ShortcutViewHolder(listItem);
  }

  @Override
  public final void onBindViewHolder(
      @NonNull final ShortcutAdapter.ShortcutViewHolder holder, final int position) {
    ArrayList<String> shortcuts = this.shortcuts;
    boolean home = shortcuts.get(position).equals(this.context.getString(R.string.home_navi));
    // Only an exact match with home_navi picks the home icon, so any other text, including an
    // empty label, shows the work icon.
    int resource = home ? R.drawable.ic_baseline_home_24 : R.drawable.ic_baseline_work_24;
    holder.icon.setImageResource(resource);
    CharSequence name = this.shortcuts.get(position);
    holder.label.setText(name);
  }

  @Override
  public final int getItemCount() {
    return this.shortcuts.size();
  }

  public interface ShortcutListener {

  }

  public final class ShortcutViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    public final ImageView icon;
    public final TextView label;

    public ShortcutViewHolder(final View itemView) {
      super(itemView);
      this.icon = (ImageView) itemView.findViewById(R.id.image_id);
      this.label = (TextView) itemView.findViewById(R.id.text_id);
      itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
      if (listener != null) {
        int position = getAdapterPosition();
        ScreenController controller = (ScreenController) listener;
        // Opens the navigator's home or work shortcut
        String action = controller.shortcutAdapter.shortcuts.get(position)
            .equals(ScreenController.application.getString(R.string.home_navi))
            ? "ru.yandex.yandexnavi.action.ON_SHORTCUT_HOME"
            : "ru.yandex.yandexnavi.action.ON_SHORTCUT_WORK";
        // The component is named explicitly, so the intent reaches only that activity; if it is
        // not installed, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent()
            .setComponent(new ComponentName("ru.yandex.yandexnavi",
                "ru.yandex.yandexnavi.core.NavigatorActivity"));
        intent.setAction(action);
        // The activity is started from the Application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ScreenController.application.startActivity(intent);
        // The panel is hidden only after startActivity returns without throwing.
        controller.hidePanel();
      }
    }
  }
}
