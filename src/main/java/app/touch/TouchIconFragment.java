/*
 * Builds the icon page. onCreateView inflates the layout, checks each required child view and
 * wraps them in TouchIconBinding. It then puts an IconAdapter into a three-column grid and starts
 * IconLoadTask in mode 1 on a background thread. It also shows the icons folder under
 * App.storageDir and requests write access to external storage. initListeners attaches
 * TouchIconClickListener with action 0 to the download button and 1 to the reset button, so it
 * needs the binding from onCreateView. The same adapter is reused by those listeners for
 * downloading and resetting.
 */
package app.touch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import io.bytes.Segment;
import app.databinding.TouchIconBinding;
import app.launcher.IconAdapter;
import app.launcher.IconLoadTask;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.text.SimpleDateFormat;

import ru.telrotor.screentwoauto.App;

public class TouchIconFragment extends BaseFragment {
    /**
     * Set only in onCreateView; the listeners reach the menu and views through it.
     */
    public TouchIconBinding binding;
    /**
     * Created in onCreateView and used by TouchIconClickListener for the download dialog and for
     * reload.
     */
    public IconAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.page_touch_icon, viewGroup, false);
        // i tracks the ID being looked up, so the exception below can name the first missing view.
        int i = R.id.backgroundRV;
        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.backgroundRV);
        if (recyclerView != null) {
            i = R.id.iconFloatingActionMenu;
            FloatingActionMenu floatingActionMenu = ViewBindings.findChildViewById(inflate, R.id.iconFloatingActionMenu);
            if (floatingActionMenu != null) {
                i = R.id.icons_download;
                FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(inflate, R.id.icons_download);
                if (floatingActionButton != null) {
                    i = R.id.path;
                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.path);
                    if (textView != null) {
                        i = R.id.reset;
                        FloatingActionButton floatingActionButton2 = ViewBindings.findChildViewById(inflate, R.id.reset);
                        if (floatingActionButton2 != null) {
                            i = R.id.textView25;
                            // textView25 must exist, but it is not kept in the binding.
                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView25) != null) {
                                this.binding = new TouchIconBinding((ConstraintLayout) inflate, recyclerView, floatingActionMenu, floatingActionButton, textView, floatingActionButton2);
                                new Segment();
                                new SimpleDateFormat("dd-MM-yy");
                                this.adapter = new IconAdapter(this.context);
                                this.binding.path.setText(App.storageDir + "/icons/");
                                // Three icons per row.
                                this.binding.recycler.setLayoutManager(new GridLayoutManager(3));
                                this.binding.recycler.setAdapter(this.adapter);
                                IconAdapter iconAdapter = this.adapter;
                                iconAdapter.getClass();
                                // The initial load uses mode 1, while the download button uses
                                // mode 0. Running it on its own thread lets onCreateView return at
                                // once.
                                new Thread(new IconLoadTask(iconAdapter, 1)).start();
                                // Request code 1339 identifies this permission request in any
                                // result callback.
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1339);
                                return this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the ID held in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Dereferences binding, so it must run after onCreateView.
     */
    @Override
    public final void initListeners() {
        this.binding.downloadButton.setOnClickListener(new TouchIconClickListener(this, 0));
        this.binding.resetButton.setOnClickListener(new TouchIconClickListener(this, 1));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
    }
}
