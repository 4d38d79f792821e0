/*
 * Opens the one contact handed in by the starting intent. The action bar shows its name, and a
 * vertical list shows its phones through PhonesAdapter, tinted with the colour that
 * ContactsAdapter.contactColor gives for that name.
 */
package com.altador.hsn.contactscloud.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.altador.hsn.contactscloud.Adapter.ContactsAdapter;
import com.altador.hsn.contactscloud.Adapter.PhonesAdapter;
import com.altador.hsn.contactscloud.Entity.Contact;
import com.altador.hsn.contactscloud.R;

/**
 * One contact's phones, each row with call and SMS, tinted in the contact's own colour.
 */
public class ContactActivity extends AppCompatActivity {
    private RecyclerView contact_recycler_phones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        initView();
    }

    public void initView(){
        // The starting intent must carry a Contact under the key "contact". Contact and Phone are
        // Serializable, so the whole object, phones included, travels in the extra.
        Contact contact = (Contact) getIntent().getSerializableExtra("contact");
        String name = contact.getDisplayName();
        // A name of "#" is shown as the contact_name_empty string, but the colour below still uses
        // the raw name.
        getSupportActionBar().setTitle(name.equals("#") ? getString(R.string.contact_name_empty) : name);
        contact_recycler_phones = findViewById(R.id.contact_recycler_phones);
        contact_recycler_phones.setLayoutManager(new LinearLayoutManager(this));
        contact_recycler_phones.setAdapter(new PhonesAdapter(contact, this, ContactsAdapter.contactColor(this, name)));
    }
}
