// Stand-in for Realm Java 3.x (io.realm): an in-memory object store for the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Conditions on field names (dotted names follow links; through a list any element may match).
 * Conditions are ANDed; or() starts a new alternative, so "a b or c" means (a AND b) OR c; not()
 * negates the next condition or group. The query is evaluated again each time results are read.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Test {
        boolean test(Object value);
    }

    /** Alternatives of AND-ed conditions. */
    private static final class Group {
        final List<List<Test>> alternatives = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<Test>());
        }

        boolean test(Object row) {
            for (List<Test> conditions : alternatives) {
                boolean all = true;
                for (int i = 0; i < conditions.size() && all; i++) {
                    all = conditions.get(i).test(row);
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> baseResults;
    private final RealmList<E> baseList;
    private final List<Group> groups = new ArrayList<>();
    private boolean negateNext;
    private String[] sortFields;
    private Sort[] sortOrders;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> baseResults, RealmList<E> baseList) {
        this.realm = realm;
        this.clazz = clazz;
        this.baseResults = baseResults;
        this.baseList = baseList;
        groups.add(new Group(false));
    }

    // ----- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return same(fieldName, String.class, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return same(fieldName, Number.class, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return same(fieldName, Boolean.class, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return same(fieldName, String.class, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return same(fieldName, Number.class, value, false);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, Case casing) {
        final boolean sensitive = casing == Case.SENSITIVE;
        return add(fieldName, String.class, value, v -> {
            if (v == null || value == null) {
                return false;
            }
            return sensitive ? ((String) v).contains(value)
                    : ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
    }

    public RealmQuery<E> in(String fieldName, final String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, String.class, values[0], v -> {
            for (String value : values) {
                if (RealmStore.same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, null, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, null, v -> v != null);
    }

    /** Matches the empty string or an empty list (not null). */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, null, null, v -> "".equals(v) || (v instanceof RealmList && ((RealmList<?>) v).isEmpty()));
    }

    public RealmQuery<E> or() {
        // An or() with no condition before or after it leaves an empty alternative that matches
        // every row here, whereas Realm throws for a missing left-hand or right-hand side of OR.
        current().alternatives.add(new ArrayList<Test>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.add(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subgroup not started: endGroup() without beginGroup()");
        }
        final Group group = groups.remove(groups.size() - 1);
        currentConditions().add(row -> group.test(row) != group.negated);
        return this;
    }

    private Group current() {
        return groups.get(groups.size() - 1);
    }

    private List<Test> currentConditions() {
        List<List<Test>> alternatives = current().alternatives;
        return alternatives.get(alternatives.size() - 1);
    }

    private RealmQuery<E> same(String fieldName, Class<?> kind, final Object value, final boolean equal) {
        return add(fieldName, kind, value, v -> RealmStore.same(v, value) == equal);
    }

    /** Checks the path and the value's type, then adds a row test: any value at the path passes. */
    private RealmQuery<E> add(final String fieldName, Class<?> kind, Object value, final Test test) {
        Class<?> type = box(RealmStore.Model.typeOf(clazz, fieldName));
        if (kind != null && !kind.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + kind.getSimpleName()
                    + ", expected " + type.getSimpleName() + ".");
        }
        if (kind != null && value == null && RealmStore.Model.typeOf(clazz, fieldName).isPrimitive()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not support null values.");
        }
        final String[] path = fieldName.split("\\.");
        final boolean negate = negateNext;
        negateNext = false;
        currentConditions().add(row -> {
            List<Object> values = new ArrayList<>();
            RealmStore.values(row, path, 0, values);
            boolean any = false;
            for (int i = 0; i < values.size() && !any; i++) {
                any = test.test(values.get(i));
            }
            return any != negate;
        });
        return this;
    }

    /**
     * Every numeric primitive folds into Number, so an Integer condition passes the type check on
     * float and double fields too, where Realm throws a type mismatch.
     */
    private static Class<?> box(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == float.class || type == double.class) {
            return Number.class;
        }
        return type == boolean.class ? Boolean.class : type;
    }

    // ----- results

    public long count() {
        return evaluate().size();
    }

    /** The largest value of a numeric field (Long or Double), or null when nothing matches. */
    public Number max(String fieldName) {
        Class<?> type = box(RealmStore.Model.typeOf(clazz, fieldName));
        if (!Number.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was Number, expected " + type.getSimpleName() + ".");
        }
        String[] path = fieldName.split("\\.");
        Number max = null;
        for (E row : evaluate()) {
            List<Object> values = new ArrayList<>();
            RealmStore.values(row, path, 0, values);
            for (Object value : values) {
                if (value != null && (max == null || RealmStore.compare(value, max) > 0)) {
                    max = (Number) value;
                }
            }
        }
        if (max == null) {
            return null;
        }
        // A float field's maximum comes back as a Double here, whereas Realm returns a Float.
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return results(false);
    }

    public RealmResults<E> findAllAsync() {
        return results(true);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        sort(fieldNames, sortOrders);
        return results(false);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        sort(new String[]{fieldName}, new Sort[]{sortOrder});
        return results(true);
    }

    private void sort(String[] fieldNames, Sort[] orders) {
        if (fieldNames == null || orders == null || fieldNames.length == 0 || fieldNames.length != orders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            Class<?> type = RealmStore.Model.typeOf(clazz, fieldName);
            if (type == RealmList.class || RealmObject.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Sort is not supported on link or list field '" + fieldName + "'.");
            }
        }
        sortFields = fieldNames.clone();
        sortOrders = orders.clone();
    }

    private RealmResults<E> results(boolean async) {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for beginGroup()");
        }
        return new RealmResults<>(realm, clazz, this, async);
    }

    /** The matching rows now, sorted if asked. */
    List<E> evaluate() {
        // This only checks that the instance is open, so any thread may run the query here; Realm
        // throws IllegalStateException when a query is used on a thread other than its Realm's.
        realm.checkOpen();
        List<? extends RealmObject> source;
        if (baseResults != null) {
            source = new ArrayList<>(baseResults.rows());
        } else if (baseList != null) {
            source = new ArrayList<>(baseList.items);
        } else {
            source = realm.store.snapshot(clazz);
        }
        Group root = groups.get(0);
        List<E> rows = new ArrayList<>();
        for (RealmObject row : source) {
            if (row != null && !row.deleted && root.test(row)) {
                rows.add(clazz.cast(row));
            }
        }
        if (sortFields != null) {
            final String[] fields = sortFields;
            final Sort[] orders = sortOrders;
            Collections.sort(rows, (a, b) -> {
                for (int i = 0; i < fields.length; i++) {
                    int c = RealmStore.compare(first(a, fields[i]), first(b, fields[i]));
                    if (c != 0) {
                        return orders[i] == Sort.DESCENDING ? -c : c;
                    }
                }
                return 0;
            });
        }
        return rows;
    }

    private static Object first(Object row, String fieldName) {
        List<Object> values = new ArrayList<>();
        RealmStore.values(row, fieldName.split("\\."), 0, values);
        return values.isEmpty() ? null : values.get(0);
    }
}
