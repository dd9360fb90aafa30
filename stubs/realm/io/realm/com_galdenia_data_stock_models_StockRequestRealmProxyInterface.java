// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.data.stock.models.StockRequest, as the model implements them. */
public interface com_galdenia_data_stock_models_StockRequestRealmProxyInterface {
    String realmGet$counterId();

    void realmSet$counterId(String value);

    String realmGet$counterName();

    void realmSet$counterName(String value);

    String realmGet$createdBy();

    void realmSet$createdBy(String value);

    String realmGet$date();

    void realmSet$date(String value);

    String realmGet$errorMessageWhileUploading();

    void realmSet$errorMessageWhileUploading(String value);

    String realmGet$stockId();

    void realmSet$stockId(String value);

    String realmGet$stockItemsStringyfied();

    void realmSet$stockItemsStringyfied(String value);

    int realmGet$stockStatus();

    void realmSet$stockStatus(int value);

    String realmGet$userId();

    void realmSet$userId(String value);
}
