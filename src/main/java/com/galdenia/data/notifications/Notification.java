/*
 * Plain data holder for one push notification. It is filled either from the server's response
 * through the SerializedName keys or from a NOTIFICATIONS row by the cursor mapper, and the
 * content mapper turns it back into a row. The token doubles as the row's key.
 */
package com.galdenia.data.notifications;

import com.google.gson.annotations.SerializedName;

public final class Notification {

    @SerializedName("token")
    private String token;

    @SerializedName("title")
    private String title;

    @SerializedName("createdon")
    private String createdOn;

    @SerializedName("message")
    private String message;

    @SerializedName("hasRead")
    private boolean read;

    @SerializedName("received")
    private boolean received;

    /**
     * Column names here must match those used by both mappers; notificationTag is the primary key,
     * so a second row with the same token cannot be inserted.
     */
    public static String createTableStatement() {
        return "CREATE TABLE NOTIFICATIONS(notificationTag TEXT PRIMARY KEY,notificationRead BOOLEAN dafult false,notificationReceived BOOLEAN dafult false,notificationTitle TEXT,notificationMessage TEXT,notificationDateAndTime DATETIME DEFAULT CURRENT_TIMESTAMP)";
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isReceived() {
        return received;
    }
}
