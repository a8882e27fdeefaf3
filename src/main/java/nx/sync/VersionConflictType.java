package nx.sync;

/**
 * How a committed version relates to the versions on the server: based on the latest one, on
 * another one, or on more versions than the server has.
 */
public enum VersionConflictType {
    NO_CONFLICT, WRONG_VERSION_ON_SERVER, TOO_OLD_VERSION_ON_SERVER
}
