/*
 * A plain mutable bean with no logic: every getter returns what its setter last stored, and a new
 * instance starts with null strings and false flags.
 */
package com.galdenia.net;

/**
 * One image slot of a form: its name, the picture taken for it, and whether that was uploaded.
 */
public class Attachment {

    private String name;
    private String localPath;
    /**
     * Nothing ties the flags to localPath or to each other, so each one must be set explicitly.
     */
    private boolean clicked;
    private boolean uploaded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
