package nx.persistence.statements.v01;

import java.util.List;

import nx.core.Addressable;

/**
 * A statement managed for persistence: it names the nodes it changes and the values it adds.
 */
public interface ManagedStatement {

	/**
	 * The nodes whose children or values the statement changes.
	 */
	public List<Addressable> getAffectedNodes();

	/**
	 * The values the statement adds to the network.
	 */
	public List<Object> getAffectedValues();

}
