package com.galdenia.users.model;

import java.util.List;

/**
 * The adders and setters take recipients and text and keep no state.
 */
public class MessageRequest {

    public void addRecipient(String isp) {
    }

    public void addRecipients(List<String> ispList) {
    }

    public void setMessage(String message) {
    }
}
