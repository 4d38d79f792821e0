/*
 * The body of the list and upload calls: an owner id and that owner's contacts. MainActivity's
 * placeholder has a null id.
 */
package com.altador.hsn.contactscloud.Entity;

import java.util.List;

/**
 * A user's contacts; an upload names the user by its id.
 */
public class ContactList {
    private String id;
    private List<Contact> contacts;

    public ContactList(String id, List<Contact> contacts) {
        this.id = id;
        this.contacts = contacts;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
