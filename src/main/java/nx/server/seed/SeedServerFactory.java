package nx.server.seed;

import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.server.RemoteServerFactory;
import nx.server.seed.handler.SeedHandler;

import one.b.b_2;

public class SeedServerFactory {
	
	/**
	 * Combines the normal handler and the seed handler into one channel, with SeedMessageFilter
	 * choosing which handler gets each message.
	 */
	public static ShutdownChannel createSeedHandler(final de.mxro.a.b scheduler, final SeedResultListener factory, final RemoteChannel normalHandler) {
		
		ShutdownChannel seedHandler = new SeedHandler(scheduler, factory);
		
		b_2<RemoteMessage> filter = new SeedMessageFilter();
		
		return RemoteServerFactory.createSplitting(normalHandler, RemoteServerFactory.createQueueing(seedHandler, scheduler), filter);
		
	}

}
