/*
 * Starts a shell process, writes the commands to its input followed by exit, drains its merged
 * output and waits for the exit code. runCommand, run and log are one-command shortcuts that
 * differ only in logging: log writes the output to the log, the other two do not. A result of -1
 * covers both a shell that could not start and a wait that was interrupted.
 */
package app.log;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Runs shell commands in a new process, as root through "su" or else through "sh", waits for them
 * and gives their exit code; output lines can be written to the log.
 */
public final class Logger {
    public static final String TAG = "Logger";
    /** System property: the PATH that su and sh are found and run in (e.g. stubs/bin first); unset, the process's own. */
    public static final String PATH_PROPERTY = "shell.path";

    /** The outcome of a command run; exitCode is -1 when the shell could not be started. */
    public static final class Result {
        public final int exitCode;

        public Result(int exitCode) {
            this.exitCode = exitCode;
        }
    }

    /**
     * Feeds the commands, one per line, to su (root) or sh, then waits for the shell to exit. The
     * shell's output and errors are read to the end, and logged line by line when logOutput is set.
     */
    public static Result runCommands(String[] commands, boolean root, boolean logOutput) {
        Process process;
        try {
            // A missing su or sh surfaces here as IOException and ends the run with -1 before
            // anything is written.
            process = shell(root).start();
        } catch (IOException e) {
            Log.w(TAG, "cannot start " + (root ? "su" : "sh") + ": " + e.getMessage());
            return new Result(-1);
        }
        try {
            Writer input = new OutputStreamWriter(process.getOutputStream());
            for (String command : commands) {
                input.write(command + "\n");
            }
            // The trailing exit, with the input closed after it, ends the shell's input, so it
            // stops after the last command instead of waiting for more.
            input.write("exit\n");
            input.close();
        } catch (IOException e) {
            // The shell ended before taking every command; its exit code tells what happened.
        }
        // Output is read to its end before waitFor, so a shell printing more than the pipe holds
        // cannot block and stall the wait.
        try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = output.readLine()) != null; ) {
                if (logOutput) {
                    Log.i(TAG, line);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "reading output failed: " + e.getMessage());
        }
        try {
            return new Result(process.waitFor());
        } catch (InterruptedException e) {
            // On interruption the process is killed and the thread's interrupt flag is set again
            // for the caller.
            process.destroy();
            Thread.currentThread().interrupt();
            return new Result(-1);
        }
    }

    /** The builder of su (root) or sh, found in the shell.path setting when it is set; errors go to the output. */
    public static ProcessBuilder shell(boolean root) {
        ProcessBuilder builder = new ProcessBuilder(root ? "su" : "sh");
        String path = System.getProperty(PATH_PROPERTY);
        if (path != null) {
            // The JVM finds programs in its own PATH only, so a shell looks the shell up in this one.
            builder.command("sh", "-c", "exec " + (root ? "su" : "sh")).environment().put("PATH", path);
        }
        // Merging errors into the output lets the single reader in runCommands drain both streams.
        return builder.redirectErrorStream(true);
    }

    public static Result runCommand(String command, boolean root) {
        return runCommands(new String[]{command}, root, false);
    }

    public static Result run(String command, boolean root) {
        return runCommands(new String[]{command}, root, false);
    }

    /** Runs the command and writes what it prints to the log. */
    public static Result log(String command, boolean root) {
        return runCommands(new String[]{command}, root, true);
    }
}
