package dn.whstjw.quenglishkannada.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import dn.whstjw.quenglishkannada.R;

/**
 * The home screen: opens the translator, or takes a photo and opens the crop screen with it.
 */
public class Start_Translation_Activity extends AppCompatActivity
{
    /**
     * The photo last taken with the camera; Crop_Text_Activity shows it.
     */
    public static Bitmap mainwordimage;
    /**
     * Tags the camera request so onActivityResult acts only on its own reply; any other request
     * code is passed over.
     */
    private final int REQ_CODE_CAMERA = 200;
    ImageView translate_iv, camera_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_translation_activity);
        translate_iv = findViewById(R.id.Translate_Iv);
        camera_iv = findViewById(R.id.Camera_Iv);
        translate_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Start_Translation_Activity.this, Main_Translator_Activity.class));
            }
        });
        camera_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail in
                // the result rather than saving a full-size file.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CODE_CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera hands back a small bitmap under the "data" extra.
        if (requestCode == REQ_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // The photo reaches Crop_Text_Activity through this static field, not through the
            // intent, which carries no extras.
            mainwordimage = (Bitmap) data.getExtras().get("data");
            startActivity(new Intent(Start_Translation_Activity.this, Crop_Text_Activity.class));
        }
    }
}
