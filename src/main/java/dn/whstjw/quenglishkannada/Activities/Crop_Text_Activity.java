/*
 * Shows the image held in Start_Translation_Activity.mainwordimage in a crop view, lets the user
 * turn it in quarter steps, and reads text from the cropped area with a Play Services text
 * recognizer. The recognizer is built in onCreate and released in onDestroy, so it exists for as
 * long as this screen does. When the user taps done, the recognized text blocks are joined into
 * one string and sent as the "message" extra to Main_Translator_Activity, and this screen closes.
 * Strings of lines and of words are built at the same time and are only written to the log.
 */
package dn.whstjw.quenglishkannada.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageView;

import dn.whstjw.quenglishkannada.R;

public class Crop_Text_Activity extends AppCompatActivity
{
    //all the class variables;
    CropImageView crop_image_view;
    ImageView back_iv,done_iv;
    TextRecognizer detector;
    ImageView rotate_Iv;
    /**
     * Angle that the next rotate tap applies; it cycles 90, 180, 270, 360 and then back to 90.
     */
    int rotate=90;
    //on create ;
    @Override
    protected void onCreate(Bundle savedInstanceState)
     {
        super.onCreate(savedInstanceState);
        //linking xml file and initialising elements
        setContentView(R.layout.crop_text_activity);
        back_iv=findViewById(R.id.Back_Iv);
        done_iv=findViewById(R.id.Done_Iv);
        detector = new TextRecognizer.Builder(getApplicationContext()).build();
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        //creating crop view
        crop_image_view=findViewById(R.id.cropimageview);
        crop_image_view.setImageBitmap(Start_Translation_Activity.mainwordimage);//showing the captured image
        //click lis for rotate
        rotate_Iv=findViewById(R.id.rotate_Iv);
        rotate_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Matrix matrix = new Matrix();
                // Each tap rotates the original image, not the one on screen, by the current angle
                // and then moves to the next angle. Taps one to four give 90, 180, 270 and 360
                // degrees, and the fourth tap shows the image upright again.
                switch(rotate) {
                    case 90:
                        rotate=180;
                        matrix.postRotate(90);
                        break;
                    case 180:
                        rotate=270;
                        matrix.postRotate(180);
                        break;
                    case 270:
                        rotate=360;
                        matrix.postRotate(270);
                        break;
                    case 360:
                        rotate=90;
                        matrix.postRotate(360);
                        break;
                }
                // recreate the new Bitmap and set it back
                Bitmap bmp = Bitmap.createScaledBitmap(Start_Translation_Activity.mainwordimage, Start_Translation_Activity.mainwordimage.getWidth(), Start_Translation_Activity.mainwordimage.getHeight(), true);
                // The matrix is applied over the whole bitmap, so a 90 or 270 degree turn swaps
                // its sides, e.g. 400x300 becomes 300x400.
                Bitmap rotated_bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                crop_image_view.setImageBitmap(rotated_bmp);
            }
        });
        //click lis for done
        done_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the area inside the crop frame, which the recognizer reads instead of
                // the full image.
                Bitmap bitmap = crop_image_view.getCroppedImage();
                String blocks = "";
                String lines = "";
                String words = "";
                // If the recognizer is not yet operational or there is no cropped bitmap, the tap
                // does nothing and the user stays on this screen.
                if (!detector.isOperational() || bitmap == null) {
                    //nothing to detect;
                } else
                {
                    Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                    SparseArray<TextBlock> items = detector.detect(frame);
                    for (int i = 0; i < items.size(); i++)
                    {
                        TextBlock item = items.valueAt(i);
                        // Blocks are separated by a blank line, e.g. blocks "A" and "B" give
                        // "A\n\nB\n\n". Each line ends with a newline and each word with a comma
                        // and a space.
                        blocks = blocks + item.getValue() + "\n\n";
                        for (Text line : item.getComponents())
                        {
                            //extract scanned text lines here
                            lines = lines + line.getValue() + "\n";
                            for (Text element : line.getComponents())
                            {
                                //extract scanned text words here
                                words = words + element.getValue() + ", ";
                            }
                        }
                    }
                    //passing the scanned text to another activity
                    Intent intent=new Intent(Crop_Text_Activity.this, Main_Translator_Activity.class);
                    // Only the block text is passed on; the line and word strings are used only
                    // for logging.
                    intent.putExtra("message",blocks);
                    startActivity(intent);//start activity;
                    finish();//close activity
                    // These calls still run after finish(), because finish() only asks for the
                    // activity to close and does not stop this method.
                    Log.e("blocks", blocks);
                    Log.e("lines", lines);
                    Log.e("words", words);
                }
            }
        });
    }

    //on back pressed
    @Override
    public void onBackPressed()
    {
        finish();
    }

    //releasing the text recognizer
    @Override
    protected void onDestroy()
    {
        // The recognizer built in onCreate is freed here, once the screen is gone.
        detector.release();
        super.onDestroy();
    }
}
