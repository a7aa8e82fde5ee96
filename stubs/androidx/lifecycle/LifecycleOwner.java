// Stand-in for androidx.lifecycle's LifecycleOwner (not served as a jar here).
package androidx.lifecycle;

/** Something with a lifecycle that loaders follow: fragments are. */
public interface LifecycleOwner {

    /** True from the owner's start until its stop. */
    boolean isStarted();

    /** listener runs after each start and stop of the owner. */
    void addLifecycleListener(Runnable listener);

    void removeLifecycleListener(Runnable listener);
}
