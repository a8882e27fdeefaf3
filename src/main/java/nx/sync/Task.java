package nx.sync;

public abstract interface Task
{

    /**
     * A unit of work handed to SyncController.schedule.
     */
    public abstract void run();

}
