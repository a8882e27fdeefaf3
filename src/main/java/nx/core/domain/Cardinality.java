package nx.core.domain;

import java.io.Serializable;

import nx.core.internal.matcher.engine.CardinalityManager;

/**
 * Describes how often an object may occur; each subclass yields a CardinalityManager that counts
 * occurrences.
 */
public abstract class Cardinality<GObject> implements Serializable {

	// #########################################################################
	// # Fields

	/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Never assigned in this class, so getObject returns null unless a subclass or deserialization
	 * sets it.
	 */
	private GObject ofObject;

	// #########################################################################
	// # Methods

	public Object getObject() {
		return ofObject;
	}

	public abstract CardinalityManager createManager();

	/**
	 * Class, which describes, that a item can occur multiple times.
	 */
	public static class AnyNumberOf<GObject> extends Cardinality<GObject> {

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
			return new CardinalityManager(CardinalityManager.Mode.ANY, 0);
		}
	}

	/**
	 * Class, which describes, that a item may not occur.
	 */
	public static class None<GObject> extends Cardinality<GObject> {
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
			return new CardinalityManager(CardinalityManager.Mode.NONE, 0);
		}
	}

	/** Class, which describes, that a item has to occur exactly one time. */
	public static class One<GObject> extends Cardinality<GObject> {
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
			return new CardinalityManager(CardinalityManager.Mode.EXACTCOUNT, 1);
		}
	}
}
