package nx.core.domain;

import nx.core.internal.matcher.engine.CardinalityManager;
import nx.core.internal.matcher.engine.CardinalityManager$Mode;

/**
 * Class, which describes, that a item can occur multiple times.
 */
public class Cardinality$AnyNumberOf<GObject> extends Cardinality<GObject> {

	/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see nx.core.domain.Cardinality#createManager()
	 */
	@Override
	public CardinalityManager createManager() {
		// ANY mode places no limit on count; the 0 is passed as the count argument.
		return new CardinalityManager(CardinalityManager$Mode.ANY, 0);
	}
}
