/*
 * Non-instantiable holder for one static helper that runs a settings query through ShellCommands
 * and reduces the output to a tiles string or null.
 */
package unnamed;

import android.content.Context;

/** Reads the live quick-settings tile list for the tile screens. */
public final class TileReader {
    private TileReader() {
    }

    /**
     * The live quick-settings spec, the secure setting sysui_qs_tiles read through the root shell;
     * null when it cannot be read (callers then use the qs_tiles copy in AppUtils.getPrefs).
     */
    public static String readCurrentTiles(Context context) {
        StringBuilder out = new StringBuilder();
        Integer exit = ShellCommands.run("settings get secure sysui_qs_tiles", out);
        String tiles = out.toString().trim();
        // A null exit, a non-zero exit, blank output or the literal text null all give null;
        // trimming first keeps a trailing newline out of the result.
        return exit != null && exit == 0 && !tiles.isEmpty() && !tiles.equals("null") ? tiles : null;
    }
}
