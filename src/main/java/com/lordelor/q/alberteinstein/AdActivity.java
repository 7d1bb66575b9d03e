package com.lordelor.q.alberteinstein;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Full-screen ad page opened now and then instead of the next quote, anecdote or puzzle; Back
 * returns to the screen that opened it.
 */
public class AdActivity extends AppCompatActivity {

    private AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adlayout);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
    }
}
