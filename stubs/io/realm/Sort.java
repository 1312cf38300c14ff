// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
