package nx.sync.grammars;

/**
 * Stands for the node a committed version changes; nothing reads the node, so it is not kept.
 */
public class NodeDescription {

}
