// Stand-in for androidx.activity's ActivityResultLauncher (not served as a jar here).
package androidx.activity.result;

/** Starts the registered contract with an input; the result goes to the registered callback. */
public abstract class ActivityResultLauncher<I> {
    /**
     * Only launch(input) exists here; the library also has an options overload and unregister().
     */
    public abstract void launch(I input);
}
