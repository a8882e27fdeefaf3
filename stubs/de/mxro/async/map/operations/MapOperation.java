package de.mxro.async.map.operations;

/**
 * Stand-in for an outside async library: marks a request to a map beyond get, put and remove.
 */
public interface MapOperation {

}
