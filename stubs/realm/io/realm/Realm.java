// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One open handle on a store. Stores live for the process, one per configuration name. A store holds
 * copies of the objects written to it (the "managed" objects that queries return); writes happen
 * only inside a write transaction, which one thread at a time holds. The writing thread sees its
 * uncommitted changes; other threads see the last committed state. cancelTransaction drops the
 * changes to the store's contents (not field changes made through setters on managed objects).
 */
public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final List<Class<?>> VALUE_TYPES = Arrays.asList(String.class, Date.class, byte[].class,
            Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class);
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean closed;

    /** The work of executeTransaction, run inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        volatile Map<Class<?>, List<RealmModel>> committed = new HashMap<>();
        Map<Class<?>, List<RealmModel>> working;
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Recorded as Realm does; the app opens every Realm through getInstance with its configuration. */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Each call makes a new handle on the shared store; the library hands out one cached,
     * reference-counted instance per thread and configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            return new Realm(STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Store()));
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : store.committed.entrySet()) {
            copy.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
        store.working = copy;
    }

    public void commitTransaction() {
        checkInTransaction();
        store.committed = store.working;
        store.working = null;
        // No change listeners are told of the commit, unlike the library, which notifies them.
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.working = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** Runs the transaction and commits it; if it throws, the changes are cancelled and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object and returns that managed copy (an already managed object is returned as it is). */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (isManaged(object)) {
            return object;
        }
        // No primary key is checked: copying an equal object twice stores two rows, where the
        // library rejects a duplicate @PrimaryKey value with RealmPrimaryKeyConstraintException.
        E copy = copy(object);
        store.working.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(copy);
        return copy;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.working.remove(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.working.clear();
    }

    /** Returns a detached copy of a managed object; changes to the copy do not reach the store. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || !isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return copy(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** The managed objects of a class as this thread sees them, in the order they were stored. */
    List<RealmModel> rows(Class<?> clazz) {
        checkOpen();
        Map<Class<?>, List<RealmModel>> tables = isInTransaction() ? store.working : store.committed;
        List<RealmModel> rows = tables.get(clazz);
        return rows != null ? rows : Collections.emptyList();
    }

    void remove(RealmModel object) {
        checkInTransaction();
        List<RealmModel> rows = store.working.get(object.getClass());
        if (rows != null) {
            rows.removeIf(row -> row == object);
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Being closed is the only state checked; the library also throws IllegalStateException when
     * an instance is used on a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private boolean isManaged(RealmModel object) {
        for (RealmModel row : rows(object.getClass())) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stored fields of a model: its non-static, non-transient fields of the value types Realm
     * stores. Fields of other types (such as a List of plain objects) are not stored, like @Ignore fields.
     */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> type = c; type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                            && (field.getType().isPrimitive() || VALUE_TYPES.contains(field.getType()))) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E copy(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(source.getClass())) {
                field.set(copy, field.get(source));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName()
                    + "; a Realm model needs a no-argument constructor", e);
        }
    }
}
