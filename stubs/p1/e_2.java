// Stand-in for androidx.room's RoomDatabase under the obfuscated name the code uses (p1.e_2); not served as a jar here.
package p1;

/** A database; a() makes its invalidation tracker. */
public abstract class e_2 {
    public abstract d_2 a();
}
