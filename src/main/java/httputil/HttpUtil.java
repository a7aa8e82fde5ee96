package httputil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers of the HTTP code.
 */
public final class HttpUtil {
    /** Throws when [offset, offset + count) does not lie within an array of arrayLength. */
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        io.bytes.ByteUtil.checkOffsetAndCount(arrayLength, offset, count);
    }

    /** An unmodifiable copy of list. */
    public static <T> List<T> toImmutableList(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
