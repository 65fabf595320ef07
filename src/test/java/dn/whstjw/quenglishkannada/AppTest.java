package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import dn.whstjw.quenglishkannada.Util.Language_values;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import translation.Translation_Server;

/** Starts the local translation server and points the app at it; helpers to follow the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class in the run; it is created on first use and not
     * stopped here.
     */
    private static Translation_Server server;

    @Before
    public void pointTranslatorAtLocalServer() throws IOException {
        if (server == null) server = new Translation_Server();
        // Set before every test so each test's requests go to the local server, whatever the field
        // held before.
        Language_values.translate_url = server.url();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Consumes the recorded intent, so each call moves on to the next one; if nothing was
        // started the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Built with the same intent so the new screen can read its extras; setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread, such as toasts, before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text that the activity last handed to the share chooser. */
    protected static String sharedText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // The share intent itself is wrapped inside the chooser under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
