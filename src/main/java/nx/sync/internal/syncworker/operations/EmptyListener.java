/*
 * CompletionListener whose error and completion handlers do nothing; ChangeSender.subscribe
 * registers it on the Completable.
 */
package nx.sync.internal.syncworker.operations;

import nx.sync.flags.CompletionListener;

class EmptyListener implements CompletionListener {

	final ChangeSender owner;
	
	EmptyListener(ChangeSender changeSender) {
		this.owner = changeSender;
	}

	@Override
	public void onError(Throwable throwable) {
		
	}

	@Override
	public void onComplete() {
		
	}

}
