/*
 * Turns a list of remote messages into one request body. The body holds an int 1, then one byte
 * taken from the configured buffer size, then the messages encoded by RPCMessageCodec and written
 * by the configured serializer.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.serialization.SerializationOutput;
import de.mxro.serialization.Serializer;
import de.mxro.serialization.streams.StreamAdapters;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import nx.remote.messages.RemoteMessage;
import nx.rpcclient.RPCMessageCodec;
import nx.serializer.SerializerConfig;

public class RequestSerializer {
  
  private final SerializerConfig serializer;
  
  public RequestSerializer(final SerializerConfig serializer) {
    super();
    
    this.serializer = serializer;
  }
  
  public byte[] serialize(final List<RemoteMessage> messages) {
    DataOutputStream out = null;
    
    try {
      try {
        // 2048 is only the starting capacity. The byte stream grows for larger requests.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream(2048);
        out = new DataOutputStream(bytes);
        
        out.writeInt(1);
        // writeByte keeps only the low eight bits, so a size of 300 would be written as 44.
        out.writeByte(serializer.getBufferSize());
        
        ((Serializer) serializer.getConverter()).serialize(RPCMessageCodec.encode(messages),
            (SerializationOutput) StreamAdapters.toOutput(out));
        
        return bytes.toByteArray();
      } finally {
        if (out != null) {
          out.close();
        }
      }
    } catch (final Exception e) {
      // Any failure is rethrown unchecked, including one raised while closing the stream.
      throw new RuntimeException(e);
    }
  }
}
