// Stand-in for androidx.databinding's DataBinderMapper (not served as a jar here).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** Maps layouts to data bindings; collectDependencies() lists the mappers this one depends on. */
public abstract class DataBinderMapper {
    /**
     * Has no binding lookups, unlike the library's abstract class.
     */
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
