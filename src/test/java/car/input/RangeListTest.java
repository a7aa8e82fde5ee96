/*
 * Checks RangeList ordering and the Range constructor's rules; list() builds a RangeList from
 * start,end pairs that share one HandlerSet.
 */
package car.input;

import static org.junit.Assert.*;

import org.junit.Test;

public class RangeListTest {
    static RangeList list(HandlerSet h, int... bounds) {
        RangeList l = new RangeList(bounds.length / 2);
        for (int i = 0; i < bounds.length; i += 2) l.set(i / 2, new RangeList.Range(bounds[i], bounds[i + 1], h));
        return l;
    }

    @Test public void listsOrderedRangeByRangeThenByLength() {
        HandlerSet h = new HandlerSet(1);
        h.set(0, "catch");
        // Lists compare range by range: the first pair decides [0,4][5,6] over [0,3][5,9] because
        // end 4 > 3. When one list is a prefix of the other, the shorter one is less.
        assertTrue(list(h, 0, 4).compareTo(list(h, 0, 4, 5, 6)) < 0);
        assertTrue(list(h, 0, 4, 5, 6).compareTo(list(h, 0, 3, 5, 9)) > 0);
        assertEquals(0, list(h, 2, 5).compareTo(list(h, 2, 5)));
    }

    @Test public void rangeRules() {
        HandlerSet h = new HandlerSet(0);
        // An empty range, with start equal to end, is rejected, and so is a HandlerSet marked
        // mutable.
        try { new RangeList.Range(3, 3, h); fail(); } catch (IllegalArgumentException expected) { }
        h.mutable = true;
        try { new RangeList.Range(0, 1, h); fail(); } catch (IllegalArgumentException expected) { }
    }
}
