/*
 * Drives the touch button settings page. onCreateView inflates the layout and binds its views.
 * initData fills those views from PrefsStore, and initListeners wires the switches, the size
 * slider, the two action buttons and the two app rows. The one-touch and two-touch assignments are
 * kept in oneTouchAssign and twoTouchAssign so the action dialogs can open on the current choice.
 * The assign and app-select listener classes write back into these fields, the prefs and the
 * binding. Assignment 3 is the only one that shows the matching app row.
 */
package app.touch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.databinding.TouchSettingsBinding;
import app.prefs.NotificationPrefs;
import app.prefs.PrefSeekBarListener;
import app.prefs.SettingsHelpers;
import app.text.TextFormatter;
import app.util.PrefsStore;

import com.bettersms.app.R;

public class TouchSettingsFragment extends BaseFragment {
    /** Stored actions for one and two touches: loaded in initData, set by the assign listeners. */
    public int oneTouchAssign;
    /**
     * Loaded with 2 passed as the fallback, while oneTouchAssign uses 1.
     */
    public int twoTouchAssign;
    /**
     * Assigned in onCreateView. Every other method and the listener classes reach views through
     * it, so none of them may run before it is set.
     */
    public TouchSettingsBinding binding;

    @Override
    public final void initListeners() {
        SwitchCompat switchCompat = (SwitchCompat) this.binding.enableSwitch;
        NotificationPrefs prefs = notificationPrefs;
        // Each switch is paired with the same boolean key that initData reads to set its checked
        // state.
        SettingsHelpers.bindSwitch(prefs, prefs, "enable_touch_button", switchCompat);
        SwitchCompat switchCompat2 = (SwitchCompat) this.binding.biasSwitch;
        SettingsHelpers.bindSwitch(prefs, prefs, "bias_touch_button", switchCompat2);
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.binding.sizeSeekBar;
        TextView textView = this.binding.countText;
        prefs.getClass();
        appCompatSeekBar.setOnSeekBarChangeListener(new PrefSeekBarListener(prefs, "size_touch_button", textView));
        // replaces the listener above; keeps the size within 40..150
        ((AppCompatSeekBar) this.binding.sizeSeekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int finalProgress;
                if (progress < 40) {
                    finalProgress = 40;
                } else if (progress > 150) {
                    finalProgress = 150;
                } else {
                    finalProgress = progress;
                }
                TouchSettingsFragment owner = TouchSettingsFragment.this;
                owner.prefsStore.getClass();
                // fromUser is ignored, so programmatic progress changes are saved too.
                PrefsStore.saveInt(finalProgress, "size_touch_button");
                owner.binding.countText.setText(String.valueOf(finalProgress));
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Codes 1 and 2 open the action dialogs, and 3 and 4 open the app pickers, matching the
        // branches in TouchSettingsClickListener.
        this.binding.btnOne.setOnClickListener(new TouchSettingsClickListener(this, 1));
        this.binding.btnTwo.setOnClickListener(new TouchSettingsClickListener(this, 2));
        this.binding.selectOneApp.setOnClickListener(new TouchSettingsClickListener(this, 3));
        ((TextView) this.binding.selectTwoApp).setOnClickListener(new TouchSettingsClickListener(this, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // i holds the ID of the view being looked up, so the exception at the end names the first
        // one missing.
        View inflate = layoutInflater.inflate(R.layout.fragment_touch_settings_button, viewGroup, false);
        int i = R.id.bias_touch_button;
        SwitchCompat switchCompat = ViewBindings.findChildViewById(inflate, R.id.bias_touch_button);
        if (switchCompat != null) {
            i = R.id.btn_one;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.btn_one);
            if (textView != null) {
                i = R.id.btn_two;
                TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.btn_two);
                if (textView2 != null) {
                    i = R.id.count_touch_button;
                    TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.count_touch_button);
                    if (textView3 != null) {
                        i = R.id.enable_touch_button;
                        SwitchCompat switchCompat2 = ViewBindings.findChildViewById(inflate, R.id.enable_touch_button);
                        if (switchCompat2 != null) {
                            i = R.id.enable_touch_button_group;
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate, R.id.enable_touch_button_group);
                            if (constraintLayout != null) {
                                i = R.id.enable_touch_button_holder;
                                // enable_touch_button_holder, one_touch and textView20 are only
                                // checked for presence; they are not passed to the binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.enable_touch_button_holder) != null) {
                                    i = R.id.one_apps_select;
                                    ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(inflate, R.id.one_apps_select);
                                    if (constraintLayout2 != null) {
                                        i = R.id.one_touch;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.one_touch) != null) {
                                            i = R.id.select_one_app;
                                            TextView textView5 = ViewBindings.findChildViewById(inflate, R.id.select_one_app);
                                            if (textView5 != null) {
                                                i = R.id.select_two_app;
                                                TextView textView6 = ViewBindings.findChildViewById(inflate, R.id.select_two_app);
                                                if (textView6 != null) {
                                                    i = R.id.size_touch_button;
                                                    AppCompatSeekBar appCompatSeekBar = ViewBindings.findChildViewById(inflate, R.id.size_touch_button);
                                                    if (appCompatSeekBar != null) {
                                                        i = R.id.textView20;
                                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textView20) != null) {
                                                            i = R.id.textView435;
                                                            TextView textView8 = ViewBindings.findChildViewById(inflate, R.id.textView435);
                                                            if (textView8 != null) {
                                                                i = R.id.two_apps_select;
                                                                ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(inflate, R.id.two_apps_select);
                                                                if (constraintLayout3 != null) {
                                                                    i = R.id.two_touch;
                                                                    TextView textView9 = ViewBindings.findChildViewById(inflate, R.id.two_touch);
                                                                    if (textView9 != null) {
                                                                        // The arguments are positional, so their order must
                                                                        // match the TouchSettingsBinding constructor.
                                                                        this.binding = new TouchSettingsBinding((ConstraintLayout) inflate, switchCompat, textView, textView2, textView3, switchCompat2, constraintLayout, constraintLayout2, textView5, textView6, appCompatSeekBar, textView8, constraintLayout3, textView9);
                                                                        return this.binding.root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, and the resource name for i goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Fills the page from stored values. Both switches use true as the fallback. The slider and
     * the count label both read size_touch_button, with 65 passed as the fallback.
     */
    @Override
    public final void initData() {
        ((SwitchCompat) this.binding.enableSwitch).setChecked(this.prefsStore.getBoolean("enable_touch_button", true));
        ((SwitchCompat) this.binding.biasSwitch).setChecked(this.prefsStore.getBoolean("bias_touch_button", true));
        ((AppCompatSeekBar) this.binding.sizeSeekBar).setProgress(this.prefsStore.getInt(65, "size_touch_button"));
        // The label is first set to the plain number, then rewritten through TextFormatter using
        // that same text.
        this.binding.countText.setText(String.valueOf(this.prefsStore.getInt(65, "size_touch_button")));
        this.binding.countText.setText(TextFormatter.format(this.binding.countText.getText().toString()));
        // Tapping the count label opens the size popup through code 0. This listener is set here
        // rather than in initListeners.
        this.binding.countText.setOnClickListener(new TouchSettingsClickListener(this, 0));
        // An empty stored package leaves the row's layout text unchanged.
        String oneTouchApp = this.prefsStore.getString("one_touch_select_app", "");
        if (!oneTouchApp.equals("")) {
            this.binding.selectOneApp.setText(oneTouchApp);
        }
        // Keeps the code in the field that TouchSettingsClickListener passes to the dialogs, with
        // 1 passed as the fallback.
        int oneAssign = this.oneTouchAssign = this.prefsStore.getInt(1, "one_touch_assign");
        if (oneAssign == 3) {
            // The app row is shown only for assignment 3.
            this.binding.oneAppsSelect.setVisibility(View.VISIBLE);
        } else {
            this.binding.oneAppsSelect.setVisibility(View.GONE);
        }
        // Uses the same code-to-label mapping as OneTouchAssignListener, so 0 or 5 fall through to
        // the select label.
        if (oneAssign == 1) {
            this.binding.btnOne.setText(getText(R.string.back_button));
        } else if (oneAssign == 2) {
            this.binding.btnOne.setText(getText(R.string.home_button));
        } else if (oneAssign == 3) {
            this.binding.btnOne.setText(getText(R.string.app));
        } else if (oneAssign == 4) {
            this.binding.btnOne.setText(getText(R.string.quick_access_toolbar));
        } else {
            this.binding.btnOne.setText(getText(R.string.select));
        }
        // The two-touch side repeats the one-touch steps with its own keys and views.
        String twoTouchApp = this.prefsStore.getString("two_touch_select_app", "");
        if (!twoTouchApp.equals("")) {
            ((TextView) this.binding.selectTwoApp).setText(twoTouchApp);
        }
        // If getInt returns the 2 passed to it, btnTwo shows home_button and twoAppsSelect is
        // hidden.
        int twoAssign = this.twoTouchAssign = this.prefsStore.getInt(2, "two_touch_assign");
        if (twoAssign == 3) {
            this.binding.twoAppsSelect.setVisibility(View.VISIBLE);
        } else {
            this.binding.twoAppsSelect.setVisibility(View.GONE);
        }
        if (twoAssign == 1) {
            this.binding.btnTwo.setText(getText(R.string.back_button));
        } else if (twoAssign == 2) {
            this.binding.btnTwo.setText(getText(R.string.home_button));
        } else if (twoAssign == 3) {
            this.binding.btnTwo.setText(getText(R.string.app));
        } else if (twoAssign == 4) {
            this.binding.btnTwo.setText(getText(R.string.quick_access_toolbar));
        } else {
            this.binding.btnTwo.setText(getText(R.string.select));
        }
    }

    @Override
    public final void initViews() {
    }
}
