package com.zallavo.nextweb;

import io.nextweb.Node;

/**
 * A node found by its address, bound to the secret it was looked up with.
 */
public interface ShieldQuery extends Node {

}
