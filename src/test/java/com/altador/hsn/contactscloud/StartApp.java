/*
 * Builds the login screen against the local server and prints its view tree to standard output.
 */
package com.altador.hsn.contactscloud;

import android.view.*;
import android.widget.TextView;

import com.altador.hsn.contactscloud.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start (README), not a test: LoginActivity in Robolectric on the API stand-in, printed. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends WithServer {
    @Test
    public void start() {
        print(Robolectric.setupActivity(LoginActivity.class).getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. Each TextView prints its text, or its hint in brackets when it
     * is empty, and each ViewGroup's children follow in order.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
