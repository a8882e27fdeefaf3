/*
 * Package-private holder behind every SyncFlags factory; both flags are final and fixed at
 * construction.
 */
package nx.sync.flags;

class SyncFlagsImpl extends SyncFlags
{
	private final boolean first;
	private final boolean second;
	
	public SyncFlagsImpl(boolean first, boolean second)
	{
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean isFirst()
	{
		return first;
	}

	@Override
	public boolean isSecond()
	{
		return second;
	}
	
}
