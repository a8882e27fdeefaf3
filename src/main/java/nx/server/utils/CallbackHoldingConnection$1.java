package nx.server.utils;

import java.util.ArrayList;

/**
 * A list of pending responses that keeps a reference to its enclosing connection.
 */
class CallbackHoldingConnection$1 extends ArrayList<PendingResponse>
{

    CallbackHoldingConnection this$0;

}
