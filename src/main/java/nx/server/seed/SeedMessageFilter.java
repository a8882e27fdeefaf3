/*
 * Selects the messages that RequestMessageChecker counts as seed messages, steering them to the
 * seed branch of the splitting channel built in SeedServerFactory.
 */
package nx.server.seed;

import nx.remote.messages.RemoteMessage;
import nx.remote.checks.RequestMessageChecker;

import one.utils.Predicate;

class SeedMessageFilter implements Predicate<RemoteMessage> {
	
	@Override
	public boolean test(final RemoteMessage value) {
		return RequestMessageChecker.isSeedMessage(value);
	}

}
