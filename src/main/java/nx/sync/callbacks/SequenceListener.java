/*
 * Reports progress over a sequence of pending versions: a conflict or validation failure at a
 * given index, then the end.
 */
package nx.sync.callbacks;

import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.VersionConflictType;
import nx.versions.nodes.v01.ChainedVersionData;

public interface SequenceListener 
{
	void onFinished();
	
	void onConflict( int index, VersionConflictType error );

	void onValidationFailed(int index, ChainedVersionData node, ValidationMessage error);
	
}
