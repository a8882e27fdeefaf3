/*
 * Counts commits in flight per node URL in a HashMap, treating a missing key as zero and removing
 * a key once its count returns to zero, so the map only holds URLs with outstanding commits.
 */
package nx.sync.internal.syncworker.operations;

import java.util.HashMap;
import java.util.Map;

public class CommitCounter {

	private final Map<String,Integer> commitCounts;


	public CommitCounter(){
		commitCounts = new HashMap<String,Integer>();
	}

	public int getCount(String nodeUrl){
		return !commitCounts.containsKey(nodeUrl) ? 0 : commitCounts.get(nodeUrl);
	}

	public void increment(String nodeUrl){
		int commitCount = getCount(nodeUrl);
		commitCounts.put(nodeUrl, commitCount + 1);
		assert(commitCount + 1 == getCount(nodeUrl));
	}

	public void decrement(String nodeUrl){
		int commitCount = getCount(nodeUrl);

		assert(commitCount - 1 >= 0) : "commitCount should never be decremented to less than 0.";


		// Removing the entry instead of storing 0 lets getCount report zero through its
		// missing-key branch.
		if(commitCount - 1 == 0)
			commitCounts.remove(nodeUrl);
		else
			commitCounts.put(nodeUrl, commitCount - 1);

		assert(commitCount - 1 == getCount(nodeUrl));
	}
}
