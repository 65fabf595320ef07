/*
 * Checks start-up and the home screen. The launcher activity is found by resolving the launcher
 * intent and shown; after three seconds of main-looper time it finishes and opens the home screen,
 * whose visible texts are printed and compared. The second test taps the home screen's two
 * controls. It checks that Translate opens the translator and that a camera result is kept in
 * Start_Translation_Activity.mainwordimage before the crop screen starts. print and collect walk
 * the view tree and gather the text of every visible TextView.
 */
package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dn.whstjw.quenglishkannada.Activities.Crop_Text_Activity;
import dn.whstjw.quenglishkannada.Activities.Main_Translator_Activity;
import dn.whstjw.quenglishkannada.Activities.Start_Translation_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class StartTest extends AppTest {

    /** The README's start command: the launcher, then after 3 s the screen it comes to, printed. */
    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        // setPackage limits resolution to this app's activities, and the first match is taken as
        // its launcher screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("dn.whstjw.quenglishkannada");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        print(splash);
        // peek leaves the queue as it is, and nothing may start before the delay has passed.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // Advances the main looper's clock by 3 s, which runs the splash screen's delayed step
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Activity home = next(splash);
        assertEquals(Start_Translation_Activity.class, home.getClass());
        // Each text is followed by a space, so trim() drops the last one. Button extends TextView,
        // so button labels are collected too.
        assertEquals("Translate Camera", print(home).trim());
    }

    @Test
    public void homeOpensTranslatorAndCropsCameraPhoto() throws Exception {
        Start_Translation_Activity home = Robolectric.buildActivity(Start_Translation_Activity.class).setup().get();
        click(home, R.id.Translate_Iv);
        assertEquals(Main_Translator_Activity.class, next(home).getClass());

        click(home, R.id.Camera_Iv);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The test expects the very bitmap from the camera result to be kept.
        assertSame(photo, Start_Translation_Activity.mainwordimage);
        assertEquals(Crop_Text_Activity.class, next(home).getClass());
    }

    private static String print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with its whole subtree, so hidden
        // children never appear in the print.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
