/*
 * Work that finishes later; listeners can be added or removed to hear of it.
 */
package nx.sync.flags;

public interface Completable 
{
	boolean isDone();
	
	void addListener(CompletionListener listener);
	
	void removeListener(CompletionListener listener);
}
