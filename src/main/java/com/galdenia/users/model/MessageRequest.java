package com.galdenia.users.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a message to ISPs: {"users": [ISP ids], "message": text, "sender": name}.
 */
public class MessageRequest {

    private List<String> users = new ArrayList<>();
    private String message;
    private String sender;

    public void addRecipient(String isp) {
        users.add(isp);
    }

    public void addRecipients(List<String> ispList) {
        users.addAll(ispList);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
