// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.data.storesPjp.models.Stores, as the model implements them. */
public interface com_galdenia_data_storesPjp_models_StoresRealmProxyInterface {
    String realmGet$city();

    void realmSet$city(String value);

    String realmGet$counterCode();

    void realmSet$counterCode(String value);

    String realmGet$counterID();

    void realmSet$counterID(String value);

    String realmGet$address();

    void realmSet$address(String value);

    String realmGet$counterName();

    void realmSet$counterName(String value);

    String realmGet$chain();

    void realmSet$chain(String value);

    String realmGet$storeType();

    void realmSet$storeType(String value);

    String realmGet$typeCode();

    void realmSet$typeCode(String value);

    String realmGet$customerGroupName();

    void realmSet$customerGroupName(String value);
}
