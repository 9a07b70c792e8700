/*
 * executeShell returns NOT_RUNNING when no shell starts, SYSTEM_NO_SUPPORT on an unknown action or
 * nonzero exit, else one of the first two.
 */
package unnamed;

/** Outcome of a tile command in the root shell. */
public enum ShellResult {
    SUCCESS,
    /** The command ran, but this maker's system ignores tile changes made this way. */
    VIVO_INCOMPAT,
    /** The shell refused the command or does not know it. */
    SYSTEM_NO_SUPPORT,
    /** No root shell started. */
    NOT_RUNNING
}
