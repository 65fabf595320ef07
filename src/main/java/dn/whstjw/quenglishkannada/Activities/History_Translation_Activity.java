/*
 * Lists saved translations read through History_DB_Adapter, newest last in the cursor shown first,
 * with a delete and a share button on each row. getList rebuilds the list and a new ListAdapter
 * from the database on create, restart and resume, and any exception from this is caught and
 * dropped. Two database adapters are used. history_data_adapter is opened and closed around each
 * read. sqldata is replaced and opened by each new ListAdapter and serves that list's deletes.
 * Interstitial and banner ads are loaded on create, and the interstitial is shown on back if it
 * has finished loading.
 */
package dn.whstjw.quenglishkannada.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dn.whstjw.quenglishkannada.Adapter.History_DB_Adapter;
import dn.whstjw.quenglishkannada.R;
import dn.whstjw.quenglishkannada.Util.GetSetValue;
import dn.whstjw.quenglishkannada.Util.Language_values;

import java.util.ArrayList;
import java.util.Collections;

//translation history
@SuppressLint("WrongConstant")
public class History_Translation_Activity extends AppCompatActivity
{
    /**
     * List view that shows the rows; it is looked up again on every getList call.
     */
    ListView historylist;
    /**
     * Label shown only when the history query returns no rows.
     */
    TextView history_txt;
    /**
     * Adapter used only for reading; gethistorylist opens it and closes it on each load.
     */
    History_DB_Adapter history_data_adapter;
    /**
     * Adapter kept open for the current list's deletes; each new ListAdapter closes the previous
     * one before opening its own.
     */
    History_DB_Adapter sqldata;
    /** The Interstitial ad */
    private InterstitialAd iad;
    /**
     * Gets the id of every row read, and ids are added again on each load.
     */
    ArrayList<String> data_idlist = new ArrayList<String>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attr) {
        // Passes straight through to the default view creation.
        return super.onCreateView(parent, name, context, attr);
    }
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    //translation history
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //linking xml file and initialising elements
        setContentView(R.layout.history_translation_activity);
        // Create the Interstitial.
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.Interstitial));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your Interstitial.
        iad.loadAd(adRequest);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        //setting clic listners
        ImageView back_iv=findViewById(R.id.Back_Iv);
        back_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //creating db adapter
        history_data_adapter = new History_DB_Adapter(this);
        history_txt=findViewById(R.id.tvHistory);
        try
        {
            // Android calls onResume right after onCreate, so on first show the list is built
            // twice; the second build replaces the first.
            getList();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try
        {
            // onResume follows onRestart, so returning to this screen also reloads the list twice.
            getList();
        }
        catch (Exception e) {
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            getList();
        }
        catch (Exception e) {
        }
    }
    //creating list view and setting list data
    private void getList() {
        historylist = findViewById(R.id.list);
        // The shared Language_values.historylist is pointed at the freshly read list. The
        // ListAdapter then reverses that same list in place, so the shared copy is also in
        // reversed order.
        Language_values.historylist = new ArrayList<GetSetValue>();
        Language_values.historylist.clear();
        Language_values.historylist = gethistorylist();
        historylist.setAdapter(new ListAdapter(this, Language_values.historylist));
    }
    private ArrayList<GetSetValue> gethistorylist() {
        ArrayList<GetSetValue> data_list = new ArrayList<GetSetValue>();
        history_data_adapter.openToRead();
        Cursor cur_history = history_data_adapter.Historylist();
        // Rows are read by moving one step per loop pass, starting from the first row. The loop
        // runs getCount() times, so an empty cursor skips straight to showing the empty label.
        cur_history.moveToFirst();
        if (cur_history.getCount() > 0) {
            history_txt.setVisibility(View.GONE);
            for (int i = 0; i < cur_history.getCount(); i++) {
                GetSetValue value = new GetSetValue();
                // Each column is read by name and trimmed. A NULL column value would make trim()
                // throw, and the exception ends the load in the calling lifecycle method's catch.
                String Id = cur_history.getString(cur_history.getColumnIndex("_id")).trim();
                String str_lang1 = cur_history.getString(cur_history.getColumnIndex("strlang1")).trim();
                String str_lang2 = cur_history.getString(cur_history.getColumnIndex("strlang2")).trim();
                String tag_lang1 = cur_history.getString(cur_history.getColumnIndex("taglang1")).trim();
                String tag_lang2 = cur_history.getString(cur_history.getColumnIndex("taglang2")).trim();
                String fav = cur_history.getString(cur_history.getColumnIndex("fav")).trim();
                value.setID(Id);
                value.setStrLang1(str_lang1);
                value.setStrLang2(str_lang2);
                value.setTagLang1(tag_lang1);
                value.setTagLang2(tag_lang2);
                value.setFav(fav);
                //adding each item to list one by one.
                data_list.add(value);
                data_idlist.add(Id);
                cur_history.moveToNext();
            }
        } else {
            history_txt.setVisibility(View.VISIBLE);
        }
        // Both the cursor and the read adapter are closed before returning, so nothing from this
        // read stays open.
        cur_history.close();
        history_data_adapter.close();
        return data_list;//returning data as list
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The home button closes the screen, and the event is still passed to the default
                // handling.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows each translation as two lines: the source text, then the translation in black. Rows
     * are inflated fresh on every getView, so no row view is reused.
     */
    public class ListAdapter extends BaseAdapter
    {
        private ArrayList<GetSetValue> list_data;
        private Context context;
        public ListAdapter(Context context, ArrayList<GetSetValue> list_data)
        {
            super();
            this.context = context;
            this.list_data = list_data;
            // The list is reversed in place, so the row last returned by the cursor appears at the
            // top.
            Collections.reverse(list_data);
            // The adapter of the list shown before is closed; this one serves the deletes.
            if (sqldata != null) sqldata.close();
            sqldata = new History_DB_Adapter(context);
            sqldata.openToRead();
        }
        @Override
        @SuppressLint({"ViewHolder", "InflateParams"})
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row layout is inflated without a parent, and the given convertView is not
            // reused.
            convertView = mLayoutInflater.inflate(R.layout.list_history_item, null);
            //getting elements;
            final TextView text = convertView.findViewById(R.id.tvHistoryName);
            //we used this builder to set 2 styles in same line.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            // create first text part
            SpannableString text1 = new SpannableString(list_data.get(position).getStrLang1() + "\n");
            spanBuilder.append(text1);
            // create second text part
            SpannableString text2 = new SpannableString(list_data.get(position).getStrLang2());
            // Only the second line is coloured; the first keeps the layout's text colour.
            text2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, text2.length(), 0);
            spanBuilder.append(text2);
            text.setText(spanBuilder, TextView.BufferType.SPANNABLE);
            //delete from list we just set a onclick listener to each delete button to perform delete operation;
            ImageView delete = convertView.findViewById(R.id.delete_item);
            ImageView share = convertView.findViewById(R.id.share_item);
            delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The id is taken from the row shown at this position, so that row is deleted.
                    int get_id = Integer.parseInt(list_data.get(position).getID());
                    sqldata.delete_byID(get_id);
                    list_data.remove(position);
                    ListAdapter.this.notifyDataSetChanged();
                    Toast.makeText(History_Translation_Activity.this, "Deleted", Toast.LENGTH_SHORT).show();
                }
            });
            //setting click listeners.
            share.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String text_to_share = "";
                    // The text is split on newlines, and every line after the first is joined with
                    // spaces. For example, "hello\nnamaskara" becomes "hello - namaskara " with a
                    // trailing space.
                    String allLines[] = (text.getText().toString()).split("\n");
                    for (int i = 1; i < allLines.length; i++) {
                        text_to_share = text_to_share + allLines[i] + " ";
                    }
                    text_to_share = allLines[0] + " - " + text_to_share;//concatenation
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    share.putExtra(Intent.EXTRA_TEXT, text_to_share);
                    //opening the android chooser to share text..
                    startActivity(Intent.createChooser(share, "Share Using.."));
                }
            });
            return convertView;
        }
        @Override
        public int getCount() {
            return list_data.size();
        }
        @Override
        public Object getItem(int position) {
            // No item object or id is exposed; rows are reached only by position in getView.
            return null;
        }
        @Override
        public long getItemId(int position) {return 0;}
    }
    @Override
    public void onBackPressed()
    {
        // The screen is closed first, and then the interstitial is shown only if it has finished
        // loading.
        finish();
        if (iad.isLoaded())
        {
            iad.show();
        }
    }
}
