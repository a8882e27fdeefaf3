package nx.core.domain;

import java.io.Serializable;

/**
 * What a statement that changes a network produced.
 */
public interface Version<GType> extends Serializable {

}
