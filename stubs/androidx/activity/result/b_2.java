// Stand-in for androidx.activity's result callback under the obfuscated name the registry calls (b_2); not served as a jar here.
package androidx.activity.result;

/** Receives a parsed activity result. ActivityResultCallback is its named form. */
public interface b_2<O> {
    void a(O result);
}
