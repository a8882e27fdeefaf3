package io.nextweb;

/**
 * A node: its address and the secret that gives access to it.
 */
public interface Node extends Entity {

	String getUri();

	/**
	 * May be null for a node known without a secret.
	 */
	String getSecret();

}
