package nx.core.domain;

/**
 * The result of a modifying statement: the statement re-expressed by address.
 */
public interface Change<GType> extends Outcome<GType> {

}
