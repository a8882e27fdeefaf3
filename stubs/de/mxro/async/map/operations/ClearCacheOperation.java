package de.mxro.async.map.operations;

/**
 * Stand-in for an outside async library: asks a map to drop whatever it caches.
 */
public class ClearCacheOperation implements MapOperation {

}
