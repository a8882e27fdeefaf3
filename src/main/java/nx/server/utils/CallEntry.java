/*
 * Pairs a message with its position, which is the index its response takes in the combined list
 * that a ResponseAggregator delivers.
 */
package nx.server.utils;

import nx.remote.messages.RemoteMessage;

public class CallEntry
{

    /**
     * Equality and the hash use the position alone, so new CallEntry(2, a) equals new CallEntry(2,
     * b) even when a and b are different messages.
     */
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = prime * result  + position;
        return result;
    }

    @Override
    public boolean equals( Object obj)
    {
label0:
        {
            if(this == obj)
                break label0;
            if(obj == null)
                return false;
            if(getClass() != obj.getClass())
                return false;
            CallEntry other = (CallEntry)obj;
            if(position != other.position)
                return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("new CallEntry(position=");
        builder.append(position);
        builder.append(", message=");
        builder.append(message);
        builder.append(")");
        return builder.toString();
    }

    public final int position;

    public final RemoteMessage message;

    /**
     * Follows the assertion status of MessageBatcher's class, so the constructor checks run only
     * when assertions are enabled for that class.
     */
    private static final boolean assertionsDisabled = !MessageBatcher.class.desiredAssertionStatus();
    
    public CallEntry(int position, RemoteMessage message)
    {
        // A negative position or a null message fails only with assertions on; otherwise both are
        // stored as given.
        if(!assertionsDisabled && position < 0)
            throw new AssertionError();
        if(!assertionsDisabled && message == null)
        {
            throw new AssertionError();
        } else
        {
            this.position = position;
            this.message = message;
            return;
        }
    }

}
