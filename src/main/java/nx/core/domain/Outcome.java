package nx.core.domain;

import nx.core.statements.IsModifiying;

/**
 * The outcome of a change to a network; its resolved statement repeats the change on another
 * network.
 */
public interface Outcome<GType> extends Version<GType> {

    /**
     * Executing this on another network repeats the change there.
     */
    IsModifiying<?> getResolvedStatement();

}
