/*
 * Holds one modifying statement as the outcome of a change: it is returned as the resolved
 * statement and shown in toString, for example Version(s) for statement s.
 */
package nx.core.domain;

import nx.core.statements.IsModifiying;

/**
 * A change that wraps the resolved modifying statement.
 */
public class ModifyingVersion<GType> implements Change<GType> {

    private static final long serialVersionUID = 1L;

    private final IsModifiying<?> statement;

    public ModifyingVersion(final IsModifiying<?> statement) {
        this.statement = statement;
    }

    @Override
    public IsModifiying<?> getResolvedStatement() {
        return statement;
    }

    @Override
    public String toString() {
        return "Version(" + statement + ")";
    }

}
