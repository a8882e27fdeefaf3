package nx.sync.internal.syncworker;

/**
 * The state of the commits of a worker: requests not sent, sent and not answered, and answers not
 * yet carried out.
 */
public interface ProcessState {

}
