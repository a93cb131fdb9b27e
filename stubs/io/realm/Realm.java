// Stand-in for Realm Java's io.realm.Realm: Realm's native core can't load on a desktop JVM, so
// this keeps the stored objects in memory. One store per configuration; one cached instance per
// thread (reference counted, like Realm's cache); a write transaction works on a deep copy of the
// store, taken under a single write lock, that commit publishes and cancel drops.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.UnaryOperator;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one configuration: class to rows, as committed and as being written. */
    private static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final ThreadLocal<Realm> instances = new ThreadLocal<>();
        volatile Map<Class<?>, List<Object>> committed = new LinkedHashMap<>();
        volatile Thread writer;
        Map<Class<?>, List<Object>> working;
        /** While writing: every managed object (committed or working) to its working row. */
        IdentityHashMap<Object, Object> managed;
    }

    private static final Map<String, Store> stores = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<>();
    private static volatile RealmConfiguration defaultConfiguration;

    private final Store store;
    private final Thread thread = Thread.currentThread();
    private int refCount;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null)
            defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null)
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        Store store = stores.computeIfAbsent(configuration.name, name -> new Store());
        Realm realm = store.instances.get();
        if (realm == null) {
            realm = new Realm(store);
            store.instances.set(realm);
        }
        realm.refCount++;
        return realm;
    }

    /** Drops every object stored under the configuration. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return stores.remove(configuration.name) != null;
    }

    public void checkIfValid() {
        if (refCount == 0)
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        if (thread != Thread.currentThread())
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
    }

    public boolean isClosed() {
        return refCount == 0;
    }

    /** Closing the thread's last reference rolls back a write left open on it. */
    @Override
    public void close() {
        if (thread != Thread.currentThread())
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        if (refCount == 0 || --refCount > 0)
            return;
        store.instances.remove();
        if (store.writer == thread)
            endTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.writer == thread)
            throw new IllegalStateException("The Realm is already in a write transaction.");
        store.writeLock.lock();
        IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
        Map<Class<?>, List<Object>> working = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> table : store.committed.entrySet()) {
            List<Object> rows = new ArrayList<>();
            for (Object row : table.getValue())
                rows.add(detach(row, copies));
            working.put(table.getKey(), rows);
        }
        for (Object copy : new ArrayList<>(copies.values()))
            copies.put(copy, copy);
        store.working = working;
        store.managed = copies;
        store.writer = thread;
    }

    public void commitTransaction() {
        checkIfInTransaction();
        store.committed = store.working;
        endTransaction();
    }

    public void cancelTransaction() {
        checkIfInTransaction();
        endTransaction();
    }

    /** Runs the block in a write transaction; if it throws, the writes are rolled back. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null)
            throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.writer == thread)
                cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        List<Object> rows = writableTables().get(clazz);
        if (rows != null)
            removeRows(new ArrayList<>(rows));
    }

    /** Inserts the object, or updates the stored one with the same primary key, with its links. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        if (object == null)
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Map<Class<?>, List<Object>> tables = writableTables();
        checkHasPrimaryKey(object.getClass());
        return (E) upsert(tables, object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        if (objects == null)
            return result;
        Map<Class<?>, List<Object>> tables = writableTables();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            if (object == null)
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            checkHasPrimaryKey(object.getClass());
            result.add((E) upsert(tables, object, done));
        }
        return result;
    }

    /** A detached deep copy, readable after close. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        return (E) detach(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> result = new ArrayList<>();
        IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
        for (E object : objects)
            result.add((E) detach(object, copies));
        return result;
    }

    /** The rows this thread sees: its open write, else the last commit. */
    List<Object> rows(Class<?> clazz) {
        Map<Class<?>, List<Object>> tables = store.writer == thread ? store.working : store.committed;
        List<Object> rows = tables.get(clazz);
        return rows == null ? Collections.emptyList() : rows;
    }

    /** Removes the rows and, as Realm does, the links that point to them. */
    void removeRows(Collection<?> rows) {
        Map<Class<?>, List<Object>> tables = writableTables();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object row : rows)
            gone.add(store.managed.getOrDefault(row, row));
        for (List<Object> table : tables.values())
            table.removeIf(gone::contains);
        for (List<Object> table : tables.values())
            for (Object row : table)
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmList)
                        ((RealmList<?>) value).removeIf(gone::contains);
                    else if (value != null && gone.contains(value))
                        set(field, row, null);
                }
        store.managed.values().removeIf(gone::contains);
    }

    static Object read(Object object, String fieldName) {
        for (Field field : fields(object.getClass()))
            if (field.getName().equals(fieldName))
                return get(field, object);
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + object.getClass().getSimpleName() + "'.");
    }

    private void checkIfInTransaction() {
        checkIfValid();
        if (store.writer != thread)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    private Map<Class<?>, List<Object>> writableTables() {
        checkIfInTransaction();
        return store.working;
    }

    private void endTransaction() {
        store.working = null;
        store.managed = null;
        store.writer = null;
        store.writeLock.unlock();
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (DefaultRealmModuleMediator.primaryKey(clazz) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    private Object upsert(Map<Class<?>, List<Object>> tables, Object source, IdentityHashMap<Object, Object> done) {
        Object row = done.get(source);
        if (row == null)
            row = store.managed.get(source);
        if (row != null)
            return row;
        Class<?> clazz = source.getClass();
        List<Object> table = tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        String key = DefaultRealmModuleMediator.primaryKey(clazz);
        if (key != null)
            for (Object candidate : table)
                if (Objects.equals(read(candidate, key), read(source, key))) {
                    row = candidate;
                    break;
                }
        if (row == null) {
            row = newInstance(clazz);
            table.add(row);
            store.managed.put(row, row);
        }
        done.put(source, row);
        copyFields(source, row, linked -> upsert(tables, linked, done));
        return row;
    }

    private static Object detach(Object source, IdentityHashMap<Object, Object> copies) {
        Object copy = copies.get(source);
        if (copy == null) {
            copy = newInstance(source.getClass());
            copies.put(source, copy);
            copyFields(source, copy, linked -> detach(linked, copies));
        }
        return copy;
    }

    /** Copies every persisted field; linked objects and list elements go through link. */
    @SuppressWarnings("unchecked")
    private static void copyFields(Object source, Object target, UnaryOperator<Object> link) {
        for (Field field : fields(source.getClass())) {
            Object value = get(field, source);
            if (value instanceof RealmModel) {
                value = link.apply(value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) newInstance(value.getClass());
                for (Object element : (RealmList<?>) value)
                    list.add(element instanceof RealmModel ? link.apply(element) : element);
                value = list;
            }
            set(field, target, value);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        return fieldCache.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass())
                for (Field field : k.getDeclaredFields())
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
            return fields;
        });
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
