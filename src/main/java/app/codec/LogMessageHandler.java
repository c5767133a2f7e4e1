/*
 * Adapts the Logger error callback so each message is written to the client manager's debug log
 * under the DefaultClientManager tag and then passed to the listener.
 */
package app.codec;

import app.connection.Logger;
import app.storage.DebugLog;

public final class LogMessageHandler implements Logger {
   public final int kind;
   public final ClientManagerImpl clientManager;
   public final LogListener listener;

   public LogMessageHandler(ClientManagerImpl clientManager, LogListener listener, int kind) {
      this.kind = kind;
      this.clientManager = clientManager;
      this.listener = listener;
   }

   @Override
   public void error(String message) {
      // Both branches do the same work, so kind does not change the outcome, and logging always
      // happens before the listener sees the message.
      switch (this.kind) {
         case 0:
            DebugLog.log(this.clientManager.log, "DefaultClientManager", message);
            this.listener.onMessage(message);
            return;
         default:
            DebugLog.log(this.clientManager.log, "DefaultClientManager", message);
            this.listener.onMessage(message);
            return;
      }
   }
}
