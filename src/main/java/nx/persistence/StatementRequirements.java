/*
 * Works out which node ids a network statement reads or changes. collectRequiredIds sorts
 * statements by kind and resolves their nodes to addresses through addNodeId. addModifiedIds and
 * addNewIds convert modifying statements into managed form through StatementConverter and read
 * their affected nodes or values. The remaining static members pair statements, convert them,
 * reject kinds that are not persisted and extract the addressable tree below a node.
 */
package nx.persistence;

import common.validation.Checks;

import de.mxro.matching.core.Matchers;

import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Tree;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.Delegating;
import nx.core.statements.HasNode;
import nx.core.statements.IsModifiying;
import nx.core.statements.IsQuery;
import nx.core.statements.ParentChildStatement;
import nx.core.statements.v01.GetNodeFromIdStatement;
import nx.core.statements.v01.GetNodeIndexStatement;
import nx.core.statements.v01.GetOwnerStatement;
import nx.core.statements.v01.IsDefinedStatement;
import nx.core.statements.v01.IsReferenceStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.UntranslatedStatementProxy;
import nx.core.utils.Require;
import nx.persistence.impl.StatementConverter;
import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedInsertStatement;
import nx.persistence.statements.v01.ManagedLeaveUnchangedStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.persistence.statements.v01.ManagedRemoveConnectionStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;
import nx.persistence.statements.v01.ManagedReplaceStatement;
import nx.persistence.statements.v01.ManagedRetrievingStatement;
import nx.persistence.statements.v01.ManagedStatementPair;

public class StatementRequirements {

  public final static Class<?>[] persistedClasses = new Class<?>[] { PersistedNode.class,
      ManagedAppendStatement.class, ManagedInsertStatement.class,
      ManagedLeaveUnchangedStatement.class, ManagedPutStatement.class,
      ManagedRemoveConnectionStatement.class, ManagedRemoveFromNetworkStatement.class,
      ManagedReplaceStatement.class, ManagedModifiyingStatement.class,
      ManagedRetrievingStatement.class, ManagedStatementPair.class };

  /**
   * The result of collectModifiedIds is discarded and ids itself is returned, so a query statement
   * leaves ids unchanged instead of substituting the empty list.
   */
  public static List<String> addModifiedIds(final List<String> ids,
      final AbstractNetworkStatement<?, ?> statement, final Network network) {

    collectModifiedIds(ids, statement, network, false);
    return ids;

  }

  /**
   * Works like addModifiedIds, but collects the affected values, each resolved to an address
   * through the network, instead of the affected nodes.
   */
  public static List<String> addNewIds(final List<String> ids, final AbstractNetworkStatement<?, ?> statement,
      final Network network) {

    collectModifiedIds(ids, statement, network, true);
    return ids;

  }

  /**
   * Unwraps at most one managed wrapper and then at most one Delegating layer, in that
   * order. A modifying statement of no listed kind falls through to the retrieving checks. A
   * statement matching no branch throws IllegalStateException.
   */
  public static List<String> collectRequiredIds(final List<String> ids,
      AbstractNetworkStatement<?, ?> s, final Network network) {

    if (s instanceof ManagedRetrievingStatement) {
      // unwrap decorator
      s = ((ManagedRetrievingStatement) s).getOriginalStatement();
    } else if (s instanceof ManagedModifiyingStatement) {
      // unwrap decorator
      s = ((ManagedModifiyingStatement) s).getStatement();
    }
    
    if (s instanceof Delegating) {
      s = (AbstractNetworkStatement<?, ?>) ((Delegating<?>)s).getDelegate();
    }

    // Modifying kinds are tested in this order. A remove records both ends. A parent-child
    // statement records the parent, and the child only when it is Addressable.
    if (s instanceof IsModifiying<?>) {
      if (s instanceof RemoveStatement) {
        addNodeId(ids, ((RemoveStatement) s).getFromObject(), network);
        addNodeId(ids, ((RemoveStatement) s).getWhichObject(), network);

        return ids;
      }

      if (s instanceof ParentChildStatement) {
        addNodeId(ids, ((ParentChildStatement) s).getParentNode(), network);

        if (((ParentChildStatement) s).getChildNode() instanceof Addressable) {
          addNodeId(ids, ((ParentChildStatement) s).getChildNode(), network);
        }

        return ids;
      }

      if (s instanceof PutStatement) {
        addNodeId(ids, ((PutStatement) s).getNode(), network);
        return ids;
      }

      if (s instanceof HasNode) {
        addNodeId(ids, ((HasNode<?>) s).getNode(), network);
        return ids;
      }
    }

    // This is only an assertion: with assertions off, a statement of another kind still goes
    // through the query checks below and, matching none, ends in the IllegalStateException.
    assert (s instanceof IsQuery);
    
    // These two statements carry an id directly, which is added as it is, without being resolved
    // in network.
    if (s instanceof GetNodeFromIdStatement) {
      ids.add(((GetNodeFromIdStatement) s).getNodeId());
      return ids;
    }

    if (s instanceof IsReferenceStatement) {
      final String id = ((IsReferenceStatement) s).getNodeId();
      ids.add(id);
      return ids;
    }

    if (s instanceof GetOwnerStatement) {
      addNodeId(ids, ((GetOwnerStatement) s).getNode(), network);

      return ids;
    }
    
    if (s instanceof GetNodeIndexStatement) {
      addNodeId(ids, ((GetNodeIndexStatement) s).getNode(), network);

      return ids;
    }
    
    // Catches any other statement exposing a single node, after the specific query types have had
    // their own branches.
    if (s instanceof HasNode) {
      addNodeId(ids, ((HasNode<?>) s).getNode(), network);

      return ids;
    }

    throw new IllegalStateException(
        "Required nodes for statement could not be determined [" + s + "]");
  }

  public static ModifyingStatementPair pairStatements(
      final ModifyingStatement inverseStatement, final ModifyingStatement originalStatement) {

    return new ManagedStatementPair(inverseStatement, originalStatement);
  }

  public static <GPContext extends Network> ModifyingStatement toModifying(
      final AbstractNetworkStatement<?, GPContext> statement, final Network network) {
    return StatementConverter.toModifying(statement, network);
  }
  
	/**
	 * Defined-checks and untranslated proxies are not persisted; every other statement is.
	 */
	public static boolean isPersistable(final AbstractNetworkStatement<?, ?> statement) {

		if (statement instanceof IsDefinedStatement) {
			return false;
		}

		if (statement instanceof UntranslatedStatementProxy) {
			return false;
		}

	  return true;
	}


  /**
   * The pattern tree passed to extractFrom accepts nodes that are Addressable, are not temporary
   * decorators and differ from the instance's own node id. That id is computed once, through
   * nodeIdGrammar, before extraction starts.
   */
  public final static <GType extends Addressable> Tree<GType> retrieveTree(
      final GType instance, final Network network) {
    
    
    return network.execute(
        NetworkGrammarFactory.extractGrammar()
            .startingAt(instance)
            .extractFrom(
                CoreUtils.newTree(Matchers.allOf(NodeLookup.isInstanceOf(Addressable.class),
                    Matchers.not(NodeLookup.isInstanceOf(TemporaryAddressableDecorator.class)),
                    Matchers.not(Matchers
                        .equalTo(network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf(instance))))))));

  }

  public static <GPContext extends Network, GPResult> RetrievingStatement<GPResult> toRetrieving(
      final AbstractNetworkStatement<GPResult, GPContext> statement, final Network network) {
    return StatementConverter.toRetrieving(statement, network);
  }

  private static void addNodeId(final List<String> ids, final Object node, final Network network) {
    // The node must be Addressable or defined in network; its id is then the address that the
    // reference grammar returns for it.
    Checks.ensure(node instanceof Addressable || NodeLookup.newNodeGrammar().checkedNode(node).isDefined().run(network), "No id can be determined for non-addressable node [%s]", node);

    final String id = NodeLookup.referenceGrammar(node).run(network).getAddress();
    ids.add(id);
  }

  /**
   * Unwraps one Delegating layer. Retrieving statements return the shared empty list and
   * leave ids unchanged. Modifying statements are converted first and must become a
   * ManagedModifiyingStatement, otherwise IllegalStateException.
   */
  private static List<String> collectModifiedIds(final List<String> ids,
      final AbstractNetworkStatement<?, ?> statement, final Network network, final boolean newOnly) {
    AbstractNetworkStatement<?, ?> s;
    // Only one Delegating layer is removed; a delegate that itself delegates is passed on
    // unchanged.
    if (statement instanceof Delegating) {
      s = (AbstractNetworkStatement<?, ?>) ((Delegating<?>)statement).getDelegate();
    } else {
      s = statement;
    }
    
    // Tested before IsQuery, so the managed wrapper is caught even if it does not implement
    // that interface.
    if (s instanceof ManagedRetrievingStatement) {
      return Require.getEmptyStrings();
    }

    if (s instanceof IsQuery) {
      return Require.getEmptyStrings();
    }

    AbstractNetworkStatement<?, ?> modifying;
    // Conversion turns a plain modifying statement into its managed form. A statement that is
    // neither modifying nor a query is passed on as is and must already be managed.
    if (s instanceof IsModifiying<?>) {
      modifying = toModifying(s, network);
    } else {
      modifying = s;
    }

    if (modifying instanceof ManagedModifiyingStatement) {
      // newOnly selects the affected values, resolved to addresses through the network, instead of
      // the affected nodes, whose addresses are read directly.
      if (newOnly) {
        addNodeIds(ids, ((ManagedModifiyingStatement) modifying).getAffectedValues(), network);
      } else {
        final List<Addressable> idsAddressable = ((ManagedModifiyingStatement) modifying).getAffectedNodes();
        addAddressableIds(ids, idsAddressable, network);
      }

      return ids;
    }

    throw new IllegalStateException("Modified nodes cannot be determined for statement ["
        + statement + "]");
  }
  
  private static void addAddressableIds(final List<String> ids, final List<Addressable> idsAddressable, final Network network) {
    // Addresses are appended in list order, and duplicates are not filtered, here or in
    // addNodeIds.
    for (Addressable a : idsAddressable) {
      final String id = a.getAddress();
      ids.add(id);
    }
    
  }
  
  private static void addNodeIds(final List<String> ids, final List<Object> objects, final Network network) {
    for (Object node : objects) {
      final String id = NodeLookup.referenceGrammar(node).run(network).getAddress();
      ids.add(id);
    }
    
  }
}
