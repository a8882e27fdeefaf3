/*
 * Static entry points that each return a new builder for one kind of store statement: insert,
 * append, put, remove or replace. Every call creates a fresh instance, so no builder is shared
 * between callers.
 */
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
 
  public final static InsertStart newInsertStore() {
    return new InsertStart();
  }
  
  public final static StatementBuilder newAppendStore() {
    return new StatementBuilder();
  }
  
  public final static PutBuilder newPutStore() {
    return new PutBuilder();
  }
  
  public final static RemoveBuilder newRemoveStore() {
    return new RemoveBuilder();
  }
  
  public final static ReplaceStart newReplaceStore() {
    return new ReplaceStart();
  }
}
