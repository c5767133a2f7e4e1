package app.codec;

import failure.ServerManagerImpl;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds no state. Connection methods go to connectionTask, and server add, remove and start go to
 * serverManager.
 */
public final class ServerManagerForwarder implements transport.ConnectionTask, ServerManager {
   public final transport.ConnectionTask connectionTask;
   public final ServerManager serverManager;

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
      // Server registration bypasses connectionTask entirely.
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
   public void run() {
      this.connectionTask.run();
   }

   /**
    * A ServerManagerImpl is taken but stored as the ServerManager interface. Neither argument is
    * null-checked.
    */
   public ServerManagerForwarder(transport.ConnectionTask connectionTask, ServerManagerImpl serverManager) {
      this.connectionTask = connectionTask;
      this.serverManager = serverManager;
   }
}
