// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm.internal;

/**
 * Models check for this type in their constructors. The in-memory store keeps plain model
 * instances, so no class implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
