/*
 * Signals that one queued request has finished, whether by answer, failure or timeout.
 */
package nx.server.internal.handlers;

interface CompletionListener {
	void onComplete();
}
