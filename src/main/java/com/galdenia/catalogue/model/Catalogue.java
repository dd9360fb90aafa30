package com.galdenia.catalogue.model;

import c.c.c.x.c_2;

import io.realm.c0;
import io.realm.f_2;
import io.realm.internal.n;

/**
 * The public getters and setters never touch fields directly. They go through the short-named
 * overrides below, so any subclass overriding those sees every access.
 */
public class Catalogue extends c0 implements f_2 {

    @c_2("ID")
    private String catalogueId;

    @c_2("Name")
    private String title;

    @c_2("Description")
    private String description;

    @c_2("path")
    private String urlEndpoint;

    private String localPath;
    private String status;
    private String folder;

    public Catalogue() {
        // Realm proxy subclasses need their object context set up on creation
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    /**
     * Every column is TEXT and none is a key, so inserting the same COLUMN_ID twice adds a second
     * row. Column order does not matter to the mappers, which match by name.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE CATALOGUE(COLUMN_ID TEXT,COLUMN_TITLE TEXT,COLUMN_DESCRIPTION TEXT,COLUMN_URL_ENDPOINT TEXT,COLUMN_LOCAL_PATH TEXT,COLUMN_FOLDER TEXT,COLUMN_STATUS TEXT)";
    }

    public String getCatalogueId() {
        return p();
    }

    public String getStatus() {
        return x();
    }

    public String getDescription() {
        return c();
    }

    public String getFolder() {
        return v();
    }

    public String getLocalPath() {
        return f();
    }

    public String getTitle() {
        return n();
    }

    public String getUrlEndpoint() {
        return q();
    }

    @Override
    public String c() {
        return description;
    }

    @Override
    public String f() {
        return localPath;
    }

    @Override
    public void h(String status) {
        this.status = status;
    }

    @Override
    public void j(String description) {
        this.description = description;
    }

    @Override
    public void k(String title) {
        this.title = title;
    }

    @Override
    public void l(String folder) {
        this.folder = folder;
    }

    @Override
    public void m(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    @Override
    public String n() {
        return title;
    }

    /**
     * This overload shares its name with n(), which returns title, but it writes urlEndpoint.
     */
    @Override
    public void n(String urlEndpoint) {
        this.urlEndpoint = urlEndpoint;
    }

    @Override
    public String p() {
        return catalogueId;
    }

    @Override
    public String q() {
        return urlEndpoint;
    }

    /**
     * This overload shares its name with q(), which returns urlEndpoint, but it writes localPath.
     */
    @Override
    public void q(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Each public setter forwards to its paired override: id to m, status to h, description to j,
     * folder to l, localPath to q, title to k and urlEndpoint to n.
     */
    public void setCatalogueId(String catalogueId) {
        m(catalogueId);
    }

    public void setStatus(String status) {
        h(status);
    }

    @Override
    public String v() {
        return folder;
    }

    public void setDescription(String description) {
        j(description);
    }

    public void setFolder(String folder) {
        l(folder);
    }

    @Override
    public String x() {
        return status;
    }

    public void setLocalPath(String localPath) {
        q(localPath);
    }

    public void setTitle(String title) {
        k(title);
    }

    public void setUrlEndpoint(String urlEndpoint) {
        n(urlEndpoint);
    }
}
