/*
 * Holds one catalogue entry as seven strings that Gson fills from JSON and the two mappers write
 * to and read from a plain SQL table. getCreateTableSql gives the schema those mappers use, and
 * the constructor sets up the object context only when the instance is a RealmObjectProxy.
 */
package com.galdenia.catalogue.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_galdenia_catalogue_model_CatalogueRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The public getters and setters never touch fields directly. They go through the
 * realmGet$/realmSet$ overrides below, so any subclass overriding those sees every access.
 */
public class Catalogue extends RealmObject implements com_galdenia_catalogue_model_CatalogueRealmProxyInterface {

    /**
     * Gson reads this field from the JSON key "ID"; the other annotated fields map "Name",
     * "Description" and "path" the same way.
     */
    @SerializedName("ID")
    private String catalogueId;

    @SerializedName("Name")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("path")
    private String urlEndpoint;

    /**
     * localPath, status and folder carry no SerializedName, so Gson matches them by their own
     * field names.
     */
    private String localPath;
    private String status;
    private String folder;

    public Catalogue() {
        // Realm proxy subclasses need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every column is TEXT with no key or constraint, so the table itself does not stop two rows
     * sharing a COLUMN_ID; the column order here differs from the mappers' put order, which is
     * harmless because they use names.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE CATALOGUE(COLUMN_ID TEXT,COLUMN_TITLE TEXT,COLUMN_DESCRIPTION TEXT,COLUMN_URL_ENDPOINT TEXT,COLUMN_LOCAL_PATH TEXT,COLUMN_FOLDER TEXT,COLUMN_STATUS TEXT)";
    }

    /**
     * Getters return null for any field never set, since nothing here gives a default.
     */
    public String getCatalogueId() {
        return realmGet$catalogueId();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getFolder() {
        return realmGet$folder();
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getUrlEndpoint() {
        return realmGet$urlEndpoint();
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$folder(String folder) {
        this.folder = folder;
    }

    @Override
    public void realmSet$catalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Writes urlEndpoint; setUrlEndpoint forwards here.
     */
    @Override
    public void realmSet$urlEndpoint(String urlEndpoint) {
        this.urlEndpoint = urlEndpoint;
    }

    @Override
    public String realmGet$catalogueId() {
        return catalogueId;
    }

    @Override
    public String realmGet$urlEndpoint() {
        return urlEndpoint;
    }

    /**
     * Writes localPath; setLocalPath forwards here.
     */
    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Each public setter forwards to the realmSet$ override of the same field.
     */
    public void setCatalogueId(String catalogueId) {
        realmSet$catalogueId(catalogueId);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    @Override
    public String realmGet$folder() {
        return folder;
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setFolder(String folder) {
        realmSet$folder(folder);
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Like the other setters, this does no validation or trimming; the value is stored as given,
     * null included.
     */
    public void setUrlEndpoint(String urlEndpoint) {
        realmSet$urlEndpoint(urlEndpoint);
    }
}
