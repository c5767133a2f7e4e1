package app.codec;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds no state of its own. Connection lifecycle, queue and listener calls go to connectionTask,
 * while deliver and dispatch go to clientManager.
 */
public final class ForwardingConnectionTask implements transport.ConnectionTask, ClientManager {
   public final transport.ConnectionTask connectionTask;
   public final ClientManager clientManager;

   @Override
   public void setCallback(transport.ConnectionRequest request, transport.Logger callback) {
      this.connectionTask.setCallback(request, callback);
   }

   @Override
   public boolean isActive() {
      return this.connectionTask.isActive();
   }

   @Override
   public void prepare() {
      this.connectionTask.prepare();
   }

   @Override
   public LinkedBlockingDeque getQueue() {
      return this.connectionTask.getQueue();
   }

   @Override
   public void stop() {
      this.connectionTask.stop();
   }

   @Override
   public AtomicReference getState() {
      return this.connectionTask.getState();
   }

   @Override
   public transport.ConnectionHandler getHandler() {
      return this.connectionTask.getHandler();
   }

   @Override
   public void setHandler(transport.ConnectionHandler h) {
      this.connectionTask.setHandler(h);
   }

   @Override
   public void addListener(transport.ConnectionListener o) {
      this.connectionTask.addListener(o);
   }

   @Override
   public void close() {
      this.connectionTask.close();
   }

   @Override
   public void connect(InetSocketAddress local, InetSocketAddress remote, transport.ConnectionRequest msg) {
      this.connectionTask.connect(local, remote, msg);
   }

   @Override
   public void deliver(int type, Object data, Class serializer, Class deserializer, InetSocketAddress recipient, int opcode, long timeout, ResponseCallback callback) {
      // Client-side sends bypass connectionTask entirely and reach the client manager unchanged,
      // including timeout and callback.
      this.clientManager.deliver(type, data, serializer, deserializer, recipient, opcode, timeout, callback);
   }

   @Override
   public void process(transport.Processor processor, transport.Logger callback) {
      this.connectionTask.process(processor, callback);
   }

   @Override
   public AtomicBoolean getActiveFlag() {
      return this.connectionTask.getActiveFlag();
   }

   @Override
   public void removeListener(transport.ConnectionListener o) {
      this.connectionTask.removeListener(o);
   }

   @Override
   public void dispatch(int type, Object data, Class serializer, Class deserializer, int opcode, long timeout, ResponseCallback callback) {
      this.clientManager.dispatch(type, data, serializer, deserializer, opcode, timeout, callback);
   }

   @Override
   public void run() {
      this.connectionTask.run();
   }

   /**
    * Neither delegate is null-checked. A null one fails only when a method routed to it is first
    * called.
    */
   public ForwardingConnectionTask(transport.ConnectionTask connectionTask, ClientManagerImpl clientManager) {
      this.connectionTask = connectionTask;
      this.clientManager = clientManager;
   }
}
