/*
 * A version made of two modifying statements, a first and a second.
 */
package nx.persistence;

import nx.core.domain.Version;

public interface ModifyingStatementPair extends Version<ModifyingStatement> {
  public ModifyingStatement getFirst();
  public ModifyingStatement getSecond();
}
