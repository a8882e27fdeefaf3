package async.worker;

/**
 * Stand-in for an outside worker library: the outcome of shutting a worker down.
 */
public interface WorkerShutdownCallback {

    public void onSuccess();

    public void onFailure(Throwable t);

}
