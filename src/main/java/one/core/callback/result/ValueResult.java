package one.core.callback.result;

import one.core.domain.DomainContext;

/**
 * A statement outcome other than a node, given by a code and a message.
 */
public class ValueResult {

    private final String code;
    private final String message;

    /**
     * Code and message are stored as given, without checks.
     */
    public ValueResult(final DomainContext domain, final String code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The code gives the kind of outcome; getMessage explains it.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
