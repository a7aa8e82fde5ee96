/*
 * Holds only the context it was given; it has no methods of its own.
 */
package app.log;

import android.content.Context;

/** The application's error reporter, made once by the app component for the application context. */
public final class ErrorReporter {
    public final Context context;

    public ErrorReporter(Context context) {
        this.context = context;
    }
}
