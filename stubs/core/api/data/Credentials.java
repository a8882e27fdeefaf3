package core.api.data;

/**
 * Stand-in for an outside client API: the credentials of a session. Callers use it only as a type.
 */
public interface Credentials {

}
