/*
 * Lists the user's favorite quotes and opens one when it is tapped. onCreate fills favoritesList
 * from AppData and hands that same list to an ArrayAdapter bound to the ListView. It then wires
 * the row click and requests a banner ad. A tap passes only the row index to FavoriteActivity,
 * under the key itemPosition. Returning to this screen rebuilds the whole activity, so the list is
 * read again rather than patched.
 */
package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavoritesListActivity extends AppCompatActivity {
    /**
     * Filled once per create, and the adapter shows this list object directly.
     */
    protected ArrayList<Quote> favoritesList = new ArrayList<Quote>();

    private AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoriteslistlayout);

        ListView mListView = (ListView) findViewById(R.id.listview);

        try {
            // On a load error the message shows, and the list shows whatever was added before
            // the failure, possibly nothing.
            AppData.loadFavoriteQuotes(getApplicationContext(), favoritesList);
        } catch (Exception e) {
            Toast.makeText(FavoritesListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // ArrayAdapter writes each Quote's toString, which is the quote text, into text1. text2 of
        // the two-line row layout is never set here.
        mListView.setAdapter(new ArrayAdapter<Quote>(FavoritesListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, favoritesList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView=(TextView) view.findViewById(android.R.id.text1);
                // Set on every call so that recycled rows also get white text.
                textView.setTextColor(Color.WHITE);

                return view;
            }
        } );

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();

                // position is the index into favoritesList as it was loaded in this onCreate.
                b.putInt("itemPosition",position);

                Intent i = new Intent(FavoritesListActivity.this, FavoriteActivity.class);

                i.putExtras(b);
                startActivity(i);
            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Request for Ads
        mAdView.loadAd(adRequest);
    }

    // FavoriteActivity may have removed favorites: build the list again.
    @Override
    protected void onRestart() {
        super.onRestart();
        recreate();
    }
}
