/*
 * Impossible-result report raised when a node address is already taken under the given parent;
 * origin is the report itself and cause is a fixed key.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Link;
import io.nextweb.promise.exceptions.ImpossibleResult;

class DuplicateNodeAddressAlt implements ImpossibleResult {

	final NodeStorePlugin owner;
	private final String address;
	private final Link parent;

	@Override
	public String message() {
		// The message names both the clashing address and the parent's URI, each in square
		// brackets on its own line.
		return "A node with an identical address is already defined.\n   Address: ["
				+ address
				+ "]\n"
				+ "    Parent: ["
				+ parent.uri()
				+ "]";
	}

	DuplicateNodeAddressAlt(NodeStorePlugin owner, String address, Link parent) {
		super();
		this.owner = owner;
		this.address = address;
		this.parent = parent;
	}

	@Override
	public Object origin() {
		return this;
	}

	@Override
	public Object cause() {
		return "nodewithaddressalreadydefined";
	}

}
