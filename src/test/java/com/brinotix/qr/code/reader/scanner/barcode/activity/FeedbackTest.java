/*
 * Robolectric tests of the rating dialog and the two feedback forms, with mail delivered to a
 * GreenMail SMTP server started before and stopped after every test. Setup registers the account
 * from the mail_adress and mail_pass strings on that server and points the mail.smtp.host and
 * mail.smtp.port system properties at it, so whatever the forms send lands in its inbox. Text
 * fields are filled through the InputDialog that each tap opens, and a send is judged by whether
 * the form finishes, the latest toast, the logged event and the message received.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.billing.ui.RateUsDialog;
import app.customize.adapter.FeedbackAdapter;
import app.prefs.AppPrefs;
import app.util.InputDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /** The stand-in mail server: GreenMail's SMTP receiver on a free loopback port. */
    private GreenMail mailServer;

    @Before
    public void startMailServer() {
        // dynamicPort takes a free port, so host and port are read back from the running server
        // rather than fixed.
        mailServer = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        mailServer.start();
        String account = RuntimeEnvironment.getApplication().getString(R.string.mail_adress);
        mailServer.setUser(account, account, RuntimeEnvironment.getApplication().getString(R.string.mail_pass));
        // System properties last for the whole JVM; each setup overwrites them with the current
        // server's host and port.
        System.setProperty("mail.smtp.host", mailServer.getSmtp().getBindTo());
        System.setProperty("mail.smtp.port", String.valueOf(mailServer.getSmtp().getPort()));
        AppPrefs.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopMailServer() {
        mailServer.stop();
    }

    @Test
    public void lowRatingOpensTheFormHighRatingTheStore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RateUsDialog low = new RateUsDialog(host);
        low.show();
        // Two stars then OK must open FeedbackActivity and store rated as true in the PREFS file.
        low.findViewById(R.id.star2).performClick();
        low.findViewById(R.id.ok).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.getSharedPreferences("PREFS", 0).getBoolean("rated", false));

        RateUsDialog high = new RateUsDialog(host);
        high.show();
        // With no star chosen, the OK button is disabled.
        assertFalse(high.findViewById(R.id.ok).isEnabled());
        high.findViewById(R.id.star5).performClick();
        high.findViewById(R.id.ok).performClick();
        // Five stars must open the store page for this package with a view intent.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + host.getPackageName(), store.getDataString());
    }

    @Test
    public void sentFormMailsTopicsAndNoteOnceADay() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView topics = form.binding.topicList;
        // The topic tapped at index 2 is expected in the body as its hint_3_feedback label
        // followed by "; ".
        topics.getChildAt(2).performClick();
        form.binding.noteField.append("it closes on start");
        enterInDialog(form.binding.emailField, "user@localhost");
        form.binding.sendButton.performClick();
        assertTrue(form.isFinishing());
        assertEquals(form.getString(R.string.thank_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("tagDataEvent").stream().anyMatch(l -> l.msg.equals("Feedback_crashes")));

        // Waits up to 10 000 ms for one message before reading the inbox.
        assertTrue(mailServer.waitForIncomingEmail(10000, 1));
        MimeMessage[] mails = mailServer.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("feedback@localhost", mails[0].getAllRecipients()[0].toString());
        // The body must name the form in quotes, carry the entered address, and place the topic
        // label, found past index 0, before the note text.
        String body = (String) mails[0].getContent();
        int topic = body.indexOf(form.getString(R.string.hint_3_feedback) + "; ");
        assertTrue(body, body.contains("\"Feedback\"") && body.contains("user@localhost")
                && topic > 0 && body.indexOf("it closes on start") > topic);

        // A second form on the same day is refused: it stays open and shows the one_feedback_day
        // toast; its fields are set directly, without the dialogs.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        again.binding.noteField.setText("once more");
        again.binding.emailField.setText("user@localhost");
        again.binding.sendButton.performClick();
        assertFalse(again.isFinishing());
        assertEquals(again.getString(R.string.one_feedback_day), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsMailsItsDescription() throws Exception {
        FeedBackMenuActivity contact = Robolectric.buildActivity(FeedBackMenuActivity.class).setup().get();
        // Both values come in through the input dialogs, and the email field then holds the typed
        // text.
        enterInDialog(contact.binding.emailField, "user@localhost");
        enterInDialog(contact.binding.descriptionField, "Please add a dark theme");
        assertEquals("user@localhost", contact.binding.emailField.getText().toString());
        contact.binding.sendButton.performClick();
        assertTrue(contact.isFinishing());

        assertTrue(mailServer.waitForIncomingEmail(10000, 1));
        String body = (String) mailServer.getReceivedMessages()[0].getContent();
        // The contact body names its form in quotes and carries the description.
        assertTrue(body, body.contains("\"Contact us\"") && body.contains("Please add a dark theme"));
    }

    /** Taps the field, types into the dialog that opens, and sends it back. */
    private static void enterInDialog(EditText field, String text) {
        field.performClick();
        // Expects the tap to have opened an InputDialog as the latest dialog; the cast fails
        // otherwise.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.binding.inputField.setText(text);
        dialog.binding.submitBtn.performClick();
        // Submitting must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyFieldsAreRefusedAndShake() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.binding.noteField.setText("it closes on start");
        // With a note but no email the send is refused, and only the email field gets an error.
        form.binding.sendButton.performClick();
        assertFalse(form.isFinishing());
        assertNotNull(form.binding.emailField.getError());
        assertNull(form.binding.noteField.getError());
        // after the first send every edit validates again
        form.binding.emailField.setText("user@localhost");
        assertNull(form.binding.emailField.getError());
        form.binding.emailField.setText("");
        assertNotNull(form.binding.emailField.getError());
        ShadowChoreographer.setPaused(true); // no frames: a started shake stays on its view
        // Five seconds of looper time let the refused send start its shake; only the empty email
        // field is animated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(form.binding.emailField.getAnimation());
        assertNull(form.binding.noteField.getAnimation());
        form.binding.noAdsIcon.performClick(); // no ads: the premium popup
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        FeedBackMenuActivity contact = Robolectric.buildActivity(FeedBackMenuActivity.class).setup().get();
        // The contact form refuses an empty send too, and neither form delivered any message.
        contact.binding.sendButton.performClick();
        assertFalse(contact.isFinishing());
        assertNotNull(((TextView) contact.binding.emailField).getError());
        assertEquals(0, mailServer.getReceivedMessages().length);
    }

    @Test
    public void aRecycledTopicChipShowsItsOwnStateAndATapInTheTopicsAddsOneLineBreak() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView topics = form.binding.topicList;
        topics.getChildAt(2).performClick();
        // The chip tapped at index 2 is rebound to position 3, a topic not chosen, and must drop
        // the chosen look: black text and zero elevation.
        RecyclerView.ViewHolder chip = topics.getChildViewHolder(topics.getChildAt(2));
        ((FeedbackAdapter) topics.getAdapter()).onBindViewHolder(chip, 3); // recycled for a topic not chosen
        assertEquals(Color.BLACK, ((TextView) chip.itemView).getCurrentTextColor());
        assertEquals(0f, chip.itemView.getElevation(), 0f);

        String before = form.binding.noteField.getText().toString();
        // Moving the cursor inside the note must append exactly one newline at the end, not at the
        // cursor.
        form.binding.noteField.setSelection(2);
        String after = form.binding.noteField.getText().toString();
        assertEquals(before + "\n", after);
    }
}
