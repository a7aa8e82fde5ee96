// Stand-in for androidx.room's InvalidationTracker under the obfuscated name the code uses (p1.d_2); not served as a jar here.
package p1;

import java.util.Map;

/** A database's invalidation tracker; nothing here reports table changes, so it keeps nothing. */
public final class d_2 {

    public d_2(e_2 database, Map shadowTables, Map viewTables, String... tableNames) {
    }
}
