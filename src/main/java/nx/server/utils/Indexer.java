/*
 * Interface that maps any object to an int through computeIndex.
 */
package nx.server.utils;

public abstract interface Indexer
{

    public abstract int computeIndex(Object o);

}
