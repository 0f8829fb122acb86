/*
 * Shows a one-time notice with a privacy-policy link, driven by a boolean kept in its own private
 * preferences file. The constructor does all the work. While the stored flag is still true it
 * builds the dialog and hands showing and link setup to the UI thread. The flag turns false only
 * when the button is pressed.
 */
package com.dalnera.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dalnera.manager.GameManager;

import us.advjungle.android.R;

public final class CookieConsentDialog {

    /**
     * A field rather than a local because the UI-thread Runnable reads it after the constructor
     * returns; it stays null when the notice was already acknowledged.
     */
    AlertDialog.Builder dialogBuilder;

    public CookieConsentDialog(final Activity activity) {

        final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE);

        // The default of true means a fresh install, with no stored value yet, shows the notice.
        if (prefs.getBoolean("isFirstRun", true)) {    //only show this if First run

            Spanned message = Html.fromHtml(GameManager.getInstance().activity.getString(R.string.cookies_message1) +
                    "<a href=\"http://www.google.com/intl/pl/policies/privacy/partners/\"> " +
                    GameManager.getInstance().activity.getString(R.string.cookies_message2) + "</a>");


            dialogBuilder = new AlertDialog.Builder(activity);

            dialogBuilder.setTitle(GameManager.getInstance().activity.getString(R.string.cookies_title));
            dialogBuilder.setMessage(message);
            // With cancel off, back and outside taps don't close it, so the neutral button is the
            // only exit and the only place the flag is cleared.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton(GameManager.getInstance().activity.getString(R.string.cookies_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putBoolean("isFirstRun", false).commit();
                }
            });

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AlertDialog dialog = dialogBuilder.create();

                    dialog.show();

                    // The message view is looked up only after show(); setting LinkMovementMethod
                    // on it is what makes the HTML link respond to taps.
                    TextView textView = dialog.findViewById(android.R.id.message);
                    textView.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());


                }
            });


        }


    }
}
