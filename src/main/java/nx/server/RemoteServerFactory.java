/*
 * Assembles the server's request channels from the handlers in this package. createFromSource
 * nests two PartitioningHandlers: the outer one sends DummyMessageData to DummyRequestHandler, and
 * the inner one sends messages that RequestMessageChecker.isCommit accepts to a CommitChainHandler
 * and all others to a LocalConnectionWrapper, both built on the same SyncStrategy.
 * createWithEnvironment puts a RequestQueueHandler in front of that chain. createBounded and
 * create build an AddressableTreeFactory with a ToStringSizeEstimator, and create passes 1024 as
 * the maximum size.
 */
package nx.server;

import de.mxro.concurrency.Concurrency;

import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.server.connection.CommitChainHandler;
import nx.server.connection.LocalConnectionWrapper;
import nx.server.internal.handlers.DummyRequestHandler;
import nx.server.internal.handlers.PartitioningHandler;
import nx.server.internal.handlers.RequestQueueHandler;
import nx.server.tree.AddressableTreeFactory;
import nx.server.tree.ToStringSizeEstimator;
import nx.sync.TreeResolver;
import nx.sync.callbacks.SyncStrategy;

import one.utils.Predicate;

public class RemoteServerFactory {

    /**
     * Reported failure.
     */
    public static final Reference<?> reportedFailureType = NodeLookup
	    .referenceByName("http://linnk.it/types/reported_failure"); //$NON-NLS-1$

    public static TreeResolver createBounded(final int maxSize) {

	return new AddressableTreeFactory(maxSize,
		new ToStringSizeEstimator());

    }

    public static TreeResolver create() {
	return createBounded(1024);
    }

    public static ShutdownChannel createWithEnvironment(
	    final SyncStrategy sourceCallback, final Concurrency environment) {

	final ShutdownChannel localConnection = RemoteServerFactory
		.createFromSource(sourceCallback);

	return RemoteServerFactory.createQueueing(localConnection, environment);

    }

    public static ShutdownChannel createFromSource(
	    final SyncStrategy sourceCallback) {
	final CommitChainHandler commitChainHandler = new CommitChainHandler(
		sourceCallback);

	// Inner layer: commit messages take the secondary path to the commit chain handler, and every
	// other message takes the primary path to the local connection.
	final ShutdownChannel mainServer = createSplitting(
		new LocalConnectionWrapper(sourceCallback), commitChainHandler,
		new ReliableMessagePredicate());

	// Outer layer: dummy messages are routed here to DummyRequestHandler, and the remaining
	// messages go on to the inner layer.
	return createSplitting(mainServer,
		new DummyRequestHandler(), new DummyMessagePredicate());
    }

    public static ShutdownChannel createSplitting(
	    final RemoteChannel primaryType,
	    final RemoteChannel secondaryType,
	    final Predicate<RemoteMessage> splitPredicate) {
	return new PartitioningHandler(primaryType, secondaryType,
		splitPredicate);
    }

    public static ShutdownChannel createQueueing(final RemoteChannel delegate,
	    final Concurrency environment) {
	return new RequestQueueHandler(delegate, environment);
    }

}
