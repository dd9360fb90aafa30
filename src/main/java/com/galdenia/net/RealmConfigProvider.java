/*
 * Lazily creates one Realm configuration and hands the same object to every caller. The method is
 * synchronized, so two first calls cannot build two.
 */
package com.galdenia.net;

import io.realm.RealmConfiguration;

/**
 * The app's one Realm configuration, built on first use (after Realm.init).
 */
public class RealmConfigProvider {

    private static RealmConfiguration config;

    public static synchronized RealmConfiguration getConfig() {
        if (config == null) {
            config = new RealmConfiguration.Builder()
                    .name("galdenia.realm")
                    .schemaVersion(1)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        return config;
    }
}
