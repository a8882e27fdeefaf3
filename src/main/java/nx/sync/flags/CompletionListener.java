/*
 * Told when work completes, or given the throwable that stopped it.
 */
package nx.sync.flags;

public interface CompletionListener 
{
	void onComplete();
	
	void onError(Throwable ps);
}
