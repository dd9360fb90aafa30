// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.data.sale.models.SaleRequest, as the model implements them. */
public interface com_galdenia_data_sale_models_SaleRequestRealmProxyInterface {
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

    boolean realmGet$isZeroSale();

    void realmSet$isZeroSale(boolean value);

    String realmGet$saleId();

    void realmSet$saleId(String value);

    String realmGet$saleItemsStringyfied();

    void realmSet$saleItemsStringyfied(String value);

    int realmGet$saleStatus();

    void realmSet$saleStatus(int value);

    String realmGet$userId();

    void realmSet$userId(String value);
}
