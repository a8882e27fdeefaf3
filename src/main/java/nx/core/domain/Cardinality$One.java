package nx.core.domain;

import nx.core.internal.matcher.engine.CardinalityManager;
import nx.core.internal.matcher.engine.CardinalityManager$Mode;

/** Class, which describes, that a item has to occur exactly one time. */
public class Cardinality$One<GObject> extends Cardinality<GObject> {
/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;
	/* (non-Javadoc)
	 * @see nx.core.domain.Cardinality#createManager()
	 */
	@Override
	public CardinalityManager createManager() {
		// EXACTCOUNT with 1: the item must occur exactly once.
		return new CardinalityManager(CardinalityManager$Mode.EXACTCOUNT, 1);
	}
}
