// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A list field of a model. Created with new it is a plain list; the store replaces it with a
 * managed one when its owner is stored. A managed list only changes inside a write transaction,
 * and unmanaged objects added to it are copied into the store.
 */
public class RealmList<E extends RealmObject> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    /** Set when managed. */
    RealmStore store;
    RealmObject owner;
    Class<?> elementType;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        E value = checkIn(object);
        items.add(location, value);
        changed(() -> items.remove(location));
    }

    @Override
    public E set(int location, E object) {
        E value = checkIn(object);
        E old = items.set(location, value);
        changed(() -> items.set(location, old));
        return old;
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkWrite();
        }
        E old = items.remove(location);
        changed(() -> items.add(location, old));
        return old;
    }

    /** Unmanaged lists are always valid; managed ones while their owner is. */
    public boolean isValid() {
        return owner == null || owner.isValid();
    }

    public RealmQuery<E> where() {
        checkManaged();
        @SuppressWarnings("unchecked")
        Class<E> type = (Class<E>) elementType;
        return new RealmQuery<>(store.currentInstance(), type, null, this);
    }

    /** Deletes every element from the store; the list becomes empty. */
    public boolean deleteAllFromRealm() {
        checkManaged();
        store.checkWrite();
        List<E> rows = new ArrayList<>(items);
        store.delete(rows);
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        gone.addAll(rows);
        drop(gone);
        return !rows.isEmpty();
    }

    /** Removes deleted rows (gone compares by identity); called by the store. */
    void drop(Set<?> gone) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (gone.contains(items.get(i))) {
                final int index = i;
                final E old = items.remove(i);
                store.record(() -> items.add(index, old));
            }
        }
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
    }

    @SuppressWarnings("unchecked")
    private E checkIn(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (store == null) {
            return object;
        }
        store.checkWrite();
        return (E) store.copy(object, new IdentityHashMap<RealmObject, RealmObject>(), true);
    }

    private void changed(Runnable undo) {
        modCount++;
        if (store != null) {
            store.record(undo);
            store.changed();
        }
    }
}
