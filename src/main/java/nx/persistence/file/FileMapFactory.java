/*
 * Builds a file-backed map rooted at the absolute path of a directory; the existence and directory
 * checks run only when Java assertions are enabled.
 */
package nx.persistence.file;

import de.mxro.async.map.AsyncMap;
import de.mxro.serialization.Serializer;

import java.io.File;

public class FileMapFactory {

	public static AsyncMap<String, Object> newFileMap(File directory,
			Serializer serializer) {
		assert directory.exists();
		assert directory.isDirectory();

		return new nx.persistence.file.impl.FileAsyncMap(directory.getAbsolutePath(), serializer);
	}
	
}
