package nx.example;

import de.mxro.a.b;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nx.auth.MessageAuthorization;
import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.NxRemote;
import nx.remote.RemoteClient;
import nx.remote.RemoteFactory;
import nx.remote.RemoteSession;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.rpcclienturlconnection.UrlConnectionFactory;
import nx.rpcclienturlconnection.internal.RPCUrlRegistry;
import nx.server.RemoteServerFactory;
import nx.sync.SyncFactory;
import nx.sync.SyncObserver;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.flags.SyncFlags;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionChains;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

import one.utils.jre.concurrency.ConcurrencyFactory;

import rpcendpoint.RpcEndpoint;

/**
 * The example of the README: starts a server channel behind the RPC endpoint stand-in on
 * localhost, connects a remote sync client to it over HTTP, commits a change, fetches it back and
 * prints what came back, then shuts both down.
 */
public class Example {

    private static final BlockingQueue<String> results = new LinkedBlockingQueue<String>();

    public static void main(final String[] args) throws Exception {
        final Addressable root = ValueFactory.valueOf("notes").addressable("http://localhost/example/notes");
        final Addressable note = ValueFactory.valueOf("hello").addressable("http://localhost/example/notes/hello");

        // the server: a version store, its sync strategy, the server channel and the endpoint
        final VersionedNetwork serverNetwork = Versions.create();
        serverNetwork.execute(NetworkGrammarFactory.valueGrammar().put(root));
        final ShutdownChannel server = RemoteServerFactory.createWithEnvironment(
                SyncFactory.createTreeSource(serverNetwork), new ConcurrencyFactory());
        final RpcEndpoint endpoint = new RpcEndpoint(server);
        System.out.println("Server endpoint: " + endpoint.getUrl());

        // the client: the HTTP channel and the remote sync client over it
        final RemoteSession session = RemoteFactory.createSession(new b());
        final ShutdownChannel channel = NxRemote.guardChannel(
                UrlConnectionFactory.createChannel(endpoint.getUrl(), new RPCUrlRegistry()), session);
        final RemoteClient remote = NxRemote.createRemoteClient(
                NxRemote.createAuthorizedChannel(new MessageAuthorization() {

                    @Override
                    public boolean isAuthorized(final RemoteMessage message, final Map<String, String> credentials) {
                        return true;
                    }
                }, channel), NxRemote.createWrappedClient(SyncFlags.BOTH, RemoteFactory.createResponseHandler(), channel),
                session);

        // commit a change made on the client's own network
        final VersionedNetwork clientNetwork = Versions.create();
        clientNetwork.execute(NetworkGrammarFactory.valueGrammar().put(root));
        final ChainedVersionData change = clientNetwork.commit(StoreFactory.newNetworkStore().append(note).to(root));
        remote.onVersionPair(change, new RelativeVersionData(
                NodeLookup.referenceFor(Versions.undefinedVersion(NodeLookup.referenceFor(root))), 0), new Printer());
        System.out.println("Commit: " + next());

        // fetch the versions of the node since its first one
        remote.onNodeRequest(root, NodeLookup.referenceFor(VersionChains.rootVersion(root)), new Printer());
        System.out.println("Fetch: " + next());

        remote.shutdown(new de.mxro.service.callbacks.ShutdownCallback() {

            @Override
            public void onSuccess() {
                results.add("client shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                results.add("client shutdown failed: " + t);
            }
        });
        System.out.println(next());
        endpoint.stop();
        server.shutdown(new de.mxro.service.callbacks.ShutdownCallback() {

            @Override
            public void onSuccess() {
                results.add("server shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                results.add("server shutdown failed: " + t);
            }
        });
        System.out.println(next());
    }

    private static String next() throws InterruptedException {
        final String result = results.poll(30, TimeUnit.SECONDS);
        return result == null ? "no answer" : result;
    }

    private static class Printer implements CommitCallback, ConflictCallback {

        @Override
        public void onLinked(final Reference<ChainedVersionData> first, final int index,
                final Reference<ChainedVersionData> second) {
            results.add("linked as version " + index + " [" + first.getAddress() + "]");
        }

        @Override
        public void onNodesCollected(final List<ChainedVersionData> index, final List<TreeNode<VersionedNode>> tree) {
            final StringBuilder versions = new StringBuilder();
            for (final ChainedVersionData version : index) {
                versions.append("\n  version " + version.getVersionNumber() + ": " + version.getDoStatement());
            }
            results.add(index.size() + " new version(s)" + versions);
        }

        @Override
        public void onDone() {
            results.add("no new versions");
        }

        @Override
        public void onValidationFailed(final ChainedVersionData node, final ValidationMessage error) {
            results.add("refused: " + error);
        }

        @Override
        public void onCancelled() {
            results.add("cancelled");
        }

        @Override
        public void onError(final Throwable e) {
            results.add("failed: " + e);
        }

        @Override
        public void onUnauthorized(final SyncObserver next, final String message) {
            results.add("unauthorized: " + message);
        }
    }

}
