/*
 * One number and its type label; it is Serializable so it can travel inside a Contact in an intent
 * extra.
 */
package com.altador.hsn.contactscloud.Entity;

import java.io.Serializable;

public class Phone implements Serializable {
    private String number;
    private String type;

    public Phone(String number, String type) {
        this.number = number;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
