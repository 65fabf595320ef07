/*
 * Checks the custom Kannada keyboard on the translator screen. It is hidden at first and shown
 * after the language swap; it types into the source field at the cursor, switches layouts, and
 * deletes. The test also checks that it paints its keys, and that Back hides it before a second
 * Back leaves the screen. Keys are found by label through key() and pressed with tap(). tap()
 * sends real touch events to MyKeyboardView, so the view's own hit-testing decides which key
 * fires. Native graphics mode lets onDraw paint real pixels that the test reads back.
 */
package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import dn.whstjw.quenglishkannada.Activities.Main_Translator_Activity;
import dn.whstjw.quenglishkannada.Activities.Start_Translation_Activity;
import dn.whstjw.quenglishkannada.Adapter.MyKeyboardView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest extends AppTest {

    private static Keyboard.Key key(MyKeyboardView keyboard, String label) {
        // This is a linear search over the keys of the layout shown at that moment. A key with a
        // null label becomes the string "null", and an unknown label fails the test at once.
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys())
            if (label.equals(String.valueOf(key.label))) return key;
        throw new AssertionError("no key " + label);
    }

    /** A finger's tap on the key with this label. */
    private static void tap(MyKeyboardView keyboard, String label) {
        Keyboard.Key key = key(keyboard, label);
        // Key positions are relative to the keyboard's content area, so the padding is added to
        // reach the key's centre in view coordinates. For example, a key at x 0 and width 100 with
        // left padding 4 gives x 54.
        float x = keyboard.getPaddingLeft() + key.x + key.width / 2f, y = keyboard.getPaddingTop() + key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at one point make a short tap, and idling then runs any posted
        // work so the edit shows in the field.
        keyboard.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kannadaKeysTypeSwitchLayoutsDrawAndBackHidesThem() throws Exception {
        Main_Translator_Activity activity = Robolectric.buildActivity(Main_Translator_Activity.class).setup().get();
        MyKeyboardView keyboard = activity.findViewById(R.id.keyboardView);
        EditText source = activity.findViewById(R.id.edtext);
        assertEquals(View.GONE, keyboard.getVisibility());

        click(activity, R.id.SwapLanguage_Iv);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        tap(keyboard, "ಕ");
        tap(keyboard, "Space");
        tap(keyboard, "ಮ");
        // "ಅ ಆ" switches to the layout holding vowel signs, where ೆ joins the ಮ before it, and "ಕ
        // ಖ" switches back for ನ. Keys are looked up in the current layout, so each switch must
        // come before the tap that needs it.
        tap(keyboard, "ಅ ಆ");
        tap(keyboard, "ೆ");
        tap(keyboard, "ಕ ಖ");
        tap(keyboard, "ನ");
        assertEquals("ಕ ಮೆನ", source.getText().toString());
        // Putting the cursor after the first letter checks that keys insert at the selection
        // rather than at the end: ರ and a newline land between ಕ and the space.
        source.setSelection(1);
        tap(keyboard, "ರ");
        tap(keyboard, "Enter");
        assertEquals("ಕರ\n ಮೆನ", source.getText().toString());
        // Each Del removes the character before the cursor: first the newline, then ರ.
        tap(keyboard, "Del");
        tap(keyboard, "Del");
        assertEquals("ಕ ಮೆನ", source.getText().toString());

        Bitmap drawn = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.onDraw(new Canvas(drawn));
        Keyboard.Key letter = key(keyboard, "ಕ"), space = key(keyboard, "Space");
        // The pixel two in from each key's top-left corner samples its fill colour, which differs
        // for letter keys and Space.
        assertEquals(Color.parseColor("#37474F"), drawn.getPixel(letter.x + 2, letter.y + 2));
        assertEquals(Color.parseColor("#2E7D32"), drawn.getPixel(space.x + 2, space.y + 2));
        // Counts bright pixels inside the letter key's box. The fill's red channel is 0x37, so any
        // pixel above 0xC0 must belong to the painted label.
        int light = 0;
        for (int x = letter.x; x < letter.x + letter.width; x++)
            for (int y = letter.y; y < letter.y + letter.height; y++) if (Color.red(drawn.getPixel(x, y)) > 0xC0) light++;
        assertTrue("the white label is painted", light > 20);

        // The first Back only hides the keyboard and keeps the screen open. The second finishes
        // the screen and starts the home screen.
        activity.onBackPressed();
        assertEquals(View.GONE, keyboard.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Start_Translation_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
