/*
 * Checks CarStatusController's constructors. Each one fills the same loosely typed fields
 * (inputStream, outputStream, errorStream) with a different kind of object, which is why the test
 * casts them. Those objects are listener lists fired by integer message, handlers dropped on lost
 * ownership, start-up mode settings, formatted stream text, and first and last stop locations
 * taken from a route table.
 */
package car.input;

import static org.junit.Assert.*;

import android.util.ArrayMap;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import navigation.ModeSettings;
import registry.ListenerRegistry;
import route.*;
import session.Session;

@RunWith(RobolectricTestRunner.class)
public class CarStatusControllerTest {
    @Test public void messageFiresListenersAndLostOwnershipDropsHandler() {
        CarStatusController c = new CarStatusController(new ListenerRegistry());
        AtomicInteger events = new AtomicInteger(), lost = new AtomicInteger();
        Session.SessionListener l = events::incrementAndGet;
        ((SparseArray) c.inputStream).put(7, Arrays.asList(l, l));
        ListenerRegistry.listeners.put(7, l);
        c.onIntegerMessage(7, 0, 0);
        c.onIntegerMessage(8, 0, 0);
        assertEquals(2, events.get());
        // Firing a message also removes its entry from the static ListenerRegistry.listeners map.
        assertFalse(ListenerRegistry.listeners.containsKey(7));
        ((ArrayMap) c.errorStream).put(3, (Session.SessionHandler) lost::incrementAndGet);
        c.onOwnershipLost(3);
        // The handler runs once and is removed, so a second loss of ownership for key 3 does
        // nothing.
        c.onOwnershipLost(3);
        assertEquals(1, lost.get());
    }

    @Test public void startKeepsCountsOnlyForStepOne() {
        CarStatusController c = new CarStatusController();
        // A second argument of 1 keeps the destination ID. With another step, such as 3, the mode
        // is still taken, but destinationId, stopSession and totalSession sum to 0.
        c.onStart(5, 1, 9, 2, 4);
        assertEquals(9, ((ModeSettings) c.errorStream).destinationId);
        c.onStart(5, 3, 9, 2, 4);
        ModeSettings m = (ModeSettings) c.errorStream;
        assertEquals(2, m.mode);
        assertEquals(0, m.destinationId + m.stopSession + m.totalSession);
    }

    @Test public void formatsStreamsSkippingBlankOnes() {
        // Each stream is trimmed and split into lines, and the blank one is left out. OutputStream
        // is listed before InputStream.
        CarStatusController c = new CarStatusController(" in\nx ", " ", "out");
        assertEquals("\n\tOutputStream:\n\t\tout\n\tInputStream:\n\t\tin\n\t\tx", c.formatStreams());
    }

    @Test public void routeTableGivesFirstAndLastStopLocations() {
        StopLocation first = new StopLocation(), last = new StopLocation();
        RouteHandlers stops = new RouteHandlers(new Stop[]{new Stop(first), new Stop(new StopLocation()), new Stop(last)});
        CarStatusController c = new CarStatusController(new RouteTable(new RouteList(new RouteEntry[]{new RouteEntry(0, stops)})));
        // inputStream gets one CodeAddressLocation per route entry at its first stop, and
        // outputStream one at its last; the middle stop is used by neither.
        CodeAddressLocation in = ((CodeAddressLocation[]) c.inputStream)[0];
        assertSame(first, in.stopLocation);
        assertSame(last, ((CodeAddressLocation[]) c.outputStream)[0].stopLocation);
        // Resolving against a RouteSession returns a location that is still at the first stop.
        assertSame(first, ((CodeAddressLocation) in.resolve(new RouteSession())).stopLocation);
    }
}
