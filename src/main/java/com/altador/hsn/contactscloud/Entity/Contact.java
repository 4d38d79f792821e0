/*
 * A contact as the server holds it: a display name, its phones, and the id the server assigns on
 * upload. It is Serializable so ContactActivity can receive it in an intent extra.
 */
package com.altador.hsn.contactscloud.Entity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class Contact implements Serializable {
    /**
     * Ignores case, so "al" sorts before "Bob", and "#" sorts before any letter; a null name
     * throws.
     */
    public static final Comparator<Contact> COMPARE_BY_NAME = new Comparator<Contact>() {
        @Override
        public int compare(Contact one, Contact other) {
            return one.displayName.compareToIgnoreCase(other.displayName);
        }
    };

    private String id;
    private String displayName;
    private List<Phone> phone;

    public Contact(String displayName, List<Phone> phone) {
        this.displayName = displayName;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Phone> getPhone() {
        return phone;
    }
}
