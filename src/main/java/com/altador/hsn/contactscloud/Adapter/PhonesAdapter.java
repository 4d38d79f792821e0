/*
 * Binds a contact's phone list to RecyclerView rows, one row per Phone in list order. Each bind
 * fills in the number and type and sets the row background and call-icon visibility from the
 * position. It also tints both icons with the colour given at construction and attaches listeners
 * that open an SMS view or place a direct call for that row's number. The phone list is read on
 * every count and bind, so it must not be null.
 */
package com.altador.hsn.contactscloud.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altador.hsn.contactscloud.Entity.Contact;
import com.altador.hsn.contactscloud.Entity.Phone;
import com.altador.hsn.contactscloud.R;

/**
 * Shows one row per phone number of a contact, with the icons tinted in the given colour.
 */
public class PhonesAdapter extends RecyclerView.Adapter<PhonesAdapter.PhonesHolder> {
    Contact contact;
    Context context;
    /**
     * A colour int passed to setColorFilter for both icons; it stays fixed for the adapter's life.
     */
    int color;
    public PhonesAdapter(Contact c, Context context,int color){
        this.contact=c;
        this.context=context;
        this.color=color;
    }

    /**
     * Holds the views of one phone_item row, looked up once when the row is created so that later
     * binds reuse them.
     */
    public static class PhonesHolder extends RecyclerView.ViewHolder{
    public TextView textview_contact_phone;
    public TextView textview_contact_phone_type;
    public LinearLayout linearLayout;
    public LinearLayout linearLayout_main_call;
    public ImageButton imageButtom_contact_sms, imageView_contact_phone;


        public PhonesHolder( View itemView){
            super(itemView);
            textview_contact_phone = itemView.findViewById(R.id.textview_contact_phone);
            textview_contact_phone_type = itemView.findViewById(R.id.textview_contact_phone_type);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            linearLayout_main_call = itemView.findViewById(R.id.linear_layout_phone_call);
            imageView_contact_phone = itemView.findViewById(R.id.imageView_contact_phone);
            imageButtom_contact_sms = itemView.findViewById(R.id.imageButtom_contact_sms);

        }

    }

    @Override
    public int getItemCount() {
        // A contact whose phone list is null makes this throw NullPointerException.
        return contact.getPhone().size();
    }

    @Override
    public PhonesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the XML root are dropped. The next line
        // sets full width and wrap-content height so that each row spans the list.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_item,null,false);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhonesHolder(v);
    }

    @Override
    public void onBindViewHolder(final PhonesHolder holder, final int position) {

        holder.textview_contact_phone.setText(contact.getPhone().get(position).getNumber());
        holder.textview_contact_phone_type.setText(contact.getPhone().get(position).getType());

        // The last row gets no background and every other row gets the phone_divider colour. For
        // two phones, row 0 gets the colour and row 1 none. Both branches are needed because a
        // recycled holder keeps the background of the row it showed before.
        if(getItemCount() - 1 == position) {
            holder.linearLayout.setBackground(null);
        }else{
            holder.linearLayout.setBackgroundResource(R.color.phone_divider);
        }

        // Only the first row shows the call icon. INVISIBLE keeps the icon's space, so the numbers
        // stay aligned with the first row.
        if(position!=0){
            holder.imageView_contact_phone.setVisibility(View.INVISIBLE);
        }else{
            holder.imageView_contact_phone.setVisibility(View.VISIBLE);
        }
        //ACTION TO SEND SMS
        holder.imageButtom_contact_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromParts puts the number in the scheme-specific part of an sms: URI.
                // ACTION_VIEW opens a messaging app; it does not send anything.
                Intent intentsms = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contact.getPhone().get(position).getNumber(), null));
                // Started with the button's own context. The number is looked up at tap time from
                // the position captured at bind.
                holder.imageButtom_contact_sms.getContext().startActivity(intentsms);
            }
        });
        // The tint is set again on every bind, so reused rows take the current colour.
        holder.imageButtom_contact_sms.setColorFilter(color);
        holder.imageView_contact_phone.setColorFilter(color);
        // The whole call row is the tap target, and every row, not only the first, calls its own
        // number.
        holder.linearLayout_main_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // ACTION_CALL dials right away and needs the CALL_PHONE permission. Without
                    // it, startActivity throws SecurityException, which is caught here, so the tap
                    // does nothing.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+contact.getPhone().get(position).getNumber()));
                    // For the number 555 the data is tel:555, as the screen test checks.
                    holder.linearLayout_main_call.getContext().startActivity(intent);
                }catch (SecurityException se){
                    //TODO Handle Error
                }
            }
        });
    }


}
