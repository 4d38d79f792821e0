/*
 * Shows the settings list above the signed-in user's contacts. The contacts adapter starts empty
 * so the list can be laid out at once. initAction then asks the server for the contacts of the id
 * that LoginActivity stored, and on success swaps the answer into that same adapter, which the
 * fast scroller is already bound to. Tapping any setting opens SupportActivity; a failed load only
 * shows the server-error toast.
 */
package com.altador.hsn.contactscloud.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.altador.hsn.contactscloud.Adapter.ContactsAdapter;
import com.altador.hsn.contactscloud.Adapter.SettingsAdapter;
import com.altador.hsn.contactscloud.Api.ApiClient;
import com.altador.hsn.contactscloud.Api.ApiCloud;
import com.altador.hsn.contactscloud.Entity.ContactList;
import com.altador.hsn.contactscloud.R;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The settings list above the signed-in user's contacts, with a fast-scroll bubble.
 */
public class MainActivity extends AppCompatActivity {
    private ListView main_list_settings;
    private RecyclerView main_recycler_contacts;
    private FastScroller main_fast_scroller;
    private ContactsAdapter contactsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
        // initAction must run after initView, because its callback writes into contactsAdapter,
        // which initView creates.
        initAction();
    }

    public void initView(){
        main_list_settings = findViewById(R.id.main_list_settings);
        main_recycler_contacts = findViewById(R.id.main_recycler_contacts);
        main_fast_scroller = findViewById(R.id.main_fast_scroller);

        main_list_settings.setAdapter(new SettingsAdapter(Arrays.asList(getResources().getStringArray(R.array.settings)),
                new int[]{R.drawable.ic_support}, this));
        // A ContactList with a null id and an empty list, so the adapter has something to show
        // before the server answers.
        contactsAdapter = new ContactsAdapter(new ContactList(null, new ArrayList<>()), this);
        main_recycler_contacts.setLayoutManager(new LinearLayoutManager(this));
        main_recycler_contacts.setAdapter(contactsAdapter);
        main_fast_scroller.setRecyclerView(main_recycler_contacts);
    }

    public void initAction(){
        // Support is the one setting.
        main_list_settings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, SupportActivity.class));
            }
        });
        // Reads the id that LoginActivity stored under "id"; if none was stored, the empty string
        // is sent as the id.
        String id_user = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("id", "");
        ApiCloud service = ApiClient.getClient().create(ApiCloud.class);
        // enqueue runs the call off the main thread, and ApiClient's callback executor brings the
        // callbacks back to the main thread, so they may update the adapter and show toasts.
        service.listContacts(id_user).enqueue(new retrofit2.Callback<ContactList>() {
            @Override
            public void onResponse(Call<ContactList> call, Response<ContactList> response) {
                // Any non-2xx status, for example a rejected user id, goes to the toast branch.
                if(response.isSuccessful())
                    contactsAdapter.swap(response.body());
                else
                    Toast.makeText(MainActivity.this, getString(R.string.error_server_message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ContactList> call, Throwable t) {
                Toast.makeText(MainActivity.this, getString(R.string.error_server_message), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
