/*
 * Robolectric tests that run each androidx.activity.PostedTask kind on its target and check the
 * visible effect. Most tasks are run directly, and the main looper is idled when the effect is
 * posted. The last test checks that an immediate contract result reaches the registered callback
 * exactly once.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

import app.textinput.DropDownController;
import contract.ResultContract;
import textinput.TextFieldIconController;

/** androidx.activity.PostedTask kinds 0, 2, 3, 7, 8 (1 and 6: ThemedDialogTest, SideSheetSettleCallbackTest) and ImmediateResultRunnable. */
@RunWith(RobolectricTestRunner.class)
public class PostedTaskTest {
    /**
     * Counts onCreateOptionsMenu calls, so a menu invalidation shows up as one more call.
     */
    public static class MenuActivity extends ComponentActivity {
        int menus;
        @Override public boolean onCreateOptionsMenu(Menu menu) { menus++; return true; }
    }

    @Test public void menuInvalidatedAndBackFallsBack() {
        MenuActivity a = Robolectric.setupActivity(MenuActivity.class);
        // The count is taken after setup, since setup has already built the menu once.
        int before = a.menus;
        new PostedTask(0, a).run();
        // The rebuild happens on a later main-looper pass, so the looper is idled before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, a.menus);
        int[] fallbacks = {0};
        // The dispatcher has no callbacks registered, so kind 2 must end in the fallback, and
        // exactly once.
        new PostedTask(2, new OnBackPressedDispatcher(() -> fallbacks[0]++)).run();
        assertEquals(1, fallbacks[0]);
    }

    @Test public void recreatesUnlessFinishing() {
        // setup takes the activity to resumed. The controller's get() changes when the activity is
        // recreated.
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        Activity first = c.get();
        new PostedTask(3, first).run();
        ShadowLooper.idleMainLooper();
        // A different object from get() shows that kind 3 recreated the activity.
        assertNotSame(first, c.get());
        Activity second = c.get();
        // Once the activity is finishing, kind 3 must leave it alone.
        second.finish();
        new PostedTask(3, second).run();
        ShadowLooper.idleMainLooper();
        assertSame(second, c.get());
    }

    @Test public void textFieldIconShownAndDropDownStateFollowed() {
        Activity a = Robolectric.setupActivity(Activity.class);
        View icon = new View(a);
        // The icon starts as GONE, so seeing VISIBLE proves kind 7 changed it.
        icon.setVisibility(View.GONE);
        new PostedTask(7, new TextFieldIconController(icon)).run();
        assertEquals(View.VISIBLE, icon.getVisibility());
        AutoCompleteTextView field = new AutoCompleteTextView(a);
        a.setContentView(field);
        field.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[]{"one", "two"}));
        // The looper is idled so the adapter's data is in place before the drop-down is opened.
        ShadowLooper.idleMainLooper();
        field.showDropDown();
        DropDownController drop = new DropDownController(field);
        new PostedTask(8, drop).run();
        // Kind 8 must both record that the popup is shown and mark the field activated.
        assertTrue(drop.popupShown && field.isActivated());
    }

    @Test public void immediateResultReachesCallbackOnce() {
        ComponentActivity a = Robolectric.setupActivity(ComponentActivity.class);
        List<String> got = new ArrayList<>();
        ResultContract<String, String> contract = new ResultContract<String, String>() {
            @Override public Intent createIntent(Context context, String input) { return new Intent(); }
            // A non-null immediate result means no Intent is launched; the input "ok" becomes
            // "ok!".
            @Override public ImmediateResult<String> getImmediateResult(Context context, String input) { return new ImmediateResult<>(input + "!"); }
            @Override public String parseResult(int resultCode, Intent data) { return null; }
        };
        // register returns a launcher, and launching hands the result to got::add.
        a.mResultRegistry.register("key", contract, got::add).launch("ok");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ok!"), got);
        // This reads the request code the registry assigned to "key".
        int code = a.mResultRegistry.mKeyToRc.get("key");
        // A later result sent with the same request code.
        new ImmediateResultRunnable(a.mResultRegistry, code, new ResultContract.ImmediateResult<>("late")).run();
        // The size staying 1 shows the late result is not delivered a second time.
        assertEquals(1, got.size());
    }
}
