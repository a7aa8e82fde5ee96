/*
 * Installs a crash logger that writes the stack trace of each uncaught throwable to a file per day
 * under the app's storage directory, then passes it on to the earlier default handler. The
 * constructor captures that earlier handler and unwraps another CrashHandler, so handlers never
 * stack.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.telrotor.screentwoauto.App;

/**
 * The process-wide handler of uncaught exceptions: appends the stack trace to
 * App.storageDir/logs/stacktrace-dd-MM-yy.txt (the file the log upload sends), then hands the
 * exception on to the handler that was installed before, which ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;
    /**
     * Day-month-year with a fixed US locale, so all crashes on one day share a file name.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);

    public CrashHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // a handler installed again (a new App) keeps the platform's handler, not the older one
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = new File(App.storageDir + "/logs");
        // The result is ignored: if the folder cannot be made, FileWriter throws and the catch
        // below logs it.
        dir.mkdirs();
        File file = new File(dir, String.format("stacktrace-%s.txt", dateFormat.format(new Date())));
        // Append mode keeps earlier traces from the same day, and try-with-resources closes the
        // writer so the trace is flushed before the exception is passed on.
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            throwable.printStackTrace(out);
        } catch (IOException e) {
            Log.e("CrashHandler", "cannot write " + file, e);
        }
        // With no earlier handler, the exception goes no further than this file.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
