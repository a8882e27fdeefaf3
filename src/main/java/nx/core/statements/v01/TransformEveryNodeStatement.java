/*
 * Internal statement that transforms nodes from a start node and returns the resulting tree. It
 * wraps a caller's transformer and passes it, with the start node, to a new EveryNodeTransformer
 * on each apply.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeWithId;
import nx.core.domain.Transformer;
import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.internal.traversal.EveryNodeTransformer;
import nx.core.nodes.v01.SerializableNodeTransformation;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;

public class TransformEveryNodeStatement implements Serializable, InternalNetworkStatement<Tree<?>>, HasNode<Object> {

	private static final long serialVersionUID = 1L;

	private final Object startingAt;
	private final SerializableNodeTransformation transformation;

	@Override
	public Tree<?> apply(final TreeResult treeResult) {
		return new EveryNodeTransformer(startingAt,
				transformation).apply(treeResult);
	}

	public TransformEveryNodeStatement(final Object startingAt, final Transformer transformer) {
		this.startingAt = startingAt;
		// Keeps the id of the original node on the transformed node.
		this.transformation = new SerializableNodeTransformation() {
			private static final long serialVersionUID = 1L;

			@Override
			public Object transform(final Network network, final Object node) {
				// The transformer's result is tagged with the id the network reports for the input
				// node. For example, a node whose id is a yields a new object carrying id a.
				final Object nodeTransformationResult = transformer.transform(network, node);
				return NodeWithId.of(nodeTransformationResult)
						.withId(network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf(node)));
			}
		};
	}

	@Override
	public Object getNode() {
		return startingAt;
	}
}
