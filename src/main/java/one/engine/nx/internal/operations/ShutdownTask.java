/*
 * Tells the ShutdownOperation's callback that the client has closed, the last step of a shutdown.
 */
package one.engine.nx.internal.operations;

import nx.client.CloseCallback;

class ShutdownTask extends CloseCallback {

  final DisconnectCallback owner;

  ShutdownTask(final DisconnectCallback owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onClosed() {
    this.owner.owner.callback.onShutdown();
  }
}
