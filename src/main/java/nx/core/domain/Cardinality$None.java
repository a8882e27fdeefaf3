package nx.core.domain;

import nx.core.internal.matcher.engine.CardinalityManager;
import nx.core.internal.matcher.engine.CardinalityManager$Mode;

/**
 * Class, which describes, that a item may not occur.
 */
public class Cardinality$None<GObject> extends Cardinality<GObject> {
	/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

// #########################################################################
	// # Methods

	/* (non-Javadoc)
	 * @see nx.core.domain.Cardinality#createManager()
	 */
	@Override
	public CardinalityManager createManager() {
		// NONE mode: the item must not occur, so the expected count is 0.
		return new CardinalityManager(CardinalityManager$Mode.NONE, 0);
	}
}
