// Stand-in for androidx.fragment's FragmentActivity (not served as a jar here): the named form of t_2.
package androidx.fragment.app;

/**
 * The activity fragments are hosted in; p_2.f() gives it. An activity shows a fragment with
 * getSupportFragmentManager().replace(containerId, fragment).
 */
public class FragmentActivity extends t_2 {
}
