/*
 * Combines a connection task, a server manager and a client manager behind one object, forwarding
 * each interface method to the member that owns it. addServer, removeServer and startServer go to
 * serverManager, deliver and dispatch go to clientManager, and everything else goes to
 * connectionTask. overTcp builds one by creating a single ConverterRegistry and handing it to both
 * managers, which are built over the same task that the wrapper forwards to. The wrapper keeps no
 * state beyond the three references.
 */
package app.codec;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.Logger;
import app.connection.Processor;
import app.log.AndroidLog;
import app.net.RequestCallback;

import failure.ServerManagerImpl;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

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
   public void deliver(int type, Object data, Class requestClass, Class responseClass, InetSocketAddress recipient, int retries, long timeout, RequestCallback callback) {
      this.clientManager.deliver(type, data, requestClass, responseClass, recipient, retries, timeout, callback);
   }

   /**
    * Starting the server manager is separate from start and run on the task, so a caller that
    * needs both must make each call.
    */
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
   public void dispatch(int type, Object data, Class requestClass, Class responseClass, int retries, long timeout, RequestCallback callback) {
      this.clientManager.dispatch(type, data, requestClass, responseClass, retries, timeout, callback);
   }

   @Override
   public void run() {
      this.connectionTask.run();
   }

   /**
    * Every member is typed by its interface here, so any implementations may be combined, and none
    * is checked for null.
    */
   public ServerClientConnectionTask(ConnectionTask connectionTask, ServerManager serverManager, ClientManager clientManager) {
      this.connectionTask = connectionTask;
      this.serverManager = serverManager;
      this.clientManager = clientManager;
   }

   /**
    * Joins a TCP task with a server manager and a client manager that share one registry.
    */
   public static ServerClientConnectionTask overTcp(ConnectionTask task) {
      // One registry serves both managers. Its converters and codecs lists are static, so server
      // and client sides resolve payloads from the same lists in the same order.
      ConverterRegistry registry = new ConverterRegistry();
      // The server manager gets false as its third argument, and the client manager logs through
      // AndroidLog. Both are built over the same task object passed in, which is also the task
      // this wrapper forwards to.
      return new ServerClientConnectionTask(task, new ServerManagerImpl(task, registry, false), new ClientManagerImpl(task, registry, AndroidLog.INSTANCE));
   }
}
