/*
 * Removes one child from one parent on a network, but only after confirming that the parent
 * actually has that child.
 */
package nx.core.grammars.nx;

import common.validation.Checks;

import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.domain.Outcome;
import nx.core.nodes.v01.Reference;

public class RemoveChildGrammar {

    private final Object child;
    private final Object parent;

    public RemoveChildGrammar(Object child, Object parent) {
        super();
        this.child = child;
        this.parent = parent;
    }

    public Outcome<?> apply(Network network) {
        
        // The hasChild query runs first. If it returns false, the state check fails and no removal
        // statement is executed.
        Checks.checkState(
                (Boolean)NodeLookup.newNodeGrammar().checkedNode(parent).hasChild(child).run(network),
                "Cannot remove node [%s] from [%s]. Node not defined in children",
                child, parent);
        
        // The removal statement takes the parent's reference, looked up on the same network,
        // rather than the parent object itself.
        Reference<?> parentReference = NodeLookup.referenceGrammar(parent).run(network);
        return network.execute(nx.core.Statements.removeChild()
                .child(child).from(parentReference));
    }




    

}
