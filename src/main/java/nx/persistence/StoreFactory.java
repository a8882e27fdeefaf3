package nx.persistence;

import nx.persistence.builder.InsertStart;
import nx.persistence.builder.PutBuilder;
import nx.persistence.builder.RemoveBuilder;
import nx.persistence.builder.ReplaceStart;
import nx.persistence.builder.StatementBuilder;

/**
 * Provides different store builder.
 */
public class StoreFactory {
 
  /**
   * Each factory method returns a new builder on every call; no instance is shared between
   * callers.
   */
  public final static InsertStart newNodeStore() {
    return new InsertStart();
  }
  
  public final static StatementBuilder newNetworkStore() {
    return new StatementBuilder();
  }
  
  public final static PutBuilder newAreaStore() {
    return new PutBuilder();
  }
  
  public final static RemoveBuilder newRetrieveStore() {
    return new RemoveBuilder();
  }
  
  public final static ReplaceStart newBulkStore() {
    return new ReplaceStart();
  }
}
