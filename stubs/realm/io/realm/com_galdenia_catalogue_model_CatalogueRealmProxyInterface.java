// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.catalogue.model.Catalogue, as the model implements them. */
public interface com_galdenia_catalogue_model_CatalogueRealmProxyInterface {
    String realmGet$catalogueId();

    void realmSet$catalogueId(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$urlEndpoint();

    void realmSet$urlEndpoint(String value);

    String realmGet$localPath();

    void realmSet$localPath(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$folder();

    void realmSet$folder(String value);
}
