// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

/**
 * Base of the models. A managed object is the instance kept in a store; it stays the same Java
 * object for its whole life, so field writes through its setters are seen by every query.
 */
public abstract class RealmObject {

    /** The store holding this instance, or null while unmanaged. */
    RealmStore store;
    /** Set when the object was deleted from its store. */
    boolean deleted;

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public final boolean isValid() {
        return store == null || !deleted;
    }

    public boolean isManaged() {
        return store != null;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(java.util.Collections.singletonList(this));
    }
}
