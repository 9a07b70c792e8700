/*
 * Three constants with no data, declared in the order CHECKING, ACTIVE, INACTIVE.
 */
package unnamed;

/** The intro's view of the module: being checked, active, or not active after the checks ran out. */
public enum SetupState {
    CHECKING,
    ACTIVE,
    INACTIVE
}
