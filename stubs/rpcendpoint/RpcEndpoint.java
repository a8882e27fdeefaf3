package rpcendpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.serialization.Serializer;
import de.mxro.serialization.streams.StreamAdapters;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nx.remote.RemoteChannel;
import nx.remote.messages.RemoteResponse;
import nx.rpcclient.RPCMessageCodec;
import nx.rpcclient.messages.RPCResponseList;
import nx.serializer.SerializerConfig;
import nx.serializer.factories.SerializerFactory;

import one.utils.jre.StreamUtils;

/**
 * Stand-in for the RPC server endpoint, which is not rebuilt: an HTTP server of the JDK on
 * localhost (port from the system property nx.rpc.port, 0 = any free port) that reads a posted
 * batch (int 1, byte format, the serialized batch), submits it to a server channel and writes the
 * answer (int 100 and the format, then the responses; or int 200 and the format, then the error).
 */
public class RpcEndpoint {

    private final RemoteChannel channel;
    private final SerializerConfig config = SerializerFactory.create();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    public RpcEndpoint(final RemoteChannel channel) throws IOException {
        this.channel = channel;
        server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("nx.rpc.port", 0)), 0);
        server.createContext("/", new HttpHandler() {

            @Override
            public void handle(final HttpExchange exchange) throws IOException {
                receive(exchange);
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    /**
     * @return the URL to post batches to
     */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/rpc";
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    private void receive(final HttpExchange exchange) throws IOException {
        final Object batch;
        try {
            final DataInputStream in = new DataInputStream(
                    new ByteArrayInputStream(StreamUtils.toByteArray(exchange.getRequestBody())));
            in.readInt();
            final byte format = in.readByte();
            if (format != config.getBufferSize()) {
                throw new IOException("Unknown serialization format [" + format + "]");
            }
            batch = serializer().deserialize(StreamAdapters.toInput(in));
        } catch (final IOException e) {
            reply(exchange, 200, e);
            return;
        }
        channel.submit(RPCMessageCodec.decode(batch), new ListCallback<RemoteResponse>() {

            @Override
            public void onSuccess(final List<RemoteResponse> responses) {
                reply(exchange, 100, new RPCResponseList(responses));
            }

            @Override
            public void onFailure(final Throwable t) {
                reply(exchange, 200, t);
            }
        });
    }

    private void reply(final HttpExchange exchange, final int code, final Object body) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(code);
            out.writeInt(config.getBufferSize());
            serializer().serialize(body, StreamAdapters.toOutput(out));
            out.close();
            exchange.sendResponseHeaders(200, bytes.size());
            final OutputStream response = exchange.getResponseBody();
            response.write(bytes.toByteArray());
            response.close();
        } catch (final IOException e) {
            if (code == 100) {
                reply(exchange, 200, e);
            } else {
                exchange.close();
            }
        }
    }

    private Serializer serializer() {
        return (Serializer) config.getConverter();
    }

}
