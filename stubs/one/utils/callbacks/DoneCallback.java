package one.utils.callbacks;

/**
 * Stand-in for an outside utility library: told once something is done.
 */
public interface DoneCallback {

    public void onDone();

}
