// Stand-in for androidx.core's view property animator compat (not served as a jar here): the animator of one view.
package t0;

/** The property animator kept for one view (the code only names the type). */
public final class n0_2 {
}
