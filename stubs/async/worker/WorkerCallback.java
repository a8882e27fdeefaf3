package async.worker;

/**
 * Stand-in for an outside worker library: ends the round of a SequentialWorker.
 */
public interface WorkerCallback {

    public void onDone();

}
