// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.data.stock.models.StockRecord, as the model implements them. */
public interface com_galdenia_data_stock_models_StockRecordRealmProxyInterface {
    String realmGet$product();

    void realmSet$product(String value);

    String realmGet$productCode();

    void realmSet$productCode(String value);

    int realmGet$quantity();

    void realmSet$quantity(int value);

    String realmGet$counterName();

    void realmSet$counterName(String value);

    String realmGet$date();

    void realmSet$date(String value);
}
