// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

/** Called on the registering thread's looper after a commit changed the watched results. */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
