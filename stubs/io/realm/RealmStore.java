// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One in-memory database, shared by every Realm opened with the same configuration name. Rows are
 * the model instances themselves, kept per class in insertion order. One thread at a time holds
 * the write transaction; a cancel undoes created, copied and deleted objects and list edits, but
 * not values written through setters.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    static synchronized RealmStore get(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    final String name;
    /** The open instance of each thread (guarded by this). */
    final Map<Thread, Realm> instances = new HashMap<>();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final Set<RealmResults<?>> observed =
            Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Runnable> undoLog = new ArrayList<>();
    private volatile Thread writer;
    private volatile long version;

    private RealmStore(String name) {
        this.name = name;
    }

    // ----- transactions

    void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        writer = Thread.currentThread();
        undoLog.clear();
    }

    void commit() {
        checkWrite();
        undoLog.clear();
        changed();
        writer = null;
        writeLock.unlock();
        List<RealmResults<?>> watchers;
        synchronized (this) {
            watchers = new ArrayList<>(observed);
        }
        for (RealmResults<?> results : watchers) {
            results.scheduleCheck();
        }
    }

    void cancel() {
        checkWrite();
        for (int i = undoLog.size() - 1; i >= 0; i--) {
            undoLog.get(i).run();
        }
        undoLog.clear();
        changed();
        writer = null;
        writeLock.unlock();
    }

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    boolean anyTransaction() {
        return writer != null;
    }

    void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Adds a step that a cancel runs, latest first. */
    void record(Runnable undo) {
        undoLog.add(undo);
    }

    synchronized void changed() {
        version++;
    }

    long version() {
        return version;
    }

    synchronized Realm currentInstance() {
        Realm realm = instances.get(Thread.currentThread());
        if (realm == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return realm;
    }

    synchronized void observe(RealmResults<?> results, boolean on) {
        if (on) {
            observed.add(results);
        } else {
            observed.remove(results);
        }
    }

    synchronized void forget(Realm realm) {
        for (RealmResults<?> results : new ArrayList<>(observed)) {
            if (results.realm == realm) {
                observed.remove(results);
            }
        }
    }

    // ----- rows

    synchronized List<RealmObject> snapshot(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
    }

    synchronized RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject row : table) {
                if (same(Model.get(key, row), value)) {
                    return row;
                }
            }
        }
        return null;
    }

    <E extends RealmObject> E create(Class<E> clazz, boolean withKey, Object key) {
        checkWrite();
        Model model = Model.of(clazz);
        if (withKey && model.primaryKey == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " does not have a primary key.");
        }
        if (!withKey && model.primaryKey != null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = clazz.cast(model.newInstance());
        if (withKey) {
            key = Model.coerce(key, model.primaryKey.getType());
            if (findByKey(clazz, model.primaryKey, key) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
            Model.set(model.primaryKey, object, key);
        }
        IdentityHashMap<RealmObject, RealmObject> done = new IdentityHashMap<>();
        done.put(object, object);
        adopt(object, model, done, false, false);
        addRow(object);
        return object;
    }

    /** The managed counterpart of source: source itself, a new copy, or the updated row with its key. */
    RealmObject copy(RealmObject source, Map<RealmObject, RealmObject> done, boolean update) {
        checkWrite();
        if (source.store == this) {
            if (source.deleted) {
                throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
            }
            return source;
        }
        RealmObject target = done.get(source);
        if (target != null) {
            return target;
        }
        final Model model = Model.of(source.getClass());
        if (model.primaryKey != null) {
            Object key = Model.get(model.primaryKey, source);
            target = findByKey(source.getClass(), model.primaryKey, key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = model.newInstance();
        } else {
            final RealmObject row = target;
            final Object[] old = new Object[model.fields.size()];
            for (int i = 0; i < old.length; i++) {
                old[i] = Model.get(model.fields.get(i), row);
            }
            record(() -> {
                for (int i = 0; i < old.length; i++) {
                    Model.set(model.fields.get(i), row, old[i]);
                }
            });
        }
        done.put(source, target);
        for (Field field : model.fields) {
            Object value = Model.get(field, source);
            // Only Date values are copied here; any other mutable value, such as an array, stays
            // shared with the unmanaged source, whereas Realm stores its own copy of every value
            // it persists.
            Model.set(field, target, value instanceof Date ? new Date(((Date) value).getTime()) : value);
        }
        adopt(target, model, done, update, true);
        if (fresh) {
            addRow(target);
        }
        return target;
    }

    /** Makes the links of object managed and checks its required fields. */
    private void adopt(RealmObject object, Model model, Map<RealmObject, RealmObject> done, boolean update, boolean strict) {
        for (Field field : model.fields) {
            Object value = Model.get(field, object);
            if (value instanceof RealmObject) {
                Model.set(field, object, copy((RealmObject) value, done, update));
            } else if (field.getType() == RealmList.class) {
                RealmList<?> list = (RealmList<?>) value;
                if (list == null || list.store != this || list.owner != object) {
                    RealmList<RealmObject> managed = new RealmList<>();
                    if (list != null) {
                        for (RealmObject element : list.items) {
                            managed.items.add(copy(element, done, update));
                        }
                    }
                    managed.store = this;
                    managed.owner = object;
                    managed.elementType = Model.targetOf(field);
                    Model.set(field, object, managed);
                }
            } else if (value == null && model.required.contains(field)) {
                if (strict) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
                }
                Model.set(field, object, field.getType() == Date.class ? new Date(0) : "");
            }
        }
    }

    private void addRow(final RealmObject row) {
        synchronized (this) {
            List<RealmObject> table = tables.get(row.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(row.getClass(), table);
            }
            table.add(row);
            row.store = this;
            row.deleted = false;
            version++;
        }
        record(() -> {
            synchronized (RealmStore.this) {
                tables.get(row.getClass()).remove(row);
            }
            row.deleted = true;
        });
    }

    void delete(Collection<? extends RealmObject> rows) {
        checkWrite();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        synchronized (this) {
            for (final RealmObject row : rows) {
                if (row.store != this || row.deleted) {
                    continue;
                }
                final List<RealmObject> table = tables.get(row.getClass());
                int found = -1;
                for (int i = 0; i < table.size() && found < 0; i++) {
                    if (table.get(i) == row) {
                        found = i;
                    }
                }
                final int index = found;
                table.remove(index);
                row.deleted = true;
                gone.add(row);
                record(() -> {
                    synchronized (RealmStore.this) {
                        table.add(index, row);
                    }
                    row.deleted = false;
                });
            }
            if (gone.isEmpty()) {
                return;
            }
            version++;
            // Links to deleted rows disappear: object links become null, lists drop the rows.
            for (List<RealmObject> table : tables.values()) {
                if (table.isEmpty() || !Model.of(table.get(0).getClass()).hasLinks) {
                    continue;
                }
                for (final RealmObject row : table) {
                    for (final Field field : Model.of(row.getClass()).fields) {
                        final Object value = Model.get(field, row);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).drop(gone);
                        } else if (value instanceof RealmObject && gone.contains(value)) {
                            Model.set(field, row, null);
                            record(() -> Model.set(field, row, value));
                        }
                    }
                }
            }
        }
    }

    // ----- values

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Order used for sorting and max: null first, strings as in Realm's Latin collation. */
    static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null || b == null) {
            return a == null ? -1 : 1;
        }
        if (a instanceof String) {
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) b).compareTo((String) a);
        }
        if (a instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return ((Date) a).compareTo((Date) b);
    }

    /** Collects the values at a dotted path, following object links and every list element. */
    static void values(Object object, String[] path, int step, List<Object> out) {
        Object value = Model.get(Model.of(object.getClass()).field(path[step]), object);
        if (step == path.length - 1) {
            out.add(value);
        } else if (value instanceof RealmList) {
            // toArray: another thread may be changing the list inside its transaction.
            for (Object element : ((RealmList<?>) value).items.toArray()) {
                if (element != null) {
                    values(element, path, step + 1, out);
                }
            }
        } else if (value != null) {
            values(value, path, step + 1, out);
        }
    }

    /** Identity plus field values, through two links; a change means listeners should run. */
    static int hash(Object value, int depth) {
        if (value instanceof RealmList) {
            Object[] elements = ((RealmList<?>) value).items.toArray();
            int h = elements.length;
            for (Object element : elements) {
                h = 31 * h + hash(element, depth);
            }
            return h;
        }
        if (!(value instanceof RealmObject)) {
            return value == null ? 0 : value.hashCode();
        }
        int h = System.identityHashCode(value);
        if (depth < 2) {
            for (Field field : Model.of(value.getClass()).fields) {
                h = 31 * h + hash(Model.get(field, value), depth + 1);
            }
        }
        return h;
    }

    /** The persisted fields of a model class, read by reflection. */
    static final class Model {

        private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final List<Field> required = new ArrayList<>();
        Field primaryKey;
        boolean hasLinks;
        private final Map<String, Field> byName = new HashMap<>();

        static Model of(Class<?> type) {
            Model model = MODELS.get(type);
            if (model == null) {
                model = new Model(type);
                MODELS.put(type, model);
            }
            return model;
        }

        private Model(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    // If a class has more than one field marked as primary key, the last one that
                    // getDeclaredFields returns wins here, whereas Realm's annotation processor
                    // rejects such a class.
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                    if (field.isAnnotationPresent(Required.class)) {
                        required.add(field);
                    }
                    hasLinks |= field.getType() == RealmList.class || RealmObject.class.isAssignableFrom(field.getType());
                }
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
            }
            return field;
        }

        /** The type at the end of a dotted path, checking every step. */
        static Class<?> typeOf(Class<?> type, String path) {
            String[] steps = path.split("\\.", -1);
            Class<?> current = type;
            for (int i = 0; i < steps.length; i++) {
                if (i > 0 && !RealmObject.class.isAssignableFrom(current)) {
                    throw new IllegalArgumentException("Invalid query: field '" + steps[i - 1] + "' is not a link in '" + path + "'");
                }
                Field field = of(current).field(steps[i]);
                current = i < steps.length - 1 ? targetOf(field) : field.getType();
            }
            return current;
        }

        static Class<?> targetOf(Field field) {
            if (field.getType() == RealmList.class && field.getGenericType() instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
            return field.getType();
        }

        RealmObject newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
            }
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Converts a primary key value to the field's type, as Realm accepts numbers or strings. */
        static Object coerce(Object value, Class<?> type) {
            if (type == String.class) {
                if (value != null && !(value instanceof String)) {
                    throw new IllegalArgumentException("Primary key value must be a String, was " + value.getClass().getSimpleName());
                }
                return value;
            }
            if (value == null) {
                throw new IllegalArgumentException("Primary key value of type " + type.getSimpleName() + " cannot be null");
            }
            long number = value instanceof String ? Long.parseLong((String) value) : ((Number) value).longValue();
            return type == int.class || type == Integer.class ? (Object) (int) number : (Object) number;
        }
    }
}
