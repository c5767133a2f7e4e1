package app.codec;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Combines three delegates without adding state. Connection methods go to connectionTask,
 * addServer, removeServer and startServer go to serverManager, and deliver and dispatch go to
 * clientManager.
 */
public final class ServerClientConnectionTask implements transport.ConnectionTask, ServerManager, ClientManager {
   public final transport.ConnectionTask connectionTask;
   public final ServerManager serverManager;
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
   public void addServer(Server s) {
      // Server registration is handled only by serverManager. connectionTask never sees it.
      this.serverManager.addServer(s);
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
      // Arguments pass through to clientManager unchanged, including the explicit recipient.
      this.clientManager.deliver(type, data, serializer, deserializer, recipient, opcode, timeout, callback);
   }

   @Override
   public void startServer() {
      this.serverManager.startServer();
   }

   @Override
   public void removeServer(Server s) {
      this.serverManager.removeServer(s);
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
    * None of the three delegates is null-checked. A null one fails on the first call routed to it,
    * not here.
    */
   public ServerClientConnectionTask(transport.ConnectionTask connectionTask, ServerManager serverManager, ClientManager clientManager) {
      this.connectionTask = connectionTask;
      this.serverManager = serverManager;
      this.clientManager = clientManager;
   }
}
