/*
 * Checks view binding lookups and StaticHelpers' version comparison. Version parts compare as
 * numbers, and a version with no tail ranks above one with a tail.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.TabbedBinding;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StaticHelpersTest {

    @Test
    public void bindingFindsItsViewsAndNamesTheOneMissing() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_upgrade, null);
        View nested = root.findViewById(R.id.check_upgrade_btn);
        // The button is nested below the root, so this shows that findChildViewById searches the
        // whole subtree, not just direct children.
        assertTrue(nested.getParent() != root);
        assertSame(nested, ViewBindings.findChildViewById(root, R.id.check_upgrade_btn));

        root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.tabbed, null);
        ((ViewGroup) root).removeView(root.findViewById(R.id.viewPager));
        try {
            TabbedBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().matches("Missing required view with ID: [\\w.]+:id/viewPager"));
        }
    }

    @Test
    public void versionsCompareByNumberThenAReleaseAboveItsTail() {
        // 9 < 10 as numbers, though "9" > "10" as text. A version that is a prefix of a longer one
        // sorts first.
        assertTrue(StaticHelpers.compareVersionParts(asList(1, 9), asList(1, 10)) < 0);
        assertTrue(StaticHelpers.compareVersionParts(asList(1, 2), asList(1, 2, 1)) < 0);
        assertEquals(0, StaticHelpers.compareVersionParts(asList(1, 2), asList(1, 2)));
        // An empty tail, a release, ranks above beta. Non-empty tails compare so that alpha comes
        // before beta.
        assertTrue(StaticHelpers.compareVersionTails("beta", "") < 0);
        assertTrue(StaticHelpers.compareVersionTails("", "beta") > 0);
        assertTrue(StaticHelpers.compareVersionTails("alpha", "beta") < 0);
    }
}
