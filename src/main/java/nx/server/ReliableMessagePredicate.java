package nx.server;

import nx.remote.messages.RemoteMessage;
import nx.remote.checks.RequestMessageChecker;

import one.utils.Predicate;

/**
 * True for commit messages, which the partitioning handler sends to its secondary handler.
 */
class ReliableMessagePredicate implements Predicate<RemoteMessage> {

    @Override
    public boolean test(RemoteMessage value) {
	return RequestMessageChecker.isCommit(value);
    }

}
