/*
 * Reads a server reply and reports it to a ResponseListener instead of returning it. The reply
 * starts with two ints: a response code and a format number. The format must equal the configured
 * buffer size, and the code decides how the rest is read. Code 200 carries a serialized Throwable
 * that goes to onError. Code 100 carries an RPCResponseList whose responses go to onResponses. Any
 * other code becomes an error.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.serialization.SerializationInput;
import de.mxro.serialization.Serializer;
import de.mxro.serialization.streams.StreamAdapters;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import nx.rpcclient.messages.RPCResponseList;
import nx.serializer.SerializerConfig;

public class ResponseParser {
  
  private final SerializerConfig serializer;
  
  public ResponseParser(final SerializerConfig serializer) {
    super();
    
    this.serializer = serializer;
  }
  
  public void parse(final byte[] data, final ResponseListener listener) {
    
    try {
      final DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      
      // header: response code, then the serialization format used by the server
      final int responseCode = in.readInt();
      // A reply shorter than eight bytes fails one of these reads with EOFException. The
      // IOException handler below reports it to the listener.
      final int format = in.readInt();

      if (serializer.getBufferSize() != format) {
        
        // The whole reply is decoded with the platform charset and included in the message.
        listener.onError(new IllegalStateException("Cannot interpret serialization format used by server [" + format
            + "]. This client only supports format [" + serializer.getBufferSize() + "]\n"
            + "  Received data: [" + new String(data) + "]"));
        
        return;
      }
      
      if (responseCode == 200) {
        // Only the Throwable read from the body is delivered. No exception is created here for
        // code 200.
        final Throwable exc = (Throwable) ((Serializer) serializer.getConverter())
            .deserialize((SerializationInput) StreamAdapters.toInput(in));
        in.close();
        
        listener.onError(exc);
        
        return;
      }
      
      if (responseCode == 100) {
        final Object response = ((Serializer) serializer.getConverter())
            .deserialize((SerializationInput) StreamAdapters.toInput(in));
        
        in.close();
        
        // A body of any other type, after a valid header, is reported as an error rather than
        // cast.
        if (!(response instanceof RPCResponseList)) {
          listener.onError(new Exception("Invalid response type. Expected RPCResponse but was [" + response.getClass()
              + "]"));
          return;
        }
        
        listener.onResponses(((RPCResponseList) response).getResponses());
        
        return;
      }
      
      in.close();
      
      listener.onError(new Exception("Unknown response code received [" + responseCode + "]"));
      return;
      
    } catch (final IOException e) {
      listener.onError(e);
      return;
    }
    
  }
}
