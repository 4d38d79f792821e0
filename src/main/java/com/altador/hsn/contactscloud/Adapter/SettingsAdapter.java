/*
 * Feeds a settings ListView by pairing each label in settings with the icon resource at the same
 * index in settings_list_icon, so the array needs at least as many entries as the list has labels.
 */
package com.altador.hsn.contactscloud.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altador.hsn.contactscloud.R;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {

    Context context;
    List<String> settings;
    int[] settings_list_icon;

    public SettingsAdapter(List<String> settings, int[] settings_list_icon, Context context) {
        this.settings = settings;
        this.context = context;
        this.settings_list_icon = settings_list_icon;
    }
    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public String getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, as rows have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row; convertView is not reused.
        View view = inflater.inflate(R.layout.setting_item, null);
        ImageView iv = view.findViewById(R.id.setting_item_image);
        TextView tv = view.findViewById(R.id.setting_item_text);
        tv.setText(settings.get(position));
        // Icons are matched by position, so the label settings.get(2) shows settings_list_icon[2].
        iv.setImageResource(settings_list_icon[position]);

        return view;
    }
}
