/*
 * Filled by Gson from the server's JSON reply. Any field the reply lacks stays null, and there are
 * no setters.
 */
package com.altador.hsn.contactscloud.Entity;

/**
 * The server's answer to a call: a message, and for login the user's id and session key.
 */
public class ApiResponse {
    private String message;
    private String id;
    private String key;

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
