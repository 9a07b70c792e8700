/*
 * A single-method interface for handing back a serial queue's slot once a task is done.
 */
package unnamed;

/**
 * Owner of a serial task queue: release() is called when a queued task has run, so the next one
 * can start.
 */
public interface CallbackGuard {
    void release();
}
