/*
 * Checks each ApiCloud call directly against the local server by status code and body: the account
 * calls, contact upload, list and delete, and the support call.
 */
package com.altador.hsn.contactscloud.Api;

import static org.junit.Assert.*;

import com.altador.hsn.contactscloud.Entity.*;
import com.altador.hsn.contactscloud.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiCloudTest extends WithServer {
    /**
     * Runs the call synchronously and returns only the HTTP status; a 400 comes back as a code,
     * not an exception.
     */
    private static int code(Call<?> call) throws IOException {
        return call.execute().code();
    }

    @Test
    public void accountCalls() throws Exception {
        ApiCloud api = api();
        String id = api.register("ann@mail.com", "pw1").execute().body().getId();
        // Builds the requests without sending them and checks that no password appears in their
        // URLs.
        assertFalse((api.login("ann@mail.com", "pw1").request().url() + "" + api.changePassword(id, "pw1", "pw2").request().url()).contains("pw"));
        assertEquals(400, code(api.login("ann@mail.com", "bad")));
        ApiResponse login = api.login("ann@mail.com", "pw1").execute().body();
        assertEquals(id, login.getId());
        // check takes the session key that login returned.
        assertEquals(200, code(api.check(id, login.getKey())));
        assertEquals(200, code(api.edit(id, "Doe", "Ann", "555")));
        assertEquals(400, code(api.changePassword(id, "bad", "pw2")));
        assertEquals(200, code(api.changePassword(id, "pw1", "pw2")));
        // After the change, the old password is refused and the new one is accepted.
        assertEquals(400, code(api.login("ann@mail.com", "pw1")));
        assertEquals(200, code(api.login("ann@mail.com", "pw2")));
    }

    @Test
    public void contactCalls() throws Exception {
        ApiCloud api = api();
        String id = api.register("ann@mail.com", "pw").execute().body().getId();
        List<Contact> sent = Arrays.asList(new Contact("Bob", Arrays.asList(new Phone("555", "Mobile"))), new Contact("Al", null));
        // The server gives each uploaded contact an id; the first contact in the reply is Bob.
        String bobId = api.uploadContacts(new ContactList(id, sent)).execute().body().getContacts().get(0).getId();
        assertEquals("555", api.listContacts(id).execute().body().getContacts().get(0).getPhone().get(0).getNumber());
        assertEquals(200, code(api.deleteContacts(id, bobId)));
        List<Contact> left = api.listContacts(id).execute().body().getContacts();
        assertEquals("Al", left.get(0).getDisplayName());
        // Deleting Bob by that id leaves only Al.
        assertEquals(1, left.size());
    }

    @Test
    public void supportCallKeepsEmptyFields() throws Exception {
        // An empty subject and message are still accepted and stored as empty parts between the
        // bars.
        assertEquals(200, code(api().addSupport("ann@mail.com", "", "")));
        assertEquals("ann@mail.com||", server.supportRequests.get(0));
    }
}
