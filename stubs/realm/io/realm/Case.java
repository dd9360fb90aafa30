// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Whether string comparisons in a query respect letter case. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
