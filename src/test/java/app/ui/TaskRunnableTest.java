/*
 * Checks that TaskExecutors.SerialExecutor keeps submission order, and how TaskRunnable dispatches
 * on its integer code: the payload goes to the matching callback, or is rethrown when it is a
 * PolicyViolation.
 */
package app.ui;

import static org.junit.Assert.*;

import android.graphics.Typeface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import callbacks.JsonCallback;
import fonts.FontLoader;
import strictmode.PolicyViolation;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test public void serialExecutorRunsTasksInOrder() throws Exception {
        TaskExecutors.SerialExecutor executor = new TaskExecutors.SerialExecutor();
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> order.add(1));
        executor.execute(() -> order.add(2));
        // Tasks run one after another, so when the latch opens the two earlier tasks have already
        // finished.
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1, 2), order);
    }

    @Test public void callbacksGetTheirPayloadAndViolationIsRethrown() {
        Object[] got = new Object[2];
        // Codes 1 and 2 pass the payload to a font callback and a JSON callback. run() is called
        // directly, so both callbacks have fired when it returns.
        new TaskRunnable((FontLoader.FontCallback) t -> got[0] = t, 1, Typeface.DEFAULT).run();
        JSONObject json = new JSONObject();
        new TaskRunnable((JsonCallback) o -> got[1] = o, 2, json).run();
        assertSame(Typeface.DEFAULT, got[0]);
        assertSame(json, got[1]);
        PolicyViolation violation = new PolicyViolation("reuse");
        try {
            // Code 3 throws the very PolicyViolation instance it was given.
            new TaskRunnable("MyFragment", 3, violation).run();
            fail();
        } catch (PolicyViolation e) {
            assertSame(violation, e);
        }
    }
}
