package one.core.callback;

/**
 * Receives a seed: its id and the seed itself, or the failure.
 */
public abstract class ReferenceStringCallback {

    /**
     * The id comes first, then the seed; both are strings, so their order matters to implementers.
     */
    public abstract void onSeeded(String guid, String seed);

    public abstract void onFailure(Throwable t);

}
