// Stand-in for androidx.lifecycle's LifecycleOwner under the obfuscated name the code uses (j_2); not served as a jar here.
package androidx.lifecycle;

/** Something with a lifecycle that loaders follow: fragments (p_2) are. */
public interface j_2 {

    /** True from the owner's start until its stop. */
    boolean isStarted();

    /** listener runs after each start and stop of the owner. */
    void addLifecycleListener(Runnable listener);

    void removeLifecycleListener(Runnable listener);
}
