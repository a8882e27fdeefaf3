package nx.sync;

public abstract interface Task
{

    /**
     * A unit of work handed to SyncController.whenDone.
     */
    public abstract void run();

}
