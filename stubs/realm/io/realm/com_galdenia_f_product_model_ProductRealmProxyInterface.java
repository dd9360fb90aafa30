// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.f.product.model.Product, as the model implements them. */
public interface com_galdenia_f_product_model_ProductRealmProxyInterface {
    String realmGet$sku();

    void realmSet$sku(String value);

    int realmGet$skuId();

    void realmSet$skuId(int value);

    String realmGet$skuCode();

    void realmSet$skuCode(String value);

    String realmGet$packSize();

    void realmSet$packSize(String value);

    String realmGet$shadeName();

    void realmSet$shadeName(String value);

    float realmGet$price();

    void realmSet$price(float value);

    int realmGet$category1Id();

    void realmSet$category1Id(int value);

    String realmGet$category1Name();

    void realmSet$category1Name(String value);

    int realmGet$category2Id();

    void realmSet$category2Id(int value);

    String realmGet$category2Name();

    void realmSet$category2Name(String value);

    int realmGet$category3Id();

    void realmSet$category3Id(int value);

    String realmGet$category3Name();

    void realmSet$category3Name(String value);

    int realmGet$divisionId();

    void realmSet$divisionId(int value);

    String realmGet$division();

    void realmSet$division(String value);

    String realmGet$divisionCode();

    void realmSet$divisionCode(String value);
}
