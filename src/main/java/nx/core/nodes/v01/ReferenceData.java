/*
 * Identifies a node by address alone. `hashCode` and `equals` use only the address, and a null
 * address equals another null address. Any two `ReferenceData` objects with the same address are
 * equal, whatever their type argument and whatever subclass they are.
 */
package nx.core.nodes.v01;

/**
 * A reference that holds just the address of the node it points to.
 */
public class ReferenceData<GType> implements Reference<GType> {

    private static final long serialVersionUID = 1L;

    private final String address;

    public ReferenceData(final String address) {
        this.address = address;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ReferenceData)) {
            return false;
        }
        final String other = ((ReferenceData<?>) obj).address;
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public String toString() {
        return "Reference(" + address + ")";
    }

}
