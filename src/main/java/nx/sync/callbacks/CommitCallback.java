/*
 * Callbacks a strategy uses to report the outcome of committing a version pair: a link to the
 * server's version, a validation failure, cancellation, completion or an error.
 */
package nx.sync.callbacks;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.handlers.ErrorHandler;
import nx.versions.nodes.v01.ChainedVersionData;

public interface CommitCallback extends ErrorHandler
{
	void onLinked(Reference<ChainedVersionData> serverVersion, int number, Reference<ChainedVersionData> sentVersion);
	
	void onValidationFailed( ChainedVersionData node, ValidationMessage error );
	
	void onCancelled();
	
	void onDone();
	
	@Override
	void onError(Throwable ps);
}
