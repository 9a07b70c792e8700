/*
 * Runs each submitted Runnable by posting it to the held Handler, so commands run on that
 * handler's Looper thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) { this.handler = handler; }

  @Override
  public final void execute(Runnable command) {
    command.getClass();
    // Handler.post returns false when the looper is quitting, and the command is then rejected.
    if (this.handler.post(command))
    return;

    throw new RejectedExecutionException(this.handler + " is shutting down");
  }
}
