/*
 * Impossible-result report for an attempt to define a node whose address already exists under a
 * parent link.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Link;
import io.nextweb.promise.exceptions.ImpossibleResult;

class DuplicateNodeAddress implements ImpossibleResult {

	final NodeStorePlugin owner;
	private final String address;
	private final Link parent;

	@Override
	public String message() {
		// Example: address item under a parent with URI u gives two lines, Address: [item] and
		// Parent: [u].
		return "A node with an identical address is already defined.\n   Address: ["
				+ address
				+ "]\n"
				+ "    Parent: ["
				+ parent.uri()
				+ "]";
	}

	DuplicateNodeAddress(NodeStorePlugin owner, String address, Link parent) {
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
