/*
 * Base for launch contracts: a subclass turns its input into the intent to start and turns the
 * returned code and data into its output, and may override getImmediateResult to answer without
 * starting anything.
 */
package contract;

import android.content.Context;
import android.content.Intent;

/**
 * What an activity-result launch does: the intent it starts for an input, an immediate result that
 * skips the activity, and how the returned code and data become the output.
 */
public abstract class ResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    /** A result known without starting anything, or null. */
    public ImmediateResult<O> getImmediateResult(Context context, I input) {
        // Null by default, so unless a subclass overrides this every input goes through
        // createIntent and parseResult.
        return null;
    }

    public abstract O parseResult(int resultCode, Intent data);

    /** An output given at once. */
    public static final class ImmediateResult<T> {
        public final T value;

        public ImmediateResult(T value) {
            this.value = value;
        }
    }
}
