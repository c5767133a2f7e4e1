/*
 * Presents one object that acts as both a connection task and a client manager by forwarding each
 * call to one of two wrapped objects. Every connection-task method, from start and stop through
 * listener, state, send and receive calls, goes straight to connectionTask and returns its result
 * unchanged. Only deliver and dispatch go to clientManager. No state is held here beyond the two
 * references, so ordering rules, threading and state changes are whatever the wrapped objects
 * enforce.
 */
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

public final class ForwardingConnectionTask implements ConnectionTask, ClientManager {
   public final ConnectionTask connectionTask;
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

   /**
    * This is the only path here that takes an explicit recipient address, and all its arguments
    * pass to the client manager untouched.
    */
   @Override
   public void deliver(int type, Object data, Class requestClass, Class responseClass, InetSocketAddress recipient, int retries, long timeout, RequestCallback callback) {
      this.clientManager.deliver(type, data, requestClass, responseClass, recipient, retries, timeout, callback);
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

   /**
    * Differs from deliver only in taking no recipient, and the client manager handles it as given.
    */
   @Override
   public void dispatch(int type, Object data, Class requestClass, Class responseClass, int retries, long timeout, RequestCallback callback) {
      this.clientManager.dispatch(type, data, requestClass, responseClass, retries, timeout, callback);
   }

   /**
    * Runs the wrapped task's run on the caller's thread and returns when it does.
    */
   @Override
   public void run() {
      this.connectionTask.run();
   }

   /**
    * The client manager must be the concrete ClientManagerImpl, though it is stored under the
    * ClientManager interface. Neither argument is checked for null, so a null shows up only when a
    * forwarded call is made.
    */
   public ForwardingConnectionTask(ConnectionTask connectionTask, ClientManagerImpl clientManager) {
      this.connectionTask = connectionTask;
      this.clientManager = clientManager;
   }
}
