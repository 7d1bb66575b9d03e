/*
 * Shows a biography screen. onCreate inflates the bio layout, asks AppData.loadBio for a Bio, and
 * copies its title and text into fields. It then starts an AdMob banner load with a request that
 * every instance shares. Last, it styles two TextViews in light gray and fills them from those
 * fields.
 */
package com.lordelor.q.alberteinstein;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BioActivity extends AppCompatActivity {
    private TextView mText;
    private TextView mTitle;

    //Used texts in the biography
    protected Bio bio = null;
    protected String bioTitle;
    protected String bioText;

    //Google AdMob variables
    private static AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biolayout);

        //Load the Bio from file
        try {
            // If loadBio throws, the catch leaves bio, bioTitle and bioText null and onCreate
            // carries on, so the ad and view steps below still run.
            bio = AppData.loadBio(getApplicationContext());
            bioTitle =  bio.mTitle;
            bioText =  bio.mText;
        } catch (Exception e) {
            e.getMessage();
        }

        //Load ads to AdView
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        //Add biography title text
        mTitle = findViewById(R.id.textTitle);
        mTitle.setGravity(Gravity.TOP);
        mTitle.setTextSize(26);
        mTitle.setTextColor(Color.LTGRAY);
        mTitle.setText(bioTitle);

        //Add biography text
        mText = findViewById(R.id.textContainer);
        mText.setGravity(Gravity.TOP);
        mText.setTextSize(20);
        mText.setTextColor(Color.LTGRAY);
        mText.setText(bioText);
    }
}
