// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm.internal;

/**
 * Implemented by Realm's generated proxy subclasses. This store keeps plain model objects, so no
 * object is ever a proxy and the models' "this instanceof RealmObjectProxy" checks stay false.
 */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
