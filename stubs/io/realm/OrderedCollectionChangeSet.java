// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

public interface OrderedCollectionChangeSet {
    /** Indices, in the new results, of objects that were not in the results before. */
    int[] getInsertions();
}
