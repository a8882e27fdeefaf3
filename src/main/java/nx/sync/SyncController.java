/*
 * Interface grouping completion listeners, an active flag, and whenDone, which takes a Task.
 */
package nx.sync;

public abstract interface SyncController
{

    public abstract void addListener(SyncCompletion completion);

    public abstract void removeListener(SyncCompletion completion);

    public abstract boolean isActive();

    public abstract void setActive(boolean flag);

    public abstract void whenDone(Task task);

}
