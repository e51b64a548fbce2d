// Stand-in for Realm's RealmQuery: Realm's database is native code built for Android devices and
// cannot load on this JVM, so conditions are tested on the stored objects' fields in memory.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Conditions on the fields of one class, all of which an object must meet, and the order of the
 * results.
 */
public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean test(Object fieldValue);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ColumnInfo columnInfo;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Field> conditionFields = new ArrayList<>();
    private Comparator<Object> order;
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.columnInfo = realm.getSchema().getColumnInfo(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, fieldValue -> value == null ? fieldValue == null
                : fieldValue instanceof Number && ((Number) fieldValue).longValue() == value.longValue());
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        List<String> allowed = Arrays.asList(values);
        return addCondition(fieldName, allowed::contains);
    }

    /**
     * Negates the next condition.
     */
    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * Null sorts before any value. A later sort orders objects the earlier ones leave equal.
     */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = columnInfo.getField(fieldName);
        Comparator<Object> comparator = (first, second) -> {
            Comparable<Object> a = (Comparable<Object>) BaseRealm.get(field, first);
            Object b = BaseRealm.get(field, second);
            return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
        };
        if (sortOrder == Sort.DESCENDING) {
            comparator = comparator.reversed();
        }
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    /**
     * Null when no object meets the conditions.
     */
    public E findFirst() {
        realm.checkIfValid();
        List<E> results = evaluate();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> addCondition(String fieldName, Condition condition) {
        Field field = columnInfo.getField(fieldName);
        boolean negate = negateNext;
        negateNext = false;
        conditionFields.add(field);
        conditions.add(fieldValue -> condition.test(fieldValue) != negate);
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> results = new ArrayList<>();
        // Every stored object of the class is read by reflection and tested here, unlike Realm,
        // whose queries run in its native engine.
        for (RealmObjectProxy object : realm.store.rows(clazz)) {
            boolean matches = true;
            for (int i = 0; i < conditions.size() && matches; i++) {
                matches = conditions.get(i).test(BaseRealm.get(conditionFields.get(i), object));
            }
            if (matches) {
                results.add((E) object);
            }
        }
        if (order != null) {
            results.sort(order);
        }
        return results;
    }
}
