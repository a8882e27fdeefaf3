package nx.core.domain;

/**
 * Statements, that can be evaluated in a context implement this interface.
 *
 * @param <GResult> Type of the result, that is the result if evaluating.
 * @param <GContext> Type of the context instance, in which this value gets
 *                   evaluated.
 */
public interface ContextEvaluator<GResult, GContext> {

	/**
	 * Evaluate this statement in given context
	 * @param context Context to evaluate with.
	 * @return Result of the evaluation.
	 */
	GResult apply(GContext context);
}
