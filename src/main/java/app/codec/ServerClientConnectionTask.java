package app.codec;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.Logger;
import app.connection.Processor;
import app.net.RequestCallback;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Combines three delegates without adding state. Connection methods go to connectionTask,
 * addServer, removeServer and startServer go to serverManager, and deliver and dispatch go to
 * clientManager.
 */
public final class ServerClientConnectionTask implements ConnectionTask, ServerManager, ClientManager {
   public final ConnectionTask connectionTask;
   public final ServerManager serverManager;
   public final ClientManager clientManager;

   @Override
   public void send(ConnectionRequest request, Logger callback) {
      this.connectionTask.send(request, callback);
   }

   @Override
   public boolean isRunning() {
      return this.connectionTask.isRunning();
   }

   @Override
   public void addServer(Server s) {
      // Server registration is handled only by serverManager. connectionTask never sees it.
      this.serverManager.addServer(s);
   }

   @Override
   public void start() {
      this.connectionTask.start();
   }

   @Override
   public LinkedBlockingDeque taskQueue() {
      return this.connectionTask.taskQueue();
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
   public ConnectionHandler currentState() {
      return this.connectionTask.currentState();
   }

   @Override
   public void updateState(ConnectionHandler h) {
      this.connectionTask.updateState(h);
   }

   @Override
   public void addListener(ConnectionListener o) {
      this.connectionTask.addListener(o);
   }

   @Override
   public void serve() {
      this.connectionTask.serve();
   }

   @Override
   public void receive(InetSocketAddress local, InetSocketAddress remote, ConnectionRequest msg) {
      this.connectionTask.receive(local, remote, msg);
   }

   @Override
   public void deliver(int type, Object data, Class serializer, Class deserializer, InetSocketAddress recipient, int opcode, long timeout, RequestCallback callback) {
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
   public void sendUdp(Processor processor, Logger callback) {
      this.connectionTask.sendUdp(processor, callback);
   }

   @Override
   public AtomicBoolean runningFlag() {
      return this.connectionTask.runningFlag();
   }

   @Override
   public void removeListener(ConnectionListener o) {
      this.connectionTask.removeListener(o);
   }

   @Override
   public void dispatch(int type, Object data, Class serializer, Class deserializer, int opcode, long timeout, RequestCallback callback) {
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
   public ServerClientConnectionTask(ConnectionTask connectionTask, ServerManager serverManager, ClientManager clientManager) {
      this.connectionTask = connectionTask;
      this.serverManager = serverManager;
      this.clientManager = clientManager;
   }
}
