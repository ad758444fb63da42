/*
 * Opens the about screen and taps each link, checking the intent each one starts and the dialog
 * behind the privacy text.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestSupport {

    /**
     * getNextStartedActivity takes the next started intent off Robolectric's record, so each tap
     * is checked against its own intent and not an earlier one.
     */
    private Intent tap(int id) {
        find(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksStartTheirIntentsAndThePrivacyTextOpensItsDialog() {
        launch();
        click(R.id.about);

        Intent logo = tap(R.id.ixvotix);
        assertEquals(Intent.ACTION_VIEW, logo.getAction());
        assertEquals("https://appstudio.example", logo.getDataString());
        assertEquals("https://www.facebook.com/samplewire/", tap(R.id.facebook).getDataString());

        // rows and numbers are parallel: row i must dial the number in string resource i, as a
        // tel: URI.
        int[] rows = {R.id.phone1, R.id.phone2, R.id.phone3, R.id.phone4, R.id.phone5};
        int[] numbers = {R.string.dalia_phone1, R.string.dalia_phone2, R.string.dalia_phone3, R.string.dalia_phone4, R.string.dalia_phone5};
        for (int i = 0; i < rows.length; i++) {
            Intent dial = tap(rows[i]);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + activity.getString(numbers[i]), dial.getData().toString());
        }

        // The email link starts a chooser, and the SEND intent it wraps carries the message type
        // and the single recipient.
        Intent chooser = tap(R.id.ceo_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"ceo@samplewire.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The privacy text starts no activity, so the test reads the latest dialog instead of a
        // started intent.
        find(R.id.txt_privacypolicy).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_policy), dialog.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.privacy_policy_text), dialog.getContentView().getText().toString());
    }
}
