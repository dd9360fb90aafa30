// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Base class of the stored models. */
public abstract class RealmObject implements RealmModel {
}
