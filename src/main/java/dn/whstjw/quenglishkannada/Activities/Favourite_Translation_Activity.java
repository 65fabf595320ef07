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

import dn.whstjw.quenglishkannada.Adapter.Favourite_DB_Adapter;
import dn.whstjw.quenglishkannada.R;
import dn.whstjw.quenglishkannada.Util.GetSetValue;
import dn.whstjw.quenglishkannada.Util.Language_values;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the translations stored as favourites, newest first, with delete and share on each row.
 */
@SuppressLint("WrongConstant")
public class Favourite_Translation_Activity extends AppCompatActivity
{
    //all the class variables;
    ListView favorite_list;
    TextView favourite;
    Favourite_DB_Adapter fav_data_adapter;
    Favourite_DB_Adapter sqldata;
    /**
     * Row ids in database order; it is filled on every reload and never cleared, so earlier
     * entries stay at the front.
     */
    ArrayList<String> dataidlist = new ArrayList<String>();
    /** The interstitial ad */
    private InterstitialAd iad;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attr)
    {
        return super.onCreateView(parent, name, context, attr);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs
    )
    {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //linking xml file and initialising elements
        setContentView(R.layout.favourite_translation_activity);
        // Create the interstitial.
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.Interstitial));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        iad.loadAd(adRequest);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        ImageView back_iv=findViewById(R.id.Back_Iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        fav_data_adapter = new Favourite_DB_Adapter(this);
        favourite=findViewById(R.id.tvHistory);
        //errors while loading the list are ignored.
        try
        {
            // Any failure while loading leaves the list as it was, and the error is not shown.
            getList();
        } catch (Exception e) {
        }
    }
    /*
    create a view for each list item and make a array list.
     */
    private void getList()
    {
        favorite_list = findViewById(R.id.list);
        // The static favourite list is replaced on each load, so other screens reading it see the
        // current rows.
        Language_values.favoritelist = new ArrayList<GetSetValue>();
        Language_values.favoritelist.clear();
        // Only rows whose favourite flag is "1" are loaded.
        Language_values.favoritelist = getfavoritelist("1");
        favorite_list.setAdapter(new ListAdapter(this, Language_values.favoritelist));
    }
    //On restart of activity list will refresh her self.
    @Override
    protected void onRestart()
    {
        super.onRestart();
        try
        {
            getList();
        } catch (Exception e) {
        }
    }
    //on resume the list is refreshed.
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // Runs after onCreate and again when the screen returns, so the list is rebuilt from
            // the database each time.
            getList();
        } catch (Exception e) {
        }
    }

    /*
     //retrieving data from database using cursor and storing it in array list
    */
    private ArrayList<GetSetValue> getfavoritelist(String favoriteFlag) {
        ArrayList<GetSetValue> data_list = new ArrayList<GetSetValue>();
        fav_data_adapter.openToRead();
        Cursor cur_fav = fav_data_adapter.Favoritelist(favoriteFlag);
        // Each column value is trimmed, so a null column would throw and, through the callers,
        // leave the list unloaded.
        cur_fav.moveToFirst();
        //if cursor has any data or not
        if (cur_fav.getCount() > 0)
        {
            favourite.setVisibility(View.GONE);
            for (int i = 0; i < cur_fav.getCount(); i++)
            {
                GetSetValue value = new GetSetValue();
                String Id = cur_fav.getString(cur_fav.getColumnIndex("_id")).trim();
                String str_lang1 = cur_fav.getString(cur_fav.getColumnIndex("strlang1")).trim();
                String str_lang2 = cur_fav.getString(cur_fav.getColumnIndex("strlang2")).trim();
                String tag_lang1 = cur_fav.getString(cur_fav.getColumnIndex("taglang1")).trim();
                String tag_lang2 = cur_fav.getString(cur_fav.getColumnIndex("taglang2")).trim();
                String fav = cur_fav.getString(cur_fav.getColumnIndex("fav")).trim();
                value.setID(Id);
                value.setStrLang1(str_lang1);
                value.setStrLang2(str_lang2);
                value.setTagLang1(tag_lang1);
                value.setTagLang2(tag_lang2);
                value.setFav(fav);
                //adding each item to list one by one.
                data_list.add(value);
                dataidlist.add(Id);
                cur_fav.moveToNext();
            }
        }
        else
        {
            //if number of elements list is zero then
            favourite.setText("No Favorite Data Found");
            favourite.setVisibility(View.VISIBLE);
        }
        //closing cursor and database
        cur_fav.close();
        fav_data_adapter.close();
        // An empty list is returned when there are no favourites, alongside the visible "No
        // Favorite Data Found" text.
        return data_list;//returning data list;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
public class ListAdapter extends BaseAdapter
{
    private ArrayList<GetSetValue> list_value;
    private Context context;
    public ListAdapter(Context context, ArrayList<GetSetValue> list_value)
    {
        super();
        this.context = context;
        this.list_value = list_value;
        //reverse order
        Collections.reverse(list_value);
        //opening database for deletes, closing the one of the list shown before
        if (sqldata != null) sqldata.close();
        sqldata = new Favourite_DB_Adapter(context);
        // Opens a second adapter, used for the deletes made from the rows.
        sqldata.openToRead();
    }

    @Override
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row view is inflated each time instead of reusing convertView.
        convertView = mLayoutInflater.inflate(R.layout.list_history_item, null);
        final TextView text = convertView.findViewById(R.id.tvHistoryName);
        //we used this builder to set 2 styles in same line.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // create first text part
        SpannableString text1 = new SpannableString(list_value.get(position).getStrLang1() + "\n");
        spanBuilder.append(text1);
        // create second text part
        SpannableString text2 = new SpannableString(list_value.get(position).getStrLang2());
        text2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, text2.length(), 0);
        spanBuilder.append(text2);
        text.setText(spanBuilder, TextView.BufferType.SPANNABLE);
        //delete from list we just set a onclick listener to each delete button to perform delete operation;
        ImageView delete = convertView.findViewById(R.id.delete_item);
        ImageView share = convertView.findViewById(R.id.share_item);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The id is taken from the row shown at this position, so that row is deleted.
                int get_id = Integer.parseInt(list_value.get(position).getID());
                sqldata.delete_byID(get_id);//delete from data base using Id
                list_value.remove(position);//remove from list if item
                ListAdapter.this.notifyDataSetChanged();
                Toast.makeText(Favourite_Translation_Activity.this, "Deleted", Toast.LENGTH_SHORT).show();
            }
        });
        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String text_to_share = "";
                //getting text
                String allLines[] = (text.getText().toString()).split("\n");
                for (int i = 1; i < allLines.length; i++)
                {
                    text_to_share = text_to_share + allLines[i] + " ";
                }
                text_to_share = allLines[0] + " - " + text_to_share;
                //intent setting to share
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, text_to_share);
                //calling android share activity here
                startActivity(Intent.createChooser(share, "Share Using.."));
            }
        });
        return convertView;
    }
    @Override
    public int getCount() {
        return list_value.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
}
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The interstitial is shown only when it finished loading; otherwise back simply closes
        // the screen.
        if (iad.isLoaded())
        {
            iad.show();
        }
    }
}
