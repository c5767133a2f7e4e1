/*
 * Exposes a connection task and a server manager as one object. Server add, remove and start calls
 * go to serverManager, and every other call, including run, send, receive, listener and state
 * access, goes to connectionTask. It holds no state of its own and adds no checks, so ordering
 * between starting the task and starting the server is left to the caller and the wrapped objects.
 * Unlike ServerClientConnectionTask it offers no deliver or dispatch.
 */
package app.codec;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.Logger;
import app.connection.Processor;
import app.net.RequestCallback;

import failure.ServerManagerImpl;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ServerManagerForwarder implements ConnectionTask, ServerManager {
   public final ConnectionTask connectionTask;
   public final ServerManager serverManager;

   @Override
   public void send(ConnectionRequest request, Logger callback) {
      this.connectionTask.send(request, callback);
   }

   @Override
   public boolean isRunning() {
      return this.connectionTask.isRunning();
   }

   /**
    * Forwards registration only; starting is a separate startServer call on the same manager.
    */
   @Override
   public void addServer(Server server) {
      this.serverManager.addServer(server);
   }

   @Override
   public void start() {
      this.connectionTask.start();
   }

   @Override
   public LinkedBlockingDeque listeners() {
      return this.connectionTask.listeners();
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
   public void updateState(ConnectionHandler state) {
      this.connectionTask.updateState(state);
   }

   @Override
   public void addListener(ConnectionListener listener) {
      this.connectionTask.addListener(listener);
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
   public void startServer() {
      this.serverManager.startServer();
   }

   @Override
   public void removeServer(Server server) {
      this.serverManager.removeServer(server);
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
   public void removeListener(ConnectionListener listener) {
      this.connectionTask.removeListener(listener);
   }

   @Override
   public void run() {
      this.connectionTask.run();
   }

   /**
    * Requires the concrete ServerManagerImpl but stores it under the ServerManager interface, and
    * no null checks are made.
    */
   public ServerManagerForwarder(ConnectionTask connectionTask, ServerManagerImpl serverManager) {
      this.connectionTask = connectionTask;
      this.serverManager = serverManager;
   }
}
