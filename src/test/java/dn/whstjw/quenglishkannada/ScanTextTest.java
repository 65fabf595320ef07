/*
 * Follows a photo from the home screen's camera result through the crop screen. It checks the
 * rotate button, and the Done button, which is expected to read printed words from the image and
 * open the translator with them in the source field. Done must do nothing when no photo is held.
 * Photos are drawn in code in native graphics mode and handed over either as the camera's "data"
 * extra or directly through Start_Translation_Activity.mainwordimage, the static field the crop
 * screen reads.
 */
package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import dn.whstjw.quenglishkannada.Activities.Crop_Text_Activity;
import dn.whstjw.quenglishkannada.Activities.Start_Translation_Activity;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTextTest extends AppTest {

    @Test
    public void printedWordsInAPhotoReachTheTranslator() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // Black anti-aliased 48 px text on white gives the recogniser clear print, and the
        // baseline at y 110 keeps the glyphs inside the 200 px height.
        paint.setTextSize(48);
        paint.setAntiAlias(true);
        canvas.drawText("Good morning", 20, 110, paint);

        Start_Translation_Activity home = Robolectric.buildActivity(Start_Translation_Activity.class).setup().get();
        click(home, R.id.Camera_Iv);
        // Answers the camera request as the camera would, with the photo under "data"; the home
        // screen stores it and starts the crop screen.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Activity crop = next(home);
        click(crop, R.id.Done_Iv);
        assertTrue(crop.isFinishing());
        // trim() allows for whitespace around the recognised text in the source field.
        assertEquals("Good morning", text(next(crop), R.id.edtext).trim());
    }

    @Test
    public void rotateTurnsTheOriginalByAQuarterMoreEachTapUntilUpright() {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // A 40 by 20 white photo with a red 10 by 10 square in its top-left corner makes each
        // quarter turn easy to see.
        for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) photo.setPixel(x, y, Color.RED);
        Start_Translation_Activity.mainwordimage = photo;
        Crop_Text_Activity crop = Robolectric.buildActivity(Crop_Text_Activity.class).setup().get();
        CropImageView view = crop.findViewById(R.id.cropimageview);
        // where the red corner stands after each tap: 90, 180, 270, 360, then 90 again
        int[][] corners = {{1, 0}, {1, 1}, {0, 1}, {0, 0}, {1, 0}};
        for (int[] corner : corners) {
            click(crop, R.id.rotate_Iv);
            Bitmap shown = view.getCroppedImage();
            boolean upright = corner[0] == corner[1];
            // corner[0] == corner[1] holds at 180° and 360°, the turns that keep the photo
            // landscape, so the width is 40 then and 20 at 90° and 270°.
            assertEquals(upright ? 40 : 20, shown.getWidth());
            // Samples 2 px in from the expected corner. At 90° the image is 20 wide and the square
            // is at the top right, so x is 17 and y is 2.
            int x = corner[0] == 0 ? 2 : shown.getWidth() - 3, y = corner[1] == 0 ? 2 : shown.getHeight() - 3;
            assertEquals(Color.RED, shown.getPixel(x, y));
        }
    }

    @Test
    public void doneWithoutAPhotoStays() {
        // Clears any photo left in the static field so the crop screen opens with none.
        Start_Translation_Activity.mainwordimage = null;
        Crop_Text_Activity crop = Robolectric.buildActivity(Crop_Text_Activity.class).setup().get();
        click(crop, R.id.Done_Iv);
        assertFalse(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
