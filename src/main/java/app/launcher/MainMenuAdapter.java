/*
 * Supplies seven main-menu rows, each with an icon and a title, from a fixed MenuItem array. Each
 * entry also holds a settings fragment instance made once when the adapter is built, and a caller
 * reaches it through getItem by position. Rows appear in array order, and item ids equal
 * positions.
 */
package app.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.settings.AdvancedSettingFragment;
import app.settings.EchoSettingFragment;
import app.settings.RestoreSettingsFragment;
import app.settings.ScreenSettingsFragment;
import app.settings.SettingsPagerFragment;
import app.settings.TabbedFragment;
import app.settings.UpgradeFragment;

import com.bettersms.app.R;

public final class MainMenuAdapter extends BaseAdapter {

    public final Context context;

    /**
     * This order is the display order, and adding an entry changes getCount with no other edit.
     * The fragments are built eagerly, so building the adapter builds all seven.
     */
    public final MenuItem[] menuItems = new MenuItem[]{
            new MenuItem(R.drawable.ic_main_settings, R.string.pref_screen_settings, new ScreenSettingsFragment()),
            new MenuItem(R.drawable.ic_restore, R.string.pref_screen_restore_settings, new RestoreSettingsFragment()),
            new MenuItem(R.drawable.ic_launcher, R.string.settings_launcher, new SettingsPagerFragment()),
            new MenuItem(R.drawable.ic_touch, R.string.pref_touch_button_settings, new TabbedFragment()),
            new MenuItem(R.drawable.ic_other, R.string.pref_other_settings, new AdvancedSettingFragment()),
            new MenuItem(R.drawable.ic_upgrade, R.string.pref_about_settings, new UpgradeFragment()),
             new MenuItem(R.drawable.ic_echo, R.string.pref_s2echo_settings, new EchoSettingFragment())
    };

    public MainMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuItems.length;
    }

    @Override
    public Object getItem(int i) {
        return menuItems[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they stay stable only while the array order does.
        return (long) i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup root) {
        // convertView is not reused. Each call inflates a fresh item_main_menu row and sets its
        // icon and text from the entry at that position.
        convertView = LayoutInflater.from(root.getContext()).inflate(R.layout.item_main_menu, root, false);
        ((ImageView) convertView.findViewById(R.id.imagepart)).setImageResource(menuItems[i].iconRes);
        ((TextView) convertView.findViewById(R.id.textpart)).setText(context.getString(menuItems[i].titleRes));
        return convertView;
    }

    /**
     * Immutable row entry: the drawable and string resource ids, plus the fragment paired with
     * that row.
     */
    public static final class MenuItem {

        public final int iconRes;
        public final int titleRes;
        public final Fragment fragment;

        /**
         * The fragment is stored under the field type Fragment, so BaseFragment must be
         * assignable to Fragment for this to compile.
         */
        public MenuItem(int iconRes, int titleRes, BaseFragment fragment){
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.fragment = fragment;
        }
    }
}
