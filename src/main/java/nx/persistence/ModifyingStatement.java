package nx.persistence;

import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.IsModifiying;
import nx.persistence.statements.v01.ManagedStatement;

/**
 * An {@link AddressableStatement} that is associated to a modification performed on a network.
 */
public interface ModifyingStatement extends AddressableStatement<ModifyingStatementPair>, ManagedStatement {

  /**
   * Describes the change this statement makes to the network.
   */
  public IsModifiying.Modification getModification();
  
  /**
   * Returns the underlying network statement that performs the modification.
   */
  public AbstractNetworkStatement<?, ?> getStatement();
}
