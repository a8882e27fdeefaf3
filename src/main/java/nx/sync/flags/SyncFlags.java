/*
 * Pair of booleans marking first, second, both or neither. The four constants cover every
 * combination, but each factory call builds a new SyncFlagsImpl, so compare through isFirst and
 * isSecond rather than with ==.
 */
package nx.sync.flags;

public abstract class SyncFlags 
{
	public static final SyncFlags NEITHER = createNeither( );
	public static final SyncFlags BOTH = createBoth();
	public static final SyncFlags FIRST_ONLY = createFirstOnly(); 
	public static final SyncFlags SECOND_ONLY = createSecondOnly();
	
	public abstract boolean isFirst();
	public abstract boolean isSecond();
	
	public static SyncFlags createSecondOnly() 
	{
		return new SyncFlagsImpl(false, true);
	}
	
	public static SyncFlags createFirstOnly() 
	{
		return new SyncFlagsImpl(true, false);
	}
	
	public static SyncFlags createBoth() 
	{
		return new SyncFlagsImpl(true, true);
	}
	
	public static SyncFlags createNeither()
	{
		return new SyncFlagsImpl(false, false);
	}
	
}
