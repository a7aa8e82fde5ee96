// Stand-in for androidx.activity's ActivityResultCallback (not served as a jar here).
package androidx.activity.result;

/** Receives a parsed activity result in onActivityResult. */
public interface ActivityResultCallback<O> {

    void onActivityResult(O result);
}
