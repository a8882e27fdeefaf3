/*
 * Mutable holder whose public cause field carries a Throwable between handlers.
 */
package nx.remote;

public class ExceptionHolder {

  public Throwable cause;

}
