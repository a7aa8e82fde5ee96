/*
 * Offers two ways to run shell commands. exec hands a command array to Logger.runCommands, which
 * runs it in a fresh shell and reports the exit code. ShellSession keeps one process and its pipes
 * open across run calls. Builder only names the program, and execute runs that program with no
 * commands. A session marks the end of each command by echoing a marker followed by $?, then reads
 * lines until the marker appears.
 */
package app.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import app.log.Logger;

/**
 * Starts shell processes ("su" for root, "sh" otherwise): one-off runs, and a session that keeps
 * one shell open for a series of commands.
 */
public final class Shell {

    /** Which shell program to start. */
    public static final class Builder {
        /**
         * Only "su" is treated specially. Any other program name is passed on as false to Logger.
         */
        public String shell = "sh";
    }

    /** The settings a plain build starts from: the "sh" shell. */
    public static final Builder defaults = new Builder();

    /** Settings like base (whose only setting is the shell) that start the given shell program. */
    public static Builder build(String shell, Builder base) {
        // A fresh Builder each call, so the shared defaults is never changed.
        Builder builder = new Builder();
        builder.shell = shell;
        return builder;
    }

    /**
     * Runs the builder's shell with no commands (for "su" this is what asks for root) and waits for
     * it to end; its one caller waits, so wait changes nothing. Returns the exit code, -1 when the
     * shell could not be started.
     */
    public static int execute(Builder builder, boolean wait) {
        return exec(builder.shell, new String[0]);
    }

    /** Runs the commands one after another in a new shell ("su" or "sh") and gives its exit code. */
    public static int exec(String shell, String[] commands) {
        // "su".equals(shell) also handles null, so a null shell counts as not root.
        return Logger.runCommands(commands, "su".equals(shell), false).exitCode;
    }

    /**
     * One shell kept open across commands. It starts with the first command and starts again if it
     * has ended. Callers that share a session lock on it.
     */
    public static final class ShellSession {
        /**
         * A line of command output containing this marker would be taken as the end of the
         * command.
         */
        private static final String END = "__shell_session_end__";
        public final String shell;
        /**
         * null until the first run, and set back to null after any failure.
         */
        public Process process;
        public Writer input;
        public BufferedReader output;

        public ShellSession(Builder builder) {
            this.shell = builder.shell;
        }

        /**
         * Runs one command and waits for it; its output lines are added to output when that is not
         * null. Returns the command's exit code, -1 when the shell could not run it.
         */
        public final int run(String command, List<String> output) {
            // The parameter output hides the reader field, so the reader is always reached as
            // this.output.
            try {
                // A command such as exit ends the shell, and the next run then starts a new one.
                if (process == null || !process.isAlive()) {
                    process = Logger.shell("su".equals(shell)).start();
                    input = new OutputStreamWriter(process.getOutputStream());
                    this.output = new BufferedReader(new InputStreamReader(process.getInputStream()));
                }
                // For "ls" this writes "ls\necho __shell_session_end__ $?\n". The shell expands $?
                // to ls's exit status, so the closing line reads "__shell_session_end__ 0".
                input.write(command + "\necho " + END + " $?\n");
                input.flush();
                // Only standard output is read, so error messages never reach output. readLine
                // blocks until the shell prints a line.
                for (String line; (line = this.output.readLine()) != null; ) {
                    int end = line.indexOf(END);
                    if (end >= 0) {
                        // When the command's last output has no newline, the marker lands on the
                        // same line. "abc__shell_session_end__ 0" keeps "abc" and returns 0, and
                        // end > 0 avoids adding an empty line.
                        if (end > 0 && output != null) {
                            output.add(line.substring(0, end));
                        }
                        // Text after the marker that is not a number throws NumberFormatException,
                        // which the catch below takes.
                        return Integer.parseInt(line.substring(end + END.length()).trim());
                    }
                    if (output != null) {
                        output.add(line);
                    }
                }
            } catch (IOException | NumberFormatException e) {
                // The shell died or could not start; the next run starts a new one.
            }
            // Also reached when readLine hits end of stream because the shell ended mid-command.
            process = null;
            return -1;
        }
    }
}
