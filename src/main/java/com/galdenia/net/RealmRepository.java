/*
 * Wraps one Realm instance per repository, obtained in the constructor, and runs every operation
 * through executeTransaction on it. Subclasses supply only the class and the configuration.
 */
package com.galdenia.net;

import com.galdenia.repo.Criteria;
import com.galdenia.repo.Repository;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

/**
 * A Repository of one Realm class. The Realm is opened on the constructing thread and stays open,
 * so query results stay live. Every write, and every query (a builder may delete), runs in a
 * transaction.
 */
public abstract class RealmRepository<T extends RealmObject> implements Repository<T> {

    protected final Realm realm;
    private final Class<T> clazz;

    protected RealmRepository(Class<T> clazz, RealmConfiguration config) {
        this.clazz = clazz;
        // Realm instances are bound to their thread, so every method here must be called on the
        // thread that built the repository.
        this.realm = Realm.getInstance(config);
    }

    /** criteria must be a RealmQueryBuilder of T. */
    @Override
    @SuppressWarnings("unchecked")
    public List<T> query(Criteria criteria) {
        RealmQueryBuilder<T> builder = (RealmQueryBuilder<T>) criteria;
        // A one-slot array carries the result out of the lambda, which cannot assign a local
        // variable.
        final Object[] result = new Object[1];
        realm.executeTransaction(r -> result[0] = builder.buildQuery(r));
        return (List<T>) result[0];
    }

    /** Runs a builder for its effect (a delete). */
    public void execute(RealmQueryBuilder<T> builder) {
        realm.executeTransaction(builder::buildQuery);
    }

    @Override
    public void clear() {
        realm.executeTransaction(r -> r.delete(clazz));
    }

    @Override
    public void addAll(Iterable<T> items) {
        realm.executeTransaction(r -> {
            for (T item : items) {
                // For a class with a primary key, a duplicate makes copyToRealm throw and cancels
                // the whole transaction, so none of the batch is stored.
                r.copyToRealm(item);
            }
        });
    }

    @Override
    public void add(T item) {
        realm.executeTransaction(r -> r.copyToRealm(item));
    }
}
