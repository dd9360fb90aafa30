// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Marks a class whose objects Realm stores. */
public interface RealmModel {
}
