package nx.core.pattern.v01;

import java.io.Serializable;

/**
 * A named variable of a pattern that stands for a node of the given type.
 */
public class TypedVariable<GType> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final Class<GType> type;

    public TypedVariable(final String name, final Class<GType> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        // The type is not checked in the constructor, so a null type throws here. Example:
        // Variable(x: java.lang.String).
        return "Variable(" + name + ": " + type.getName() + ")";
    }

}
