package com.zallavo.nextweb.nodeops;

import io.nextweb.Query;
import io.nextweb.plugins.Plugin;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.ReloadPromise;

/**
 * Sets the value of the app's node. The app is supplied through injectObject.
 */
public class GetNodePlugin implements Plugin {

	/**
	 * Null until injectObject or setContext is called, and every method needs it.
	 */
	NextwebApp context;

	/**
	 * Starts the write at once and gives the same node back once the client has made it, or its
	 * failure, without waiting for the server.
	 */
	public Query setValue(final Object value) {
		final ReloadPromise promise = context.getInternalSession().getFactory().createQuery(
				context.getInternalSession(), context.getExceptionManager(),
				new GetNodeDeferred(this, value));
		// Requesting the promise here starts the write before the caller receives the promise.
		promise.get(new NoopNodeClosure(this));
		return promise;
	}

	/**
	 * Writes once requested, and gives the node when the client confirms the write.
	 */
	public Query setValueSafe(final Object value) {
		return context.getInternalSession().getFactory().createQuery(
				context.getInternalSession(), context.getExceptionManager(),
				new SetValueDeferred(this, value));
	}

	public void setContext(NextwebApp context) {
		this.context = context;
	}

	@Override
	public void injectObject(Object object) {
		// The object must be a NextwebApp, or the cast throws ClassCastException.
		setContext((NextwebApp) object);
	}

}
