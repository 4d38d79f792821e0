/*
 * Drives each screen under Robolectric against the local ApiServer from WithServer. It covers
 * sign-in, the contact list's order, taps and fast scroller, the phone rows' call and SMS intents,
 * and the support form. Server answers arrive on the main looper, so tests that need one wait with
 * await before asserting.
 */
package com.altador.hsn.contactscloud.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.altador.hsn.contactscloud.Entity.*;
import com.altador.hsn.contactscloud.R;
import com.altador.hsn.contactscloud.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends WithServer {
    /**
     * findViewById infers TextView here. EditText and Button are both TextViews, so one helper can
     * type into fields and click the button.
     */
    private static TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static TextView view(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Waits until some toast has been shown, then returns its text.
     */
    private static String toast() throws Exception {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling it twice gives successive
     * starts.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private MainActivity startMain(String id) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the id is in place before MainActivity reads it in
        // onCreate; 0 is MODE_PRIVATE.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("id", id).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void signIn() throws Exception {
        String id = api().register("ann@mail.com", "pw").execute().body().getId();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        view(activity, R.id.login_input_email).setText("ann@mail.com");
        // A wrong password must leave the screen open and show the server-error toast.
        view(activity, R.id.login_input_password).setText("bad");
        view(activity, R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.error_server_message), toast());

        view(activity, R.id.login_input_password).setText("pw");
        view(activity, R.id.login_button).performClick();
        // Success is detected by the activity finishing, which it does right after starting
        // MainActivity.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals(id, activity.getSharedPreferences(activity.getPackageName(), 0).getString("id", null));
    }

    @Test
    public void mainScreenListsContacts() throws Exception {
        String id = api().register("ann@mail.com", "pw").execute().body().getId();
        List<Contact> contacts = new ArrayList<>();
        // The names test the order: "#" is expected first, shown as contact_name_empty, and the
        // rest are expected with case ignored, giving al, Bob, zoe.
        for (String name : new String[]{"zoe", "#", "Bob", "al"}) contacts.add(new Contact(name, null));
        api().uploadContacts(new ContactList(id, contacts)).execute();
        MainActivity activity = startMain(id);
        RecyclerView list = activity.findViewById(R.id.main_recycler_contacts);
        // All four rows appear only after the asynchronous list call has answered and the adapter
        // has swapped in the result.
        await(() -> list.getChildCount() == 4);
        String shown = "";
        for (int i = 0; i < 4; i++) shown += view(list.getChildAt(i), R.id.contact_text_view_display_name).getText() + ",";
        assertEquals(activity.getString(R.string.contact_name_empty) + ",al,Bob,zoe,", shown);

        // Row 2 in that order is Bob, so the opened ContactActivity must carry Bob's Contact.
        list.getChildAt(2).performClick();
        Intent opened = started(activity);
        assertEquals(ContactActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bob", ((Contact) opened.getSerializableExtra("contact")).getDisplayName());

        shadowOf((ListView) activity.findViewById(R.id.main_list_settings)).performItemClick(0);
        assertEquals(SupportActivity.class.getName(), started(activity).getComponent().getClassName());

        ViewGroup scroller = activity.findViewById(R.id.main_fast_scroller);
        // A press at the scroller's bottom edge is expected to reach the last contact, zoe, so its
        // first child shows "Z".
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, scroller.getHeight(), 0));
        assertEquals("Z", ((TextView) scroller.getChildAt(0)).getText().toString());
    }

    @Test
    public void mainScreenFailedLoad() throws Exception {
        // The test expects id 99 to be unknown to the server, so the list call fails and the error
        // toast appears.
        assertEquals(startMain("99").getString(R.string.error_server_message), toast());
    }

    @Test
    public void contactScreenCallsAndTexts() {
        Contact contact = new Contact("Ann", Arrays.asList(new Phone("555", "Mobile"), new Phone("777", "Home")));
        // Built with an intent that already carries the Contact, this screen needs no server.
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, new Intent().putExtra("contact", contact)).setup().get();
        assertEquals("Ann", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.contact_recycler_phones);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals(2, list.getChildCount());
        assertEquals("777 Home", view(second, R.id.textview_contact_phone).getText() + " " + view(second, R.id.textview_contact_phone_type).getText());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageView_contact_phone).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.imageView_contact_phone).getVisibility());

        // Robolectric records started intents instead of running them, so the SMS and call intents
        // can be read back from the activity.
        second.findViewById(R.id.imageButtom_contact_sms).performClick();
        Intent sms = started(activity);
        assertEquals(Intent.ACTION_VIEW + " sms:777", sms.getAction() + " " + sms.getData());
        first.findViewById(R.id.linear_layout_phone_call).performClick();
        Intent call = started(activity);
        assertEquals(Intent.ACTION_CALL + " tel:555", call.getAction() + " " + call.getData());
    }

    /**
     * Fills the fields with the given email, the subject Login and the message Help, then taps
     * send.
     */
    private SupportActivity sendSupport(String email) {
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        view(activity, R.id.support_input_email).setText(email);
        view(activity, R.id.support_input_subject).setText("Login");
        view(activity, R.id.support_input_message).setText("Help");
        view(activity, R.id.support_button).performClick();
        return activity;
    }

    @Test
    public void supportRequestNeedsValidEmail() throws Exception {
        // An address without a domain suffix must be refused on the form itself: an error on the
        // email layout, and no dialog shown.
        SupportActivity activity = sendSupport("ann@mail");
        TextInputLayout layout = activity.findViewById(R.id.support_input_layout_email);
        assertEquals(activity.getString(R.string.error_mail_invalide_message), layout.getError());
        assertNull(ShadowDialog.getLatestDialog());

        view(activity, R.id.support_input_email).setText("ann@mail.com");
        view(activity, R.id.support_button).performClick();
        // The toast carries the server's own message, and the server records exactly one request,
        // its fields joined with bars.
        assertEquals("Request #1 from ann@mail.com received", toast());
        assertEquals(Arrays.asList("ann@mail.com|Login|Help"), server.supportRequests);
    }

    @Test
    public void supportScreenClosedWhileSending() {
        SupportActivity activity = sendSupport("ann@mail.com");
        // Destroying the screen while the request is in flight must leave no dialog showing.
        new Instrumentation().callActivityOnDestroy(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void supportServerDownShowsError() throws Exception {
        // With the server stopped, the call gets no answer, which must give the error toast and
        // hide the dialog.
        server.stop();
        SupportActivity activity = sendSupport("ann@mail.com");
        assertEquals(activity.getString(R.string.error_server_message), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
