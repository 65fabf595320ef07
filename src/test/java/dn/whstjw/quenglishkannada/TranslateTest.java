/*
 * Exercises translation against the local server that AppTest points Language_values.translate_url
 * at. It translates English to Kannada, then swaps and translates Kannada to English, and both
 * requests must be recorded in history. It also checks the toasts for empty text and for no
 * network. The translate helper waits for the result field to fill, because the reply arrives
 * asynchronously.
 */
package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import dn.whstjw.quenglishkannada.Activities.Main_Translator_Activity;
import dn.whstjw.quenglishkannada.Adapter.History_DB_Adapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TranslateTest extends AppTest {

    private static void translate(Main_Translator_Activity activity, String source) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edtext)).setText(source);
        click(activity, R.id.btnTranslate);
        // Polls up to 400 times at 25 ms, about 10 s in all. It sleeps in real time for the
        // request and idles the main looper so the posted result is applied. It stops once the
        // field is non-empty.
        for (int i = 0; i < 400 && text(activity, R.id.edtTextTranslate).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void translatesBothWaysAndKeepsHistory() throws Exception {
        Main_Translator_Activity activity = Robolectric.buildActivity(Main_Translator_Activity.class).setup().get();
        translate(activity, "Good morning, friend");
        assertEquals("ಒಳ್ಳೆಯ ಬೆಳಿಗ್ಗೆ ಸ್ನೇಹಿತ", text(activity, R.id.edtTextTranslate));

        click(activity, R.id.SwapLanguage_Iv);
        // After the swap, the source field's hint names Kannada.
        assertEquals("ಕನ್ನಡ", ((EditText) activity.findViewById(R.id.edtext)).getHint().toString());
        ((EditText) activity.findViewById(R.id.edtTextTranslate)).setText("");
        // The translation field was cleared just before this call; otherwise translate() would
        // return at once with the old text still showing.
        translate(activity, "ನೀರು ಮನೆ");
        assertEquals("water house", text(activity, R.id.edtTextTranslate));

        History_DB_Adapter history = new History_DB_Adapter(activity).openToRead();
        Cursor rows = history.Historylist();
        // There is one history row per translation, and the cursor's first row is the first
        // translation made.
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("Good morning, friend", rows.getString(rows.getColumnIndex("strlang1")));
        assertEquals("ಒಳ್ಳೆಯ ಬೆಳಿಗ್ಗೆ ಸ್ನೇಹಿತ", rows.getString(rows.getColumnIndex("strlang2")));
    }

    @Test
    public void emptyTextAndNoConnectionOnlyToast() {
        Main_Translator_Activity activity = Robolectric.buildActivity(Main_Translator_Activity.class).setup().get();
        click(activity, R.id.btnTranslate);
        assertEquals("Please enter text..", toast());

        ((EditText) activity.findViewById(R.id.edtext)).setText("hello");
        // Removing the active network makes the activity see no connection, and nothing is written
        // to the translation field.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity, R.id.btnTranslate);
        assertEquals("No Internet connection..", toast());
        assertEquals("", text(activity, R.id.edtTextTranslate));
    }
}
