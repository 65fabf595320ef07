/*
 * Runs a two-way English/Kannada translation screen. The user types, pastes or dictates text into
 * the input field, and a background task sends it to a remote translation endpoint. The first
 * returned sentence goes into the output field and the history store. The boolean flagEnFl holds
 * the current direction: OnSwapClicked flips it, and enableKannadaKeyboard reads it to show either
 * the in-app Kannada KeyboardView (Kannada input) or the system soft keyboard (English input). The
 * same flag picks the text-to-speech locale for both fields and the from/to pair saved to
 * favourites, while the input hint text picks the translate direction and the speech-recognition
 * language.
 */
package dn.whstjw.quenglishkannada.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dn.whstjw.quenglishkannada.Adapter.Favourite_DB_Adapter;
import dn.whstjw.quenglishkannada.Adapter.History_DB_Adapter;
import dn.whstjw.quenglishkannada.Adapter.MyKeyboardView;
import dn.whstjw.quenglishkannada.R;
import dn.whstjw.quenglishkannada.Util.Language_values;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as touch and focus listener so the keyboard choice for the input field is
 * routed through this activity; both handlers act only on edtext.
 */
@SuppressLint("WrongConstant")
public class Main_Translator_Activity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnTouchListener {
    private EditText edtext;
    private ImageView copyiv_first, speakup_iv, speakdown_iv, speech_iv, share_iv, close_iv, copy_iv, back_iv,Paste_Iv,addtofav_Iv;
    private EditText edtexttranslate;
    private ImageView btnTranslate;
    /**
     * Snapshot of the input field's content, refreshed by CustomKeyboardActionListener.onKey on
     * every key event.
     */
    Editable text;
    DrawerLayout drawer;
    /**
     * Selection end of the input field, captured together with text in
     * CustomKeyboardActionListener.onKey.
     */
    int selectionStart;
    private TextToSpeech text_to_speech;
    /**
     * False means the input side is English and the output Kannada; true means the reverse. It
     * starts false and is changed only by OnSwapClicked.
     */
    boolean flagEnFl = false;
    /**
     * Last result of TextToSpeech.setLanguage, compared with LANG_MISSING_DATA and
     * LANG_NOT_SUPPORTED before anything is spoken.
     */
    int resultspeeach;
    /**
     * Request code for dictation into the input field; onActivityResult also handles this value
     * plus one, which appends the recognised phrase to the output field instead.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private ImageView swaplanguage_iv;
    /**
     * Character offset in edtext under the most recent touch, computed in onTouch; stays -1 until
     * the first touch.
     */
    long touchOffset = -1;
    LinearLayout home_btn_ly, moreapp_btn_ly, rateus_btn_ly, share_btn_ly, privacy_btn_ly;
    /**
     * History and favourites stores; each write opens the adapter first and closes it afterwards.
     */
    History_DB_Adapter hsqldata;
    Favourite_DB_Adapter favouriteDataBaseAdapter;
    private ImageView favourite_iv;
    private ImageView history_iv;
    /**
     * Built in onActivityResult for request 101 as the current output text, a space, and the
     * recognised phrase.
     */
    static String speechtext;
    /**
     * Set to 1 by enableKeyboard and 0 by disableKeyboard; onBackPressed uses it to decide whether
     * Back only hides the custom keyboard. It is static so the static disableKeyboard can reach
     * it.
     */
    static int key;
    private Keyboard keyboard;
    /**
     * Static so that the static disableKeyboard can hide it without an activity reference.
     */
    static MyKeyboardView keyboardview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is used; onPause, onStop and onDestroy clear
        // the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.main_translator_activity);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        hsqldata = new History_DB_Adapter(this);
        favouriteDataBaseAdapter = new Favourite_DB_Adapter(this);

        keyboardview = findViewById(R.id.keyboardView);
        btnTranslate = findViewById(R.id.btnTranslate);
        edtext = findViewById(R.id.edtext);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.my_navigation_drawer_open, R.string.my_navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(android.R.color.black));
        toggle.syncState();

        // Another screen can pre-fill the input through the "message" extra; a missing bundle or
        // extra leaves the field as the layout defines it.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String s = bundle.getString("message");
            if (s != null) edtext.setText(s);
        }
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Replaces the listener set just above. Every callback hides the system keyboard, so it
        // never stays over the drawer.
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            // Previous slide offset, compared with the new one to tell opening from closing; all
            // three branches hide the keyboard in the same way.
            float last = 0;

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                boolean isOpen = slideOffset > last;
                boolean isClose = slideOffset < last;
                if (isOpen) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                } else if (isClose) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                } else {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                last = slideOffset;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }


            @Override
            public void onDrawerClosed(View drawerView) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });

        home_btn_ly =  findViewById(R.id.home_btn_ly);
        moreapp_btn_ly = findViewById(R.id.moreapp_btn_ly);
        rateus_btn_ly = findViewById(R.id.rateus_btn_ly);
        share_btn_ly =  findViewById(R.id.share_btn_ly);
        privacy_btn_ly = findViewById(R.id.privacy_btn_ly);

        // Home only closes the drawer and leaves this screen in place.
        home_btn_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                drawer.closeDrawers();
            }
        });

        moreapp_btn_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                drawer.closeDrawers();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio")));
            }
        });

        rateus_btn_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                drawer.closeDrawers();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        share_btn_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                drawer.closeDrawers();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared message embeds the app name and a store listing link built from the
                // package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application " + getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });

        privacy_btn_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                drawer.closeDrawers();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example")));
            }
        });

        edtexttranslate = findViewById(R.id.edtTextTranslate);

        back_iv = findViewById(R.id.Back_Iv);
        swaplanguage_iv = findViewById(R.id.SwapLanguage_Iv);
        copy_iv = findViewById(R.id.Copy_Iv);
        close_iv = findViewById(R.id.Close_Iv);
        share_iv = findViewById(R.id.Share_Iv);
        speakdown_iv = findViewById(R.id.SpeakDown_Iv);
        speech_iv = findViewById(R.id.SpeechtoText_Iv);
        speakup_iv = findViewById(R.id.SpeakUp_Iv);
        history_iv = findViewById(R.id.history_iv);
        favourite_iv = findViewById(R.id.favourite_iv);
        copyiv_first = findViewById(R.id.CopyIv_first);
        Paste_Iv = findViewById(R.id.Paste_Iv);
        addtofav_Iv = findViewById(R.id.addtofav_Iv);

        // The order matters: the keyboard view is bound to edtext first, then the buttons get
        // their handlers, and last keyInit decides from flagEnFl which keyboard is visible.
        selectKeyboard();

        onClickListeners();

        keyInit();
    }

    /**
     * Makes this activity the input's touch listener, hides any system keyboard, then lets
     * enableKannadaKeyboard pick the keyboard for the current direction.
     */
    private void keyInit() {
        edtext.setOnTouchListener(this);
        hideDefaultKeyboard();
        hideKeyboard();
        enableKannadaKeyboard();
    }

    private void onClickListeners() {
        swaplanguage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction flips before the texts move, so hints and keyboard already match
                // the new sides when the fields are rewritten.
                OnSwapClicked();
                String to = edtext.getText().toString();
                String from = edtexttranslate.getText().toString();
                // Texts trade places only when both fields hold text. For example, input "hello"
                // and output "ನಮಸ್ಕಾರ" swap, but if either field is empty, both are cleared so a
                // one-sided text never lands under the wrong language.
                if (edtext.getText().toString().length() > 0 && edtexttranslate
                        .getText().toString().length() > 0) {
                    edtexttranslate.setText(to);
                    edtext.setText(from);
                } else {
                    edtexttranslate.setText("");
                    edtext.setText("");
                }
                hideKeyboard1(Main_Translator_Activity.this);
            }
        });

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keyboards are hidden before the progress dialog appears.
                disableKeyboard();
                hideKeyboard();
                try {
                    if (isConnected()) {
                        // Empty input stops with a toast before any network call. Otherwise the
                        // hint set by OnSwapClicked chooses the direction: "English" sends lan1 to
                        // lan2, the Kannada hint sends lan2 to lan1, and any other hint falls back
                        // to lan1 to lan2.
                        if (edtext.getText().toString().length() == 0) {
                            Toast.makeText(Main_Translator_Activity.this, "Please enter text..", Toast.LENGTH_SHORT).show();
                        } else if (edtext.getHint().toString().equalsIgnoreCase("English")) {
                            new Translate_process_task(Language_values.lan1, Language_values.lan2).execute();
                        } else if (edtext.getHint().toString().equalsIgnoreCase("ಕನ್ನಡ")) {
                            new Translate_process_task(Language_values.lan2, Language_values.lan1).execute();
                        } else {
                            new Translate_process_task(Language_values.lan1, Language_values.lan2).execute();
                        }

                    } else {
                        Toast.makeText(Main_Translator_Activity.this, "No Internet connection..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        copy_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtexttranslate.getText().toString().length() == 0) {
                    Toast.makeText(Main_Translator_Activity.this, "Translation text is empty!", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is the source text and the clip content is the translation.
                    ClipData clip = ClipData.newPlainText(edtext.getText().toString(), edtexttranslate.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Main_Translator_Activity.this, "Text Copied", Toast.LENGTH_SHORT).show();
                }

            }
        });

        history_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main_Translator_Activity.this, History_Translation_Activity.class);
                startActivity(intent);
            }
        });

        copyiv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtext.getText().toString().length() == 0) {
                    Toast.makeText(Main_Translator_Activity.this, "Write Something..", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Text Label", edtext.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Main_Translator_Activity.this, "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Paste_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.d("paste", "paste");
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // When the clipboard holds no text, the resulting exception is caught below
                    // and shown as a prompt to copy text first.
                    String text = clipboardManager.getText().toString();
                    edtext.setText(text);
                    // Places the cursor after the pasted text.
                    int position = edtext.length();
                    Selection.setSelection(edtext.getText(), position);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please Copy Text First", Toast.LENGTH_SHORT).show();
                }
            }
        });
        favourite_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main_Translator_Activity.this, Favourite_Translation_Activity.class);
                startActivity(intent);
            }
        });
        addtofav_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is opened before the emptiness check and closed after either branch,
                // so it is released even when nothing is saved.
                favouriteDataBaseAdapter.openToWrite();
                if (edtexttranslate.getText().toString().length() > 0) {
                    // The from/to pair follows flagEnFl: false stores lan1 to lan2, true stores
                    // lan2 to lan1, matching the direction the hints show.
                    String from = flagEnFl ? Language_values.lan2 : Language_values.lan1;
                    String to = flagEnFl ? Language_values.lan1 : Language_values.lan2;
                    // insert and Fav both receive the same trimmed pair and the flag "1", whereas
                    // history rows are written with "0".
                    favouriteDataBaseAdapter.insert(edtext.getText().toString().trim(), edtexttranslate.getText().toString().trim(), from, to, "1");
                    favouriteDataBaseAdapter.Fav(edtext.getText().toString().trim(), edtexttranslate.getText().toString().trim(), from, to, "1");
                    Toast.makeText(Main_Translator_Activity.this, "Added To Favorite", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Main_Translator_Activity.this, "Translate something", Toast.LENGTH_SHORT).show();
                }
                favouriteDataBaseAdapter.close();
            }
        });

        share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtexttranslate.getText().toString().length() == 0) {
                    Toast.makeText(Main_Translator_Activity.this, "Translation text is empty!", Toast.LENGTH_SHORT).show();
                } else {
                    // The shared body is "source - translation", for example "hello - ನಮಸ್ಕಾರ".
                    String shareBody = edtext.getText().toString() + " - " + edtexttranslate.getText().toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Using.."));
                }
            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both fields and hides both keyboards; the direction flag is left as it
                // is.
                edtext.setText("");
                edtexttranslate.setText("");
                disableKeyboard();
                hideKeyboard1(Main_Translator_Activity.this);

            }
        });


        speakup_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the input field; Speakgoogle does its own connectivity check.
                Speakgoogle();


            }
        });

        speakdown_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked here and again inside createTextToSpeechFortranslated.
                if (isConnected()) {
                    createTextToSpeechFortranslated();
                } else {
                    Toast.makeText(Main_Translator_Activity.this, "No Internet connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        speech_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dictation is started only with a network, because the recogniser result must
                // come back before the input can be set.
                if (isConnected()) {
                    promptSpeechInput();
                } else {
                    Toast.makeText(Main_Translator_Activity.this, "No Internet connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Speaks the output field. Any previous engine is shut down and a new one created, and speech
     * starts only inside onInit once the engine reports SUCCESS and accepts the locale. When
     * flagEnFl is true the output is English, so lan1 goes through new Locale. Otherwise lan2 has
     * underscores turned into hyphens for forLanguageTag; for example, "xx_YY" becomes "xx-YY".
     */
    protected void createTextToSpeechFortranslated() {
        if (isConnected()) {
            if (edtexttranslate.getText().toString().length() == 0) {
                Toast.makeText(this, "Translate something", Toast.LENGTH_SHORT).show();
            } else {
                if (text_to_speech != null) text_to_speech.shutdown();
                text_to_speech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            if (flagEnFl) {
                                resultspeeach = text_to_speech.setLanguage(new Locale(Language_values.lan1));
                            } else {
                                resultspeeach = text_to_speech.setLanguage(Locale.forLanguageTag(Language_values.lan2.replace("_", "-")));
                            }
                            // Missing or unsupported voice data ends with a toast and nothing is
                            // spoken.
                            if (resultspeeach == TextToSpeech.LANG_MISSING_DATA
                                    || resultspeeach == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Toast.makeText(getApplicationContext(), "This Language_values is not supported", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                speakTranslation();
                            }
                        }

                    }
                });
            }
        } else {
            Toast.makeText(this, "No Internet connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken. This needs text_to_speech to be initialised,
     * which is why it is only called from onInit.
     */
    protected void speakTranslation() {
        text_to_speech.speak(edtexttranslate.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Speaks the input field with the same flush behaviour; called only from Speakgoogle's onInit.
     */
    protected void speakInput() {
        text_to_speech.speak(edtext.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);


    }

    /**
     * Flips flagEnFl and updates the hints, arrow icon and keyboard. Switching to English input
     * re-shows the keyboard view, then enableKannadaKeyboard hides it and asks for the system
     * keyboard. Switching to Kannada input hides it first, and enableKannadaKeyboard shows it
     * again. The hint strings set here are the exact values compared by the translate button and
     * promptSpeechInput, so both must change together.
     */
    private void OnSwapClicked() {
        if (flagEnFl) {
            edtext.setHint("English");
            edtexttranslate.setHint("ಕನ್ನಡ");
            swaplanguage_iv.setImageResource(R.drawable.atog);
            flagEnFl = false;
            enableKeyboard();
            enableKannadaKeyboard();
            hideKeyboard();
        } else {
            flagEnFl = true;
            edtext.setHint("ಕನ್ನಡ");
            edtexttranslate.setHint("English");
            swaplanguage_iv.setImageResource(R.drawable.gtoa);
            disableKeyboard();
            enableKannadaKeyboard();
        }
    }

    /**
     * Starts the system speech recogniser with the free-form model. The locale is "en-IN" when the
     * input hint is "English" and "kn-IN" for any other hint. The result comes back to
     * onActivityResult under REQ_CODE_SPEECH_INPUT, and a toast reports when no app can handle the
     * intent.
     */
    private void promptSpeechInput() {
        if (edtext.getHint().toString().equalsIgnoreCase("English")) {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra
                    (RecognizerIntent.EXTRA_LANGUAGE, "en-IN");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_notice));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.speech_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra
                    (RecognizerIntent.EXTRA_LANGUAGE, "kn-IN");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_notice));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.speech_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Takes the window token from the decor view, so it works even when no view holds focus; a
     * null activity, window or decor view makes it do nothing.
     */
    public static void hideKeyboard1(Activity activity) {
        if (activity != null && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Loads the first Kannada layout, turns key previews off, shows the view and attaches a new
     * CustomKeyboardActionListener bound to edtext. Every enableKeyboard calls this, so each
     * enable resets to the first layout.
     */
    public void selectKeyboard() {
        keyboardview.setPreviewEnabled(false);
        keyboard = new Keyboard(this, R.xml.kan_keyboard);
        keyboardview.setVisibility(View.VISIBLE);

        keyboardview.setKeyboard(keyboard);

        keyboardview.setOnKeyboardActionListener(new CustomKeyboardActionListener(this, edtext, keyboardview));

    }

    /**
     * Turns custom keyboard events into edits of one EditText. Text keys go through onText, and
     * layout switches plus Enter and Delete go through onKey; swipes, presses and releases are
     * ignored.
     */
    public class CustomKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        EditText editText;
        KeyboardView displayKeyboardView;
        private Activity mTargetActivity;

        public CustomKeyboardActionListener(Activity targetActivity, EditText target,
                                            KeyboardView keyboardView) {
            mTargetActivity = targetActivity;
            this.editText = target;
            this.displayKeyboardView = keyboardView;
        }

        @Override
        public void onText(CharSequence arg0) {
            // Inserts at the selection end by rebuilding the whole string. For example, "abcd"
            // with the cursor at 2 and input "ಕ" gives "ab" + "ಕ" + "cd" = "abಕcd", with the
            // cursor moved to 3. A selected range is kept, and the new text goes after it.
            int iCursorStart = editText.getSelectionEnd();
            String editTextString = editText.getText().toString();
            String editTextLeft = editTextString.substring(0, iCursorStart);
            String editTextRight = editTextString.substring(iCursorStart);
            editText.setText(editTextLeft + arg0 + editTextRight);
            editText.setSelection(iCursorStart + arg0.length());
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onPress(int arg0) {
        }

        @Override
        public void onRelease(int arg0) {

        }

        @Override
        public void onKey(int key, int[] keyCodes) {
            // Stores the current content and cursor end in the outer activity's fields before
            // handling the key.
            text = editText.getText();
            selectionStart = editText.getSelectionEnd();
            // -107 and -106 switch between the two Kannada key layouts
            if (key == -107) {
                displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kan_keyboard));
            } else if (key == -106) {
                displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kan_keyboard1));
            } else if (key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_DEL) {
                long eventTime = System.currentTimeMillis();
                KeyEvent event = new KeyEvent(eventTime, eventTime,
                        KeyEvent.ACTION_DOWN, key, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                mTargetActivity.dispatchKeyEvent(event);
            }
        }

    }

    /**
     * Returns true when an active network exists and is connected or still connecting; with no
     * active network it returns false. A connecting network counts, so a request can still fail,
     * which leaves the output empty.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 replaces the input with the top recognition result and puts the cursor at
        // its end.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    edtext.setText(result.get(0));
                    edtext.setSelection(edtext.getText().length());
                }
                break;
            }
            // Request 101 appends with a leading space. For example, output "hello" plus "world"
            // gives "hello world", and an empty output gives " world".
            case REQ_CODE_SPEECH_INPUT + 1: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechtext = "";
                    if (edtexttranslate.getText().toString().length() > 0) {
                        speechtext = edtexttranslate.getText().toString();
                    }
                    speechtext = speechtext + " " + result.get(0);
                    edtexttranslate.setText(speechtext);
                    edtexttranslate.setSelection(edtexttranslate.getText().length());
                }
                break;
            }


        }
    }

    /**
     * Speaks the input field and mirrors createTextToSpeechFortranslated with the locale choice
     * reversed. When flagEnFl is true the input is Kannada, so the hyphenated lan2 tag is used;
     * otherwise lan1 is used. Empty input ends with a toast, and a failed engine start is only
     * logged.
     */
    private void Speakgoogle() {
        if (isConnected()) {
            if (edtext.getText().toString().length() == 0) {
                Toast.makeText(this, "Translate something", Toast.LENGTH_SHORT).show();
            } else {
                if (text_to_speech != null) text_to_speech.shutdown();
                text_to_speech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            if (flagEnFl) {
                                resultspeeach = text_to_speech.setLanguage(Locale.forLanguageTag(Language_values.lan2.replace("_", "-")));
                            } else {
                                resultspeeach = text_to_speech.setLanguage(new Locale(Language_values.lan1));
                            }

                            if (resultspeeach == TextToSpeech.LANG_MISSING_DATA
                                    || resultspeeach == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Toast.makeText(getApplicationContext(), "This Language_values is not supported", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                speakInput();
                            }
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }

                    }
                });
            }
        } else {
            Toast.makeText(this, "No Internet connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While the custom keyboard is enabled (key is 1), Back only hides it. Otherwise it opens
     * Start_Translation_Activity and finishes this screen. setFlags after addFlags overwrites the
     * flags, so only FLAG_ACTIVITY_CLEAR_TOP is set.
     */
    @Override
    public void onBackPressed() {
        if (key == 1) {
            disableKeyboard();
        } else {
            Intent intent = new Intent(getApplicationContext(), Start_Translation_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The screen-on flag is released as soon as the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


    /**
     * Runs one translation in three steps. On the UI thread, onPreExecute shows a progress dialog
     * that cannot be cancelled. doInBackground posts the request and returns the raw body. Back on
     * the UI thread, onPostExecute parses the body, fills the output, writes history and dismisses
     * the dialog. language1 is the source and language2 the target.
     */
    private class Translate_process_task extends AsyncTask<String, Void, String> {
        String language1;
        String language2;
        ProgressDialog progressDialog;

        Translate_process_task(String lan1, String lan2) {
            language1 = lan1;
            language2 = lan2;
        }

        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Main_Translator_Activity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Translating...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            String s = edtext.getText().toString();
            // Removes - + . ^ : , ; and newlines before sending. For example, "Hi, there.\nOk"
            // becomes "Hi thereOk", because the characters are deleted, not replaced with spaces.
            String regex = "[\\-\\+\\.\\^:,;\n]";
            s = s.replaceAll(regex, "");

            // The whole query travels in the URL and the POST body is empty. language1 is appended
            // directly to translate_url, so that prefix must end with the parameter that takes the
            // source code; Uri.encode percent-encodes the input.
            String url = Language_values.translate_url + language1 + "&tl=" + language2 + "&ie=UTF-8&oe=UTF-8&text=" + Uri.encode(s);
            FormBody formBody = new FormBody.Builder().build();

            Request request = new Request.Builder().url(url).post(formBody).build();
            String inputLinejson = "";
            try {
                Response responses = client.newCall(request).execute();
                // A non-success status or an unreadable body leaves the empty string; an
                // IOException is logged and also returns the empty string.
                if (responses.isSuccessful())
                    try {
                        inputLinejson = responses.body().string();
                    } catch (Exception ignored) {
                    }
                responses.close();
            } catch (IOException e) {
                Log.e("IOException", "" + e.getMessage());
            }
            return inputLinejson;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only sentences[0].trans is read, so later sentences are ignored. An empty or
            // malformed result throws JSONException, which leaves translated as "" and clears the
            // output field.
            String translated = "";
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray sentences = obj.getJSONArray("sentences");
                JSONObject sentence = sentences.getJSONObject(0);
                translated = sentence.getString("trans");
                Log.e("translated", translated);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            edtexttranslate.setText(translated);
            hsqldata.openToWrite();
            // History keeps only inputs whose untrimmed length is under 499 characters (at most
            // 498), and the row is written even when the translation is empty.
            if (edtext.getText().toString().length() < 499) {
                hsqldata.insert(edtext.getText().toString().trim(), translated.trim(), language1, language2, "0");
            }
            hsqldata.close();
            // The dialog is dismissed after the database work, so it covers the whole
            // post-processing.
            progressDialog.dismiss();
        }
    }

    /**
     * Marks the custom keyboard as enabled and rebinds and shows it through selectKeyboard.
     */
    private void enableKeyboard() {
        key = 1;
        selectKeyboard();
    }

    /**
     * Marks the custom keyboard as disabled; GONE also removes the space the view took in the
     * layout.
     */
    public static void disableKeyboard() {
        key = 0;
        keyboardview.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == edtext) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                return false;
            }
            hideKeyboard();
            enableKannadaKeyboard();
            Layout layout = ((EditText) v).getLayout();
            float x = event.getX() + edtext.getScrollX();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() +
                    edtext.getScrollY())), x);
            touchOffset = offset;
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == edtext) {
            if (hasFocus) enableKannadaKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        if (text_to_speech != null) {
            text_to_speech.stop();
            text_to_speech.shutdown();
        }
        hideKeyboard();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }

    /**
     * toggleSoftInput flips the system keyboard state, hiding it when shown and showing it when
     * hidden, so keyInit follows it with hideKeyboard.
     */
    private void hideDefaultKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
    }

    /**
     * Hides the system keyboard using the focused view's window token; with no focused view, it
     * falls back to a new View that is not attached to any window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Main switch between the two input methods. Kannada input (flagEnFl true) shows the custom
     * keyboard and hides the system one. English input re-registers the touch and focus listeners,
     * hides the custom keyboard and asks for the system keyboard implicitly for edtext.
     */
    public void enableKannadaKeyboard() {
        if (flagEnFl) {
            enableKeyboard();
            hideKeyboard();
        } else {
            edtext.setOnTouchListener(this);
            edtext.setOnFocusChangeListener(this);
            disableKeyboard();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(edtext, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
