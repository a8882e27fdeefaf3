package io.nextweb;

import io.nextweb.promise.NextwebPromise;

/**
 * A promise of a node that is also an entity.
 */
public interface Query extends Entity, NextwebPromise<Node> {

}
