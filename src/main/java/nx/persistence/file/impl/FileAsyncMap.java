/*
 * Keeps each key's value as a serialized object in its own .dat file under a root directory, with
 * KeyPaths turning the key into a relative path. Reads and writes run synchronously on the
 * caller's thread, and the async get and put only wrap getSync and putSync. Removal deletes the
 * file and then hands off to FileDeleteThread, which checks the result, retries through
 * deleteWithRetries and prunes empty parent directories. Because of that handoff, remove's
 * callback usually runs on another thread. start, stop, commit and performOperation keep no state
 * and do no work.
 */
package nx.persistence.file.impl;

import common.paths.KeyPaths;
import common.utils.Utils;

import de.mxro.async.callbacks.SimpleCallback;
import de.mxro.async.callbacks.ValueCallback;
import de.mxro.async.jre.AsyncJre;
import de.mxro.async.map.AsyncMap;
import de.mxro.async.map.operations.ClearCacheOperation;
import de.mxro.async.map.operations.MapOperation;
import de.mxro.serialization.Serializer;
import de.mxro.serialization.streams.StreamAdapters;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileAsyncMap implements AsyncMap<String, Object> {

	private final String directory;
	private final Serializer serializer;

	public FileAsyncMap(final String directory, final Serializer serializer) {

		// pathFor appends the key path to this string with no separator in between, so the
		// normalized form decides where files land.
		this.directory = Utils.normalizePath(directory);
		this.serializer = serializer;
	}

	@Override
	public void get(final String key, final ValueCallback<Object> callback) {
		// Exceptions from getSync are thrown straight to the caller; they do not reach the
		// callback.
		final Object result = getSync(key);

		callback.onSuccess(result);
	}

	@Override
	public void put(final String key, final Object value,
			final SimpleCallback callback) {
		// Any exception from the write, already wrapped by putSync, goes to onFailure, and
		// onSuccess is skipped.
		try {
			putSync(key, value);
		} catch (Exception e) {
			callback.onFailure(e);
			return;
		}

		callback.onSuccess();
	}

	@Override
	public void remove(final String key, final SimpleCallback callback) {
		// Each retry waits about 20 ms inside FileDeleteThread. Starting at 100 allows 101 delete
		// attempts, with counts 100 down to 0, before the callback gets a failure.
		deleteWithRetries(key, callback, 100);
	}

	/**
	 * Walks upward, deleting each empty directory, and stops at the first one that is missing, not
	 * a directory, not empty, or equal to the root. Example: removing root/a/b/x.dat with nothing
	 * else under a deletes b, then a, and stops at root.
	 */
	void deleteEmptyParents(final File file) {
		if (!file.exists())
			return;
		if (!file.isDirectory())
			return;

		if (file.list().length == 0 && !file.equals(new File(this.directory))) {
			File parent = file.getParentFile();

			file.delete();

			deleteEmptyParents(parent);
		}
	}

	/**
	 * If the file is already absent, the callback runs at once on the calling thread. Otherwise it
	 * runs later on a FileDeleteThread.
	 */
	void deleteWithRetries(final String key,
			final SimpleCallback callback, final int retries) {
		File f = pathFor(key);

		if (!f.exists()) {
			callback.onSuccess();
			return;
		}

		assert f.exists();
		assert f.canWrite() : "No write access for file [" + f + "]";

		final File parent = f.getParentFile();

		// The return value of delete is ignored because the thread decides success by checking
		// whether the file still exists.
		f.delete();

		final FileDeleteThread thread = new FileDeleteThread(this, callback,
				f, parent, retries, key);
		thread.start();

		assert !f.exists();
	}

	/**
	 * Every operation is ignored, and the map is left unchanged.
	 */
	@Override
	public void performOperation(MapOperation nop) {

		// NOP
		boolean clearCache = nop instanceof ClearCacheOperation;
	}

	/**
	 * Writes a 4-byte big-endian length followed by the serialized bytes. A 10-byte value
	 * therefore gives a 14-byte file. Any failure is rethrown as IllegalStateException naming the
	 * key.
	 */
	@Override
	public void putSync(final String key, final Object value) {
		try {
			ByteArrayOutputStream obs = new ByteArrayOutputStream();
			this.serializer.serialize(value, StreamAdapters.toOutput(obs));

			byte[] data = obs.toByteArray();

			int length = data.length;

			// Check if the file does already exist. If so, it will be
			// overwritten.
			File file = fileFor(key);

			FileOutputStream fos = null;
			FileChannel fc = null;

			try {
				fos = new FileOutputStream(file);
				fc = fos.getChannel();

				// The buffer is sized exactly for the prefix plus the data, so the limit stays at
				// 4 + length after the puts.
				ByteBuffer buff = ByteBuffer.allocate(4 + data.length)
						.putInt(length);
				buff.put(data);

				// After the puts the position is at the end; rewinding it to 0 makes the write
				// send the whole buffer from the start.
				buff.rewind();
				fc.write(buff);
				fc.close();

			} finally {
				if (fc != null)
					fc.close();
				if (fos != null)
					fos.close();
			}
		} catch (Throwable t) {
			throw new IllegalStateException(
					"Exception while writing value for key [" + key + "]", t);
		}
	}

	/**
	 * Returns null when no regular file exists for the key. Otherwise it reads the length prefix
	 * written by putSync and then exactly that many bytes for the serializer. Any error is wrapped
	 * in IllegalStateException.
	 */
	@Override
	public Object getSync(final String key) {

		if (!hasEntry(key)) {
			return null;
		}

		try {

			File file = pathFor(key);

			FileInputStream fin = new FileInputStream(file);

			try {
				FileChannel fileChannel = fin.getChannel();

				//
				// Read the first 4 Bytes representing the length of the following
				// byte content
				//
				ByteBuffer lengthPart = ByteBuffer.allocate(4);
				fileChannel.read(lengthPart);

				lengthPart.rewind();
				int size = lengthPart.getInt();

				// 
				// Read the bytes
				//
				ByteBuffer objectPart = ByteBuffer.allocate(size);
				// The buffer's backing array is exactly size bytes long, so the whole array is
				// what gets deserialized.
				fileChannel.read(objectPart);

				ByteArrayInputStream bis = new ByteArrayInputStream(
						objectPart.array());

				Object result = this.serializer.deserialize(StreamAdapters.toInput(bis));

				return result;
			} finally {
				fin.close();
			}
		} catch (Throwable t) {
			throw new IllegalStateException(t);
		}
	}

	/**
	 * Returns a file to write the data for the given key to.
	 */
	public File fileFor(final String key) {
		// An existing entry keeps its path and is overwritten. Otherwise createFile makes the
		// parent directories and an empty file.
		if (hasEntry(key)) {
			return pathFor(key);
		}

		return createFile(key);
	}

	/**
	 * @return true if there is an entry stored for the given key.
	 */
	public boolean hasEntry(final String key) {
		File file = pathFor(key);

		// A directory at the entry path does not count as an entry.
		return (file.exists() && !file.isDirectory());
	}

	/**
	 * @return the path of the file, whereas the file may or may not exist.
	 */
	protected File pathFor(final String key) {
		// Example: key k becomes directory + KeyPaths.toPath(k) + ".dat".
		String path = KeyPaths.toPath(key);

		return new File(this.directory + path + ".dat");
	}

	@Override
	public void removeSync(final String key) {
		// Blocks until remove's callback fires, which includes the retries on FileDeleteThread.
		AsyncJre.waitFor(new RemoveDeferred(this, key));
	}

	public File createFile(final String key) {
		final File file = pathFor(key);

		final File parent = new File(Utils.normalizePath(file.getParent()));

		// Create the parent directory, if required
		if (!parent.exists() || !parent.isDirectory()) {
			// mkdirs can return false when another thread created the directory first, so the
			// assertion also accepts a parent that exists.
			boolean result = parent.mkdirs();
			assert (result || parent.exists()) : "Could not create directoy ["
					+ parent + "] ";
		}

		assert parent.exists() : "Parent directory [" + parent
				+ "] could not be created.";

		try {
			// createNewFile returns false without error when the file already exists, and that
			// case is still returned as usable.
			file.createNewFile();
			assert file.exists() : "File could not be created [" + file + "]";
			return file;
		} catch (IOException e) {
			// An IOException is tolerated when the file exists anyway.
			if (file.exists())
				return file;

			throw new IllegalStateException("File could not be created: "
					+ file, e);
		}
	}

	@Override
	public void start(SimpleCallback callback) {
		callback.onSuccess();
	}

	@Override
	public void stop(SimpleCallback callback) {
		callback.onSuccess();
	}

	/**
	 * putSync has already written everything to disk, so commit reports success at once.
	 */
	@Override
	public void commit(SimpleCallback callback) {
		callback.onSuccess();
	}
}
