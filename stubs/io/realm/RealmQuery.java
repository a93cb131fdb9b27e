// Stand-in for Realm Java's io.realm.RealmQuery: Realm's native core can't load on a desktop JVM.
// A query is a class plus conditions on field paths; a step through a RealmList matches when any
// element matches. It runs over the rows the calling thread sees.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, field -> value == null ? field == null
                : field instanceof Number && ((Number) field).longValue() == value.longValue());
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return where(fieldName, field -> field instanceof String && value != null && ((String) field).contains(value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, Objects::isNull);
    }

    public E findFirst() {
        realm.checkIfValid();
        for (Object row : realm.rows(clazz))
            if (matches(row))
                return clazz.cast(row);
        return null;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Object row : realm.rows(clazz))
            if (matches(row))
                found.add(clazz.cast(row));
        return new RealmResults<>(realm, found);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        realm.checkIfValid();
        String[] path = fieldName.split("\\.");
        conditions.add(row -> matches(row, path, 0, test));
        return this;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions)
            if (!condition.test(row))
                return false;
        return true;
    }

    private static boolean matches(Object object, String[] path, int step, Predicate<Object> test) {
        Object value = Realm.read(object, path[step]);
        if (step == path.length - 1)
            return test.test(value);
        if (value instanceof RealmList) {
            for (Object element : (RealmList<?>) value)
                if (element != null && matches(element, path, step + 1, test))
                    return true;
            return false;
        }
        return value != null && matches(value, path, step + 1, test);
    }
}
