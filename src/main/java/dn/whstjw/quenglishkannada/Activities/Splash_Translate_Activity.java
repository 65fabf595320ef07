/*
 * Shows a splash layout for three seconds while an interstitial ad loads, then opens
 * Start_Translation_Activity and closes itself. The timed step runs through a Handler, and
 * onDestroy clears that handler so the next screen is not started after the splash is gone. The ad
 * is shown at the hand-off only if it finished loading in time.
 */
package dn.whstjw.quenglishkannada.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dn.whstjw.quenglishkannada.R;

public class Splash_Translate_Activity extends AppCompatActivity
{
    private InterstitialAd iad;
    /**
     * Holds the delayed hand-off so that onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_translate_activity);
        // Create the Interstitial.
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.Interstitial));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your Interstitial.
        iad.loadAd(adRequest);
        // Delay in milliseconds before moving on.
        final long SPLASH_TIME = 3000;
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent it = new Intent(Splash_Translate_Activity.this, Start_Translation_Activity.class);
                startActivity(it);
                finish();
                // If the ad has not finished loading after three seconds, it is skipped and not
                // shown later.
                if (iad.isLoaded())
                {
                    iad.show();
                }
            }
        }, SPLASH_TIME);

    }

    // Leaving the splash before its time is up cancels the pending start of the next screen.
    @Override
    protected void onDestroy()
    {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
