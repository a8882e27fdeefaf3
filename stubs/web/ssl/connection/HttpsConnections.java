package web.ssl.connection;

import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Stand-in for an outside SSL library: prepares an HTTPS connection for posting data, as is done
 * for plain HTTP connections; the JDK's default trust and host checks stay in place.
 */
public class HttpsConnections {

    public static void prepare(final HttpsURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
    }

}
