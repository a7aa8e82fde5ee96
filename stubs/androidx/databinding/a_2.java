// Stand-in for androidx.databinding's DataBinderMapper under the obfuscated name the code uses (a_2); not served as a jar here.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** Maps layouts to data bindings; a() lists the mappers this one depends on. */
public abstract class a_2 {
    public List<a_2> a() {
        return new ArrayList<>();
    }
}
