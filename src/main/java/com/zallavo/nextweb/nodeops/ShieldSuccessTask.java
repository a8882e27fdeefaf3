/*
 * Runnable that passes the ShieldQuery built by ShieldListener to the caller's success callback;
 * ShieldListener schedules it on the app executor.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.ShieldQuery;

class ShieldSuccessTask implements Runnable
{

	final ShieldListener listener;

	private final Callback callback;
	private final ShieldQuery query;


	ShieldSuccessTask(ShieldListener listener, Callback callback,
			ShieldQuery query) {
		super();
		this.listener = listener;
		this.callback = callback;
		this.query = query;
	}

	@Override
	public void run()
	{
		
		callback.onSuccess(query);
		
	}

}
