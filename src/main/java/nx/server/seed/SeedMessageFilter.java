package nx.server.seed;

import nx.remote.messages.RemoteMessage;
import nx.remote.checks.RequestMessageChecker;

import one.b.b_2;

class SeedMessageFilter implements b_2<RemoteMessage> {
	
	@Override
	public boolean a(final RemoteMessage value) {
		// True only for messages that RequestMessageChecker classifies as seed messages.
		return RequestMessageChecker.isSeedMessage(value);
	}

}
