/*
 * Builds a channel that sends seed messages to a SeedHandler and all other messages to the normal
 * handler.
 */
package nx.server.seed;

import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.server.RemoteServerFactory;
import nx.server.seed.handler.SeedHandler;

import one.utils.Predicate;
import one.utils.jre.concurrency.ConcurrencyFactory;

public class SeedServerFactory {
	
	public static ShutdownChannel createSeedHandler(final ConcurrencyFactory scheduler, final SeedResultListener factory, final RemoteChannel normalHandler) {
		
		ShutdownChannel seedHandler = new SeedHandler(scheduler, factory);
		
		Predicate<RemoteMessage> filter = new SeedMessageFilter();
		
		// The seed handler is wrapped in a queueing channel, driven by the same scheduler, before
		// it goes into the split; SeedMessageFilter decides which branch each message takes.
		return RemoteServerFactory.createSplitting(normalHandler, RemoteServerFactory.createQueueing(seedHandler, scheduler), filter);
		
	}

}
