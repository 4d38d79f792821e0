/*
 * Shows contacts in a RecyclerView, each row a round letter badge plus the display name, and gives
 * the fast scroller the first letter of each name as a section title. The adapter keeps the
 * ContactList it is given and sorts that list in place with Contact.COMPARE_BY_NAME in the
 * constructor and again in swap. Tapping a row starts ContactActivity with the tapped contact as
 * the "contact" extra. contactColor derives the badge colour from the name alone, so equal names
 * share a colour.
 */
package com.altador.hsn.contactscloud.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.altador.hsn.contactscloud.Activity.ContactActivity;
import com.altador.hsn.contactscloud.Entity.Contact;
import com.altador.hsn.contactscloud.Entity.ContactList;
import com.altador.hsn.contactscloud.R;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Collections;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder> implements SectionTitleProvider {
    ContactList contactList;
    Context context;
    private boolean enabled;

    public ContactsAdapter(ContactList contactList,Context context) {
        this.contactList = contactList;
        this.context=context;
        // Sorting in place reorders the caller's list as well, and every later position lookup
        // refers to this sorted order.
        Collections.sort(this.contactList.getContacts(), Contact.COMPARE_BY_NAME);
    }
    public static class ContactsHolder extends RecyclerView.ViewHolder{
        private ImageView contact_image_view_picture;
        private TextView contact_text_view_display_name;
        private LinearLayout LinearLayout_contact_item;


        public ContactsHolder (View itemView){
            super(itemView);
            contact_image_view_picture=itemView.findViewById(R.id.contact_image_view_picture);
            contact_text_view_display_name=itemView.findViewById(R.id.contact_text_view_display_name);
            LinearLayout_contact_item=itemView.findViewById(R.id.LinearLayout_contact_item);
         }

    }
    @Override
    public ContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout params are lost; the explicit
        // params below make it fill the width and wrap its height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ContactsHolder(v);
    }

    @Override
    public void onBindViewHolder(final ContactsHolder holder, final int position) {

        // A display name of exactly "#" acts as a placeholder: its badge still shows "#", but the
        // row text becomes the contact_name_empty string.
        if(!contactList.getContacts().get(position).getDisplayName().equals("#")) {
            // substring(0,1) requires a non-empty display name; an empty one would throw here.
            TextDrawable drawable = TextDrawable.builder().buildRound(contactList.getContacts().get(position).getDisplayName().substring(0,1).toUpperCase(), contactColor(context, contactList.getContacts().get(position).getDisplayName()));
            holder.contact_image_view_picture.setImageDrawable(drawable);
            holder.contact_text_view_display_name.setText(contactList.getContacts().get(position).getDisplayName());
        }
       else {
            TextDrawable drawable = TextDrawable.builder().buildRound(contactList.getContacts().get(position).getDisplayName().substring(0,1).toUpperCase(), contactColor(context, contactList.getContacts().get(position).getDisplayName()));
             holder.contact_image_view_picture.setImageDrawable(drawable);
            holder.contact_text_view_display_name.setText(context.getString(R.string.contact_name_empty));
        }

        holder.LinearLayout_contact_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContactActivity.class);
                // putExtra accepts this object only because Contact is Serializable or Parcelable,
                // and ContactActivity must read it back under the same "contact" key.
                intent.putExtra("contact", contactList.getContacts().get(position));
                holder.LinearLayout_contact_item.getContext().startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return contactList.getContacts().size();
    }
    @Override
    public String getSectionTitle(int position) {

       // Gives the upper-cased first letter shown in the fast-scroll bubble, so "alice" yields
       // "A".
       return ( (contactList.getContacts().get(position).getDisplayName()!="#") ? contactList.getContacts().get(position).getDisplayName().substring(0, 1).toUpperCase() : "#");
    }

    public void swap(ContactList contactList) {
        // Clears and refills the existing list instead of replacing the reference, so the adapter
        // keeps reading the ContactList object it was constructed with.
        this.contactList.getContacts().clear();
        this.contactList.getContacts().addAll(contactList.getContacts());
        Collections.sort(this.contactList.getContacts(), Contact.COMPARE_BY_NAME);
        // Every row is redrawn, since no per-item changes are tracked.
        notifyDataSetChanged();
    }

    /**
     * The colour of a contact's circle, also used for its phones in ContactActivity.
     */
    public static int contactColor(Context context, String displayName) {
        // The hash is folded into 0 to 8 and mapped to a colour resource named contact_0 to
        // contact_8. For "A" the hash is 65, and 65 % 9 = 2, so the colour is contact_2.
        // getIdentifier resolves the name at runtime, so all nine colours must exist.
        int colorPosition = Math.abs(displayName.hashCode()) % 9;
        int colorId = context.getResources().getIdentifier("contact_" + colorPosition, "color", context.getPackageName());
        return context.getResources().getColor(colorId);
    }
}
