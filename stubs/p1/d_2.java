// Stand-in for androidx.room's InvalidationTracker under the obfuscated name the code uses (p1.d_2); not served as a jar here.
package p1;

import java.util.Map;

/** Knows a database's tables, whose changes it would report. */
public final class d_2 {

    public final e_2 database;
    public final Map shadowTables;
    public final Map viewTables;
    public final String[] tableNames;

    public d_2(e_2 database, Map shadowTables, Map viewTables, String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
    }
}
