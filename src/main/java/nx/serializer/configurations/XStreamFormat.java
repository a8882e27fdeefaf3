package nx.serializer.configurations;

/**
 * Configuration for supported XStream formats.
 * 
 * 
 */
public enum XStreamFormat {
    /**
     * Only these two formats can be selected.
     */
    XML, JSON
}
