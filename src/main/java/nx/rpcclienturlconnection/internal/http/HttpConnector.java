/*
 * Sends request bytes to a URL by HTTP POST on a TaskExecutor and reports the reply bytes or an
 * error to a ResponseCallback. send only queues a SendTask, which calls post on an executor
 * thread, so callers return before any network work starts. shutdown stops that executor and
 * reports back through ShutdownAdapter. The connect and read timeouts, in milliseconds, are set at
 * construction and applied to each connection.
 */
package nx.rpcclienturlconnection.internal.http;

import web.ssl.connection.HttpsConnections;

import de.mxro.concurrency.TaskExecutor;
import de.mxro.service.callbacks.ShutdownCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import nx.rpcclienturlconnection.HttpTransport;
import nx.rpcclienturlconnection.ResponseCallback;
import one.utils.jre.StreamUtils;
import one.utils.jre.concurrency.ConcurrencyFactory;

public class HttpConnector implements HttpTransport {
  
  private final TaskExecutor executor;
  
  private final int connectTimeout;
  private final int readTimeout;
  
  @Override
  public void send(final String url, final byte[] data, final ResponseCallback callback) {
    
    executor.execute(new SendTask(this, url, data, callback));
    
  }
  
  final void post(final String url, final byte[] data, final ResponseCallback callback) {
    
    final byte[] response;
    try {
      
      final URLConnection connection = new URL(url).openConnection();
      connection.setConnectTimeout(connectTimeout);
      connection.setReadTimeout(readTimeout);
      
      // HttpsURLConnection extends HttpURLConnection, so this test must come first. The else
      // branch therefore sets POST, Content-Length and no caching only for plain HTTP connections.
      if (connection instanceof HttpsURLConnection) {
        HttpsConnections.prepare((HttpsURLConnection) connection);
      } else if (connection instanceof HttpURLConnection) {
        final HttpURLConnection httpCon = (HttpURLConnection) connection;
        
        httpCon.setRequestMethod("POST");
        
        httpCon.setRequestProperty("Content-Length", String.valueOf(data.length));
        httpCon.setUseCaches(false);
      }
      
      // Both flags must be set before getOutputStream and getInputStream are called, or those
      // calls fail.
      connection.setDoOutput(true);
      connection.setDoInput(true);
      
      final OutputStream out = connection.getOutputStream();
      
      out.write(data);
      out.flush();
      out.close();
      
      final InputStream in = connection.getInputStream();
      
      // The whole reply is buffered in memory before the callback sees it.
      response = StreamUtils.toByteArray(in);
      in.close();
      
    } catch (final MalformedURLException e) {
      
      callback.onError(e);
      return;
      
    } catch (final SocketTimeoutException e) {
      // Timeouts and other I/O errors both wait 1.5 seconds before calling back, so each such
      // failure holds its executor thread that much longer.
      try {
        // brief pause before reporting the error
        Thread.sleep(1500);
      } catch (final InterruptedException e1) {
      }
      
      callback.onError(new Exception("Timeout while connecting to service.\n" +
          "  Service: [" + url + "]\n" +
          "  Exception message: [" + e.getMessage() + "]", e));
      return;
      
    } catch (final IOException e) {
      
      try {
        // brief pause before reporting the error
        Thread.sleep(1500);
      } catch (final InterruptedException e1) {
      }
      
      // The request body is appended to the error message as platform-charset text.
      callback.onError(new Exception("IOException while accessing service.\n" +
          "  Service: [" + url + "]\n" +
          "  Exception: [" + e.getMessage() + "]\n" +
          "  Sending data : [" + new String(data) + "]", e));
      return;
    } catch (final Throwable t) {
      callback.onError(t);
      return;
    }
    // Outside the try: what the response callback throws is not an error of the connection.
    callback.onResponse(response);
    
  }
  
  public HttpConnector(final int connectTimeout, final int readTimeout) {
    super();
    
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    
    executor = new ConcurrencyFactory().executors().newParallelExecutor(4, this);
  }
  
  @Override
  public void shutdown(final ShutdownCallback callback) {
    executor.shutdown(new ShutdownAdapter(this, callback));
  }
}
