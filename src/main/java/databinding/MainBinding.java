/*
 * Builds typed handles for every view of the car screen layout. inflate creates the layout with no
 * parent, and the constructor looks up each child through find and casts it to its expected type,
 * while the start hint and the floating button block are bound by their own binding classes, which
 * check their required child. All fields are set once, in the constructor, and never change
 * afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bettersms.app.R;

/**
 * View binding of main.xml, the car screen: the mirror surface, the launcher panel with its
 * home part and app drawer, the static panel, the status panel, the start hint and the floating
 * touch button.
 */
public final class MainBinding {
    public final FrameLayout root;
    public final SurfaceView surfaceView;
    public final TextView titleView;
    public final StartHintBinding startHint;
    public final RecyclerView staticPanelList;
    public final LinearLayout panel;
    public final ImageView phonelinkButton;
    public final ImageView settingsButton;
    public final ImageView closeButton;
    public final LinearLayout homeLayout;
    public final RecyclerView appList;
    public final RecyclerView shortcutList;
    public final ImageView previousPage;
    public final ViewPager viewPager;
    public final ImageView nextPage;
    public final FrameLayout appDrawer;
    public final RecyclerView appsGrid;
    public final LinearLayout panelView;
    public final TextView hintText;
    public final TextView statusText;
    public final TextView acceptButton;
    public final TextView endCallButton;
    public final FloatingButtonLayoutBinding floatingButtonLayout;

    public MainBinding(View root) {
        // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException.
        this.root = (FrameLayout) root;
        // Each cast throws ClassCastException if the layout gives that ID a view of a different
        // type, so a type change in the layout must be mirrored in the field here.
        surfaceView = (SurfaceView) find(root, R.id.surfaceView);
        titleView = (TextView) find(root, R.id.titleView);
        // The nested bindings throw NullPointerException naming the missing ID when their required
        // child is absent.
        startHint = StartHintBinding.bind(find(root, R.id.startHint));
        staticPanelList = (RecyclerView) find(root, R.id.staticPanelList);
        panel = (LinearLayout) find(root, R.id.panel);
        phonelinkButton = (ImageView) find(root, R.id.phonelinkButton);
        settingsButton = (ImageView) find(root, R.id.settingsButton);
        closeButton = (ImageView) find(root, R.id.closeButton);
        homeLayout = (LinearLayout) find(root, R.id.homeLayout);
        appList = (RecyclerView) find(root, R.id.appList);
        shortcutList = (RecyclerView) find(root, R.id.shortcutList);
        previousPage = (ImageView) find(root, R.id.previousPage);
        viewPager = (ViewPager) find(root, R.id.viewPager);
        nextPage = (ImageView) find(root, R.id.nextPage);
        appDrawer = (FrameLayout) find(root, R.id.appDrawer);
        appsGrid = (RecyclerView) find(root, R.id.appsGrid);
        panelView = (LinearLayout) find(root, R.id.panelView);
        hintText = (TextView) find(root, R.id.hintText);
        statusText = (TextView) find(root, R.id.statusText);
        acceptButton = (TextView) find(root, R.id.acceptButton);
        endCallButton = (TextView) find(root, R.id.endCallButton);
        floatingButtonLayout = FloatingButtonLayoutBinding.bind(find(root, R.id.floatingButtonLayout));
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false: nothing is attached here, the caller puts the root on
        // screen, as LauncherFragment does through setContentView.
        return new MainBinding(inflater.inflate(R.layout.main, null, false));
    }

    public static View find(View root, int id) {
        // Lookup is delegated to the class of the same name in app.databinding; every field above
        // depends on what it returns.
        return app.databinding.MainBinding.find(root, id);
    }
}
