/*
 * Accepts only DummyMessageData, so RemoteServerFactory can route those messages to
 * DummyRequestHandler; any other message, and null, fails the test.
 */
package nx.server;

import nx.remote.messages.RemoteMessage;
import nx.remote.messages.v01.DummyMessageData;

import one.utils.Predicate;

/**
 * Predicate for Dummy messages.
 * 
 * 
 */
class DummyMessagePredicate implements Predicate<RemoteMessage> {

    @Override
    public boolean test(final RemoteMessage value) {
	return value instanceof DummyMessageData;
    }

}
