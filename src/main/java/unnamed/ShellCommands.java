/*
 * Turns tile actions into shell command lines, runs them through a root shell and maps the exit
 * status to a ShellResult. executeShell picks the command prefix and wraps arg in single quotes;
 * run starts the process, drains its merged output and waits for the exit code. Neither keeps
 * state, and each call blocks until the command ends.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Quick-settings commands run in a root shell ({@code <shell> -c <command>}). The shell is the
 * system property hyperselect.su, "su" by default; runs and tests off a device point it at the
 * stand-in stubs/rootshell/su.
 */
public final class ShellCommands {
    public static final String SHELL_PROPERTY = "hyperselect.su";
    /**
     * Allows only letters, digits and _ . , / ( ) $ -, with no spaces or quotes, and + demands at
     * least one character.
     */
    private static final Pattern TILE_SPEC = Pattern.compile("[A-Za-z0-9_.,/()$-]+");

    private ShellCommands() {
    }

    /** True when tiles is a non-blank spec made only of tile-spec characters, safe to write. */
    public static boolean isRestorable(String tiles) {
        return tiles != null && TILE_SPEC.matcher(tiles).matches();
    }

    /**
     * Runs the command an action names with arg: hyperselect.addQsTile / hyperselect.removeQsTile
     * (a component) and hyperselect.setQsTiles (a whole spec).
     */
    public static ShellResult executeShell(Context context, String action, String arg) {
        String command;
        // Switching on a null action throws NullPointerException; an unknown action returns
        // SYSTEM_NO_SUPPORT without starting a shell.
        switch (action) {
            case "hyperselect.addQsTile":
                command = "cmd statusbar add-tile ";
                break;
            case "hyperselect.removeQsTile":
                command = "cmd statusbar remove-tile ";
                break;
            case "hyperselect.setQsTiles":
                command = "settings put secure sysui_qs_tiles ";
                break;
            default:
                return ShellResult.SYSTEM_NO_SUPPORT;
        }
        // Adding "pkg/.Tile" runs cmd statusbar add-tile 'pkg/.Tile'; the output goes to a
        // throwaway builder.
        Integer exit = run(command + "'" + arg + "'", new StringBuilder());
        if (exit == null) {
            return ShellResult.NOT_RUNNING;
        }
        if (exit != 0) {
            return ShellResult.SYSTEM_NO_SUPPORT;
        }
        // Only a zero exit reaches here; the maker name, compared ignoring case, picks between the
        // two results for a command that ran.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) ? ShellResult.VIVO_INCOMPAT : ShellResult.SUCCESS;
    }

    /** Exit code of command in the root shell, its output added to out; null when no shell runs. */
    static Integer run(String command, StringBuilder out) {
        Process process;
        try {
            // Merging stderr into stdout lets one read loop drain everything, so the process
            // cannot stall on an unread error pipe.
            process = new ProcessBuilder(System.getProperty(SHELL_PROPERTY, "su"), "-c", command)
                    .redirectErrorStream(true).start();
        } catch (IOException e) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                out.append(line).append('\n');
            }
            // waitFor runs after the stream reaches end of input, so the exit code belongs to a
            // finished process.
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            process.destroy();
            return null;
        }
    }
}
