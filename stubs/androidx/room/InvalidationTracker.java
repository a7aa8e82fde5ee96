// Stand-in for androidx.room's InvalidationTracker (not served as a jar here).
package androidx.room;

import java.util.Map;

/** A database's invalidation tracker; nothing here reports table changes, so it keeps nothing. */
public final class InvalidationTracker {

    public InvalidationTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
    }
}
