/*
 * Reports the outcome of one monitored fetch: either completion, or failure with a cause.
 */
package nx.sync.cache.node;

interface CompletionCallback {
    void complete();

    void fail(final Throwable error);
}
