// Stand-in for androidx.activity's ActivityResultCallback (not served as a jar here): the named form of b_2.
package androidx.activity.result;

/** Receives a parsed activity result in onActivityResult. */
public interface ActivityResultCallback<O> extends b_2<O> {

    void onActivityResult(O result);

    @Override
    default void a(O result) {
        onActivityResult(result);
    }
}
