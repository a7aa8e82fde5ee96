// Stand-in for androidx.room's RoomDatabase (not served as a jar here).
package androidx.room;

/** A database; createInvalidationTracker() makes its invalidation tracker. */
public abstract class RoomDatabase {
    public abstract InvalidationTracker createInvalidationTracker();
}
