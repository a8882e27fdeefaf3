package io.nextweb;

/**
 * An entity known by the address of its node.
 */
public interface Link extends Entity {

	String getUri();

	String uri();

}
