/*
 * A single activity swaps between three view groups with showViews: the wizard pager with its
 * button, the menu list with its link, and the section container. The saved flag
 * "wizard_step_finish" picks the wizard or the menu at start. nextWizardPage saves that flag after
 * the last page. showSection fills the container from a menu row. showMenu and the back key empty
 * it again. The field section tells back whether a section is open.
 */
package ru.telrotor.screentwoauto.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import app.dialogs.UpgradeDialog;
import app.launcher.MainMenuAdapter;
import app.listeners.ClickDispatcher;
import app.listeners.ItemClickDispatcher;
import app.util.PrefsStore;
import permissions.wizard.AlertWizardFragment;
import permissions.wizard.PermissionsFragment;
import permissions.wizard.ZeroWizardFragment;
import ru.telrotor.screentwoauto.ui.wizard.NonSweepViewPager;

/**
 * Launcher activity. Until "wizard_step_finish" is set it shows the first-run wizard (zero,
 * permissions and alert pages, moved on only by its button); then the list of MainMenuAdapter,
 * where tapping row i shows that row's fragment in the section container (showSection(i)), and
 * back returns to the list. A version not seen before is announced once with UpgradeDialog.
 */
public class MainMenuActivity extends FragmentActivity {

    /** Set by the wizard's permission page once the permission is seen granted. */
    public static boolean writeSettingsGranted;
    /**
     * This flag is static and public, read and written outside this class.
     */
    public static boolean overlayGranted;

    public Context context;
    public PrefsStore prefs;
    public MainMenuAdapter menuAdapter;
    public NonSweepViewPager wizardPager;
    public Button wizardNext;
    public ListView menuList;
    public View projectLink;
    public View sectionContainer;
    /** The section shown, or null while the list (or the wizard) is shown. */
    public Fragment section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // This is read for the wizard flag, the last announced version and the upgrade-notice
        // setting. Writes go through PrefsStore's static savers.
        prefs = new PrefsStore(this);
        setContentView(R.layout.activity_main_menu);
        View root = getWindow().getDecorView();
        wizardPager = (NonSweepViewPager) ViewBindings.findChildViewById(root, R.id.wizard_pager);
        wizardNext = (Button) ViewBindings.findChildViewById(root, R.id.wizard_next);
        menuList = (ListView) ViewBindings.findChildViewById(root, R.id.menu_list);
        projectLink = ViewBindings.findChildViewById(root, R.id.project_link);
        sectionContainer = ViewBindings.findChildViewById(root, R.id.section_container);

        menuAdapter = new MainMenuAdapter(this);
        menuList.setAdapter(menuAdapter);
        // Row taps go through ItemClickDispatcher, which is given this activity.
        menuList.setOnItemClickListener(new ItemClickDispatcher(0, this));
        projectLink.setOnClickListener(new ClickDispatcher(this, 1, "https://vendor.example/projects/s2a"));
        wizardNext.setOnClickListener(new ClickDispatcher(this, 4, null));

        // Once the wizard is completed this flag stays true, so later launches skip it. A cleared
        // flag shows the wizard again from page 0.
        if (prefs.getBoolean("wizard_step_finish", false)) {
            showMenu();
        } else {
            showWizard();
        }
    }

    /** Shows the wizard from its first page. */
    public final void showWizard() {
        // A new adapter each time means the pager always starts at page 0 with fresh page
        // fragments.
        wizardPager.setAdapter(new WizardPagerAdapter(getSupportFragmentManager()));
        wizardNext.setText(R.string.wizard_next);
        showViews(true, false, false);
    }

    /** Next page; on the last page the wizard is finished and the menu shown. */
    public final void nextWizardPage() {
        // With three pages: on page 0, next is 1 and the button says next. On page 1, next is 2,
        // which is the last page, so it says finish. On page 2, next is 3, which is not below 3,
        // so the wizard ends.
        int next = wizardPager.getCurrentItem() + 1;
        if (next < wizardPager.getAdapter().getCount()) {
            wizardPager.setCurrentItem(next);
            wizardNext.setText(next == wizardPager.getAdapter().getCount() - 1 ? R.string.wizard_finish : R.string.wizard_next);
            return;
        }
        // The flag is saved before the menu is shown, so leaving the app from the menu still
        // counts the wizard as done.
        PrefsStore.saveBoolean("wizard_step_finish", true);
        // With the adapter cleared, the hidden pager holds no pages.
        wizardPager.setAdapter(null);
        showMenu();
    }

    /** Shows the section list and announces a new version once. */
    public final void showMenu() {
        // Clearing section makes the next back press leave the activity instead of returning to
        // the list.
        if (section != null) {
            getSupportFragmentManager().remove(section);
            section = null;
        }
        showViews(false, true, false);
        try {
            // The stored "version" defaults to "0", so the first menu shown after install
            // announces any real version name. When "notification_upgrade" is false nothing is
            // saved either, so switching it back on later announces the current version once.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (version != null && !version.equals(prefs.getString("version", "0")) && prefs.getBoolean("notification_upgrade", true)) {
                PrefsStore.saveString("version", version);
                new UpgradeDialog(this, getString(R.string.upgrade_title, version), getString(R.string.upgrade_changelog)).show();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /** Shows the fragment of menu row position in the section container. */
    public final void showSection(int position) {
        // position indexes menuItems directly; a position outside it throws. Tapping the same row
        // again reuses the same fragment object.
        section = menuAdapter.menuItems[position].fragment;
        showViews(false, false, true);
        getSupportFragmentManager().replace(R.id.section_container, section);
    }

    /**
     * Each flag drives one group. Callers pass exactly one true, so only one group is visible at a
     * time.
     */
    public final void showViews(boolean wizard, boolean menu, boolean sectionShown) {
        wizardPager.setVisibility(wizard ? View.VISIBLE : View.GONE);
        wizardNext.setVisibility(wizard ? View.VISIBLE : View.GONE);
        menuList.setVisibility(menu ? View.VISIBLE : View.GONE);
        projectLink.setVisibility(menu ? View.VISIBLE : View.GONE);
        sectionContainer.setVisibility(sectionShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from an open section returns to the list. From the list or the wizard, the default
        // action closes the activity.
        if (section != null) {
            showMenu();
        } else {
            super.onBackPressed();
        }
    }

    /** The three wizard pages in order. */
    public static final class WizardPagerAdapter extends FragmentPagerAdapter {
        /**
         * The three page fragments are built once per adapter, and getItem hands back these same
         * instances.
         */
        public final Fragment[] pages = {new ZeroWizardFragment(), new PermissionsFragment(), new AlertWizardFragment()};

        public WizardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Fragment getItem(int position) {
            // position must be 0, 1 or 2; anything else throws.
            return pages[position];
        }
    }
}
