package one.core.callback.result;

import java.util.List;

import one.core.domain.DomainContext;

/**
 * A list of nodes found in a client.
 */
public class ListResult {

    private final List<?> list;

    public ListResult(final DomainContext domain, final List<?> list) {
        // The list is kept as given, not copied; changes to it show through getList.
        this.list = list;
    }

    public List<?> getList() {
        return list;
    }
}
