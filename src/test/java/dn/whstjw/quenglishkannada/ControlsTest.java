/*
 * Drives the buttons on the translator screen under Robolectric. It covers copy, paste, share and
 * clear, the toasts shown when the fields or the clipboard are empty, speaking both fields aloud,
 * voice input into the source field, and the side drawer with its links. Each test gets a freshly
 * built activity from openTranslator and reads results through the AppTest helpers click, toast
 * and sharedText, plus the local clipboard and speak helpers. Speech is checked through
 * ShadowTextToSpeech, whose init listener the test calls itself before anything can be spoken.
 */
package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import dn.whstjw.quenglishkannada.Activities.Main_Translator_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ControlsTest extends AppTest {
    private Main_Translator_Activity activity;
    private EditText source, translation;

    @Before
    public void openTranslator() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before any test taps them.
        activity = Robolectric.buildActivity(Main_Translator_Activity.class).setup().get();
        source = activity.findViewById(R.id.edtext);
        translation = activity.findViewById(R.id.edtTextTranslate);
    }

    /**
     * Reads the first item of the primary clip, so it assumes a copy control has already put a
     * clip there.
     */
    private String clipboard() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the control, and the speech engine answers that it is ready. */
    private ShadowTextToSpeech speak(int control) {
        click(activity, control);
        // The tap is what creates the engine, so the last TextToSpeech instance is the one
        // belonging to this control.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The helper reports SUCCESS to the engine's init listener itself, which is the point at
        // which the activity is expected to speak.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return speech;
    }

    @Test
    public void copyPasteShareAndClear() {
        source.setText("good");
        translation.setText("ಒಳ್ಳೆಯ");
        // CopyIv_first copies the source field, and Copy_Iv copies the translation. The clipboard
        // therefore ends up holding the translation, which Paste_Iv later puts into the source.
        click(activity, R.id.CopyIv_first);
        assertEquals("good", clipboard());
        click(activity, R.id.Copy_Iv);
        assertEquals("Text Copied", toast());
        assertEquals("ಒಳ್ಳೆಯ", clipboard());
        click(activity, R.id.Share_Iv);
        // Share joins the source and the translation with " - " and sends the result through a
        // chooser.
        assertEquals("good - ಒಳ್ಳೆಯ", sharedText(activity));
        click(activity, R.id.Close_Iv);
        // The two fields are concatenated so that a single check proves Close_Iv emptied both.
        assertEquals("", source.getText().toString() + translation.getText());
        click(activity, R.id.Paste_Iv);
        // The paste comes after the clear, so the source now shows the last thing copied: the
        // translation from Copy_Iv.
        assertEquals("ಒಳ್ಳೆಯ", source.getText().toString());
    }

    @Test
    public void emptyFieldsAndClipboardOnlyToast() {
        // toasts[i] is the message expected from controls[i], so the two arrays must keep the same
        // order and length.
        String[] toasts = {"Write Something..", "Translation text is empty!", "Translation text is empty!",
                "Translate something", "Translate something", "Translate something", "Please Copy Text First"};
        int[] controls = {R.id.CopyIv_first, R.id.Copy_Iv, R.id.Share_Iv, R.id.addtofav_Iv, R.id.SpeakUp_Iv, R.id.SpeakDown_Iv, R.id.Paste_Iv};
        // Every control is tapped with both fields empty and nothing on the clipboard, and each
        // one must only toast.
        for (int i = 0; i < controls.length; i++) {
            click(activity, controls[i]);
            assertEquals(toasts[i], toast());
        }
        // Neither a chooser nor a speech engine may have been started, which shows the empty case
        // returns before either.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void speaksBothFieldsAndVoiceFillsTheSource() {
        // Both locales are registered with the shadow engine. Without them the engine reports the
        // language as unsupported, which is the case unsupportedSpeechLanguageOnlyToasts relies
        // on.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("kn", "IN"));
        source.setText("hello");
        assertEquals("hello", speak(R.id.SpeakUp_Iv).getLastSpokenText());
        translation.setText("ನಮಸ್ಕಾರ");
        assertEquals("ನಮಸ್ಕಾರ", speak(R.id.SpeakDown_Iv).getLastSpokenText());

        click(activity, R.id.SpeechtoText_Iv);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // Voice input is requested for Indian English, and the request goes out for a result.
        assertEquals("en-IN", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("good morning")));
        // receiveResult hands the recogniser's answer back as if it had returned, and the
        // recognised phrase replaces the source text.
        shadowOf(activity).receiveResult(asked.intent, Main_Translator_Activity.RESULT_OK, heard);
        assertEquals("good morning", source.getText().toString());
    }

    @Test
    public void unsupportedSpeechLanguageOnlyToasts() {
        translation.setText("ನಮಸ್ಕಾರ");
        // No locale is registered in this test, so nothing is spoken and the activity toasts
        // instead.
        assertEquals(null, speak(R.id.SpeakDown_Iv).getLastSpokenText());
        assertEquals("This Language_values is not supported", toast());
    }

    @Test
    public void drawerOpensClosesAndOpensItsLinks() {
        // Robolectric's getCurrentFocus() answers only what a test sets: the layout focuses edtext
        shadowOf(activity).setCurrentFocus(source);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton with no id, so every ImageButton child
        // is clicked; a click on it opens the start drawer when it is closed.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer opens and closes at once, with no animation to wait for, so its state can be
        // checked right after the click.
        click(activity, R.id.home_btn_ly);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from the click just before it.
        click(activity, R.id.moreapp_btn_ly);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Rate-us opens the store page for this app's own package.
        click(activity, R.id.rateus_btn_ly);
        assertEquals("http://play.google.com/store/apps/details?id=dn.whstjw.quenglishkannada", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.privacy_btn_ly);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity, R.id.share_btn_ly);
        assertTrue(sharedText(activity).contains("English Kannada Translator"));
    }
}
