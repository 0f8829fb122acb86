/*
 * Starts the activity twice in one test. The first start must show the notice and record its
 * close, and the second must show nothing, because the preference written in between persists
 * within the test.
 */
package com.dalnera.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dalnera.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CookieConsentDialogTest {

    @Test
    public void noticeShowsAtStartUntilItsCloseButtonIsPressed() {
        Robolectric.buildActivity(GameActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cookies", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned message = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        assertTrue(message.toString().startsWith("This game uses cookies"));
        URLSpan[] links = message.getSpans(0, message.length(), URLSpan.class);
        assertEquals("http://www.google.com/intl/pl/policies/privacy/partners/", links[0].getURL());

        // The dialog is not cancelable, so its neutral button closes it; idling the main looper
        // lets the click's posted work finish before the preference is read.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The default is true, so reading false proves a value was stored.
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        // Clears the recorded dialogs, so the null check sees only what the second start opens.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(GameActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
