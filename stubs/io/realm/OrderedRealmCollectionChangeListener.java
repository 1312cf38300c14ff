// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

/** Like RealmChangeListener, with the positions that changed. */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
