// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on the store named by a configuration. As in Realm, each thread gets one instance per
 * configuration with a reference count: getInstance on the same thread returns it again, and it
 * closes when close() has been called as often.
 */
public class Realm {

    static volatile Context applicationContext;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private final Thread thread = Thread.currentThread();
    private int refCount;

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store = RealmStore.get(configuration.getRealmFileName());
        synchronized (store) {
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(store, configuration);
                store.instances.put(realm.thread, realm);
            }
            realm.refCount++;
            return realm;
        }
    }

    public void close() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        synchronized (store) {
            if (refCount == 0) {
                return;
            }
            if (--refCount > 0) {
                return;
            }
            store.instances.remove(thread);
        }
        if (store.inTransaction()) {
            store.cancel();
        }
        store.forget(this);
    }

    public boolean isClosed() {
        synchronized (store) {
            return refCount == 0;
        }
    }

    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !isClosed() && store.inTransaction();
    }

    /** Commits when transaction returns; cancels and rethrows when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /**
     * Runs the transaction later on the main looper with its own instance, then calls onSuccess
     * unless this instance was closed meanwhile. A failure is rethrown on the looper.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } finally {
                realm.close();
            }
            if (onSuccess != null && !isClosed()) {
                onSuccess.onSuccess();
            }
        });
    }

    /** This app registers no Realm-level listeners, so there is nothing to remove. */
    public void removeAllChangeListeners() {
        checkOpen();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        return store.create(clazz, false, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.create(clazz, true, primaryKeyValue);
    }

    /** Stores a managed copy of object and returns it; an existing primary key throws. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        checkNotNull(object);
        @SuppressWarnings("unchecked")
        E copy = (E) store.copy(object, new IdentityHashMap<RealmObject, RealmObject>(), false);
        return copy;
    }

    /** Stores copies, replacing the objects with the same primary keys; returns the managed ones. */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        List<E> managed = new ArrayList<>();
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkNotNull(object);
            if (RealmStore.Model.of(object.getClass()).primaryKey == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
            }
            @SuppressWarnings("unchecked")
            E copy = (E) store.copy(object, done, true);
            managed.add(copy);
        }
        return managed;
    }

    public void insert(RealmObject object) {
        checkOpen();
        checkNotNull(object);
        store.copy(object, new IdentityHashMap<RealmObject, RealmObject>(), false);
    }

    public void insert(Collection<? extends RealmObject> objects) {
        insertAll(objects, false);
    }

    /** Like insert, but objects whose primary key exists replace the stored ones. */
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        insertAll(objects, true);
    }

    private void insertAll(Collection<? extends RealmObject> objects, boolean update) {
        checkOpen();
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (RealmObject object : objects) {
            checkNotNull(object);
            store.copy(object, done, update);
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
