// Stand-in for androidx.databinding's base-adapters mapper (not served as a jar here).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The base-adapters mapper: it maps no layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
