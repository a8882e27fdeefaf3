package nx.persistence.statements.v01;

import nx.persistence.ModifyingStatement;
import nx.persistence.ModifyingStatementPair;

/**
 * The two forms of an applied statement: the one that reverses it first, then the one that repeats
 * it.
 */
public class ManagedStatementPair implements ModifyingStatementPair {

	private static final long serialVersionUID = 1L;

	/**
	 * Order matters: first reverses the statement and second repeats it, so swapping them turns an
	 * undo into a redo.
	 */
	private final ModifyingStatement first;
	private final ModifyingStatement second;

	public ManagedStatementPair(final ModifyingStatement first, final ModifyingStatement second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public ModifyingStatement getFirst() {
		return this.first;
	}

	@Override
	public ModifyingStatement getSecond() {
		return this.second;
	}

	@Override
	public String toString() {
		return "Pair(" + this.first + ", " + this.second + ")";
	}

}
