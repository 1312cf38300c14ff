// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live results of a query. As in Realm 3.x, reads see every change at once: the query runs again
 * after each change to the store and on every read during a write transaction (setters cannot be
 * seen). Iterators work on a snapshot. Listeners run on the registering thread's looper after a
 * commit that changed the rows or their field values; async results stay empty until the looper
 * has loaded them.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private volatile boolean loaded;
    private List<E> rows;
    private long rowsVersion;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> orderedListeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    private List<E> notified = Collections.emptyList();
    private int notifiedHash;
    private volatile boolean checkPending;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        if (!async) {
            loaded = true;
            return;
        }
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Async queries need a Looper thread.");
        }
        handler = new Handler(Looper.myLooper());
        handler.post(() -> {
            if (realm.isClosed()) {
                return;
            }
            loaded = true;
            deliver(true);
        });
    }

    List<E> rows() {
        realm.checkOpen();
        if (!loaded) {
            return Collections.emptyList();
        }
        RealmStore store = realm.store;
        long version = store.version();
        // The query runs again whenever any thread holds a write transaction, so a reader on
        // another thread sees that thread's uncommitted rows, and deletes it has not yet
        // committed, as they happen. Realm shows other threads only committed versions.
        if (rows == null || version != rowsVersion || store.anyTransaction()) {
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they were when iteration began. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public RealmQuery<E> where() {
        realm.checkOpen();
        return new RealmQuery<>(realm, clazz, this, null);
    }

    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        List<E> current = new ArrayList<>(rows());
        realm.store.checkWrite();
        realm.store.delete(current);
        return !current.isEmpty();
    }

    public void deleteFromRealm(int location) {
        realm.checkOpen();
        E row = rows().get(location);
        realm.store.checkWrite();
        realm.store.delete(Collections.singletonList(row));
    }

    // ----- listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkListener(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkListener(listener);
        if (!orderedListeners.contains(listener)) {
            orderedListeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty() && orderedListeners.isEmpty()) {
            realm.store.observe(this, false);
        }
    }

    /** The Realm 3.x name of removeAllChangeListeners(). */
    public void removeChangeListeners() {
        removeAllChangeListeners();
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        orderedListeners.clear();
        realm.store.observe(this, false);
    }

    /** The first listener starts watching from the rows as they are now. */
    private void checkListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread.");
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        if (listeners.isEmpty() && orderedListeners.isEmpty() && loaded) {
            notified = new ArrayList<>(rows());
            notifiedHash = fingerprint(notified);
        }
        realm.store.observe(this, true);
    }

    /** Called by the store after a commit, from the committing thread. */
    void scheduleCheck() {
        if (checkPending || handler == null) {
            return;
        }
        checkPending = true;
        handler.post(() -> {
            checkPending = false;
            if (loaded && !realm.isClosed()) {
                deliver(false);
            }
        });
    }

    private static int fingerprint(List<? extends RealmObject> rows) {
        int hash = rows.size();
        for (RealmObject row : rows) {
            hash = 31 * hash + RealmStore.hash(row, 0);
        }
        return hash;
    }

    private void deliver(boolean always) {
        List<E> now = new ArrayList<>(rows());
        int hash = fingerprint(now);
        if (!always && hash == notifiedHash && now.size() == notified.size()) {
            return;
        }
        Map<Object, Boolean> before = new IdentityHashMap<>();
        for (E row : notified) {
            before.put(row, Boolean.TRUE);
        }
        List<Integer> inserted = new ArrayList<>();
        for (int i = 0; i < now.size(); i++) {
            if (!before.containsKey(now.get(i))) {
                inserted.add(i);
            }
        }
        final int[] insertions = new int[inserted.size()];
        for (int i = 0; i < insertions.length; i++) {
            insertions[i] = inserted.get(i);
        }
        notified = now;
        notifiedHash = hash;
        // The change set carries only the indices of rows that were not in the previous delivery,
        // matched by identity. Realm's change set also reports deletions and changed rows.
        OrderedCollectionChangeSet changeSet = () -> insertions.clone();
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            if (!realm.isClosed() && listeners.contains(listener)) {
                listener.onChange(this);
            }
        }
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : orderedListeners) {
            if (!realm.isClosed() && orderedListeners.contains(listener)) {
                listener.onChange(this, changeSet);
            }
        }
    }
}
