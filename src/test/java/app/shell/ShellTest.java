/*
 * Checks that a ShellSession keeps one shell process across run calls, returning each command's
 * exit status and collecting output lines.
 */
package app.shell;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ShellTest {

    @Test
    public void sessionKeepsOneShellGivesExitCodesAndStartsAnewAfterItEnds() {
        Shell.ShellSession session = new Shell.ShellSession(Shell.defaults);
        ArrayList<String> output = new ArrayList<>();
        assertEquals(0, session.run("cd /", null));
        // The earlier cd persists, so pwd prints /. A last line with no newline (printf partial)
        // is still collected.
        assertEquals(0, session.run("pwd; printf partial", output));
        assertEquals(Arrays.asList("/", "partial"), output);
        assertEquals(1, session.run("false", null));
        // exit ends the shell itself, so run reports -1 rather than 3, and the next run starts a
        // fresh shell. Shell.exec, by contrast, returns the script's own exit code.
        assertEquals(-1, session.run("exit 3", null));
        assertEquals(0, session.run("true", null));
        assertEquals(3, Shell.exec("sh", new String[]{"exit 3"}));
    }
}
