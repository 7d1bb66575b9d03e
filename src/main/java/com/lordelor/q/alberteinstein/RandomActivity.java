package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/*
 * Show a random quotation
 * When the user pushes the "check" button
 * the app gets a new random quotation
 */

public class RandomActivity extends AppCompatActivity
{
    private TextView mText; // text view holder for quotation
    protected ArrayList<Quote> quotesList = new ArrayList<Quote>(); // all quotations list
    protected ArrayList<GalleryImage> imagesList = new ArrayList<GalleryImage>(); // all images list
    protected ImageView imgView; // image view holder
    /**
     * Static, but onCreate always replaces it with a random pick, so a value left from an earlier
     * visit is never shown first. It is separate from QuoteActivity's index.
     */
    static int currentIndex = 0; // index of quotation currently shown
    protected FloatingActionButton fabShare; // share quotation button
    protected FloatingActionButton fabPlay; // Text-to-Speech button
    protected FloatingActionButton fabStar; // "favorite" button
    protected FloatingActionButton fabCheck; // "next random quotation" button
    String textShown; // the text which is shown on-screen
    TextToSpeech tts; // Text-to-Speech reference
    private AdRequest adRequest = new AdRequest.Builder().build(); // to show ads at the bottom of the quotation page
    Random randomGenerator = new Random(); // to randomly decide when to show full-screen ads

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randomlayout);

        // Same setup as QuoteActivity: onInit configures whatever engine the tts field holds, at
        // 80% speed.
        tts = new TextToSpeech(this.getApplicationContext(), new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                if (status != TextToSpeech.ERROR)
                {
                    tts.setLanguage(Locale.US);
                    tts.setSpeechRate(0.8f);
                }
            }
        });

        imgView = (ImageView) this.findViewById(R.id.image);

        //request the banner ad loading
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        mText = (TextView) this.findViewById(R.id.textContainer);
        mText.setGravity(Gravity.TOP);
        mText.setTextSize(24);
        mText.setTextColor(Color.LTGRAY);

        if (quotesList == null || quotesList.size() == 0) // load quotes
        {
            try
            {
                AppData.loadQuotes(getApplicationContext(), quotesList);
            }
            catch (Exception ex)
            {
                // Without quotes there is nothing to show: say why and go back.
                Toast.makeText(RandomActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        if (imagesList == null || imagesList.size() == 0) // load image urls
        {
            try
            {
                AppData.loadImages(getApplicationContext(), imagesList);
            }
            catch (Exception ex)
            {
                ex.getMessage();
            }
        }

        // Random.nextInt needs a positive bound, so at least one quote must be loaded. Picks are
        // uniform over 0 to size-1.
        currentIndex = randomGenerator.nextInt(quotesList.size());

        //show quotation
        textShown = quotesList.get(currentIndex).mQuote + "\r\n" + "Albert Einstein";
        mText.setText(textShown);
        //show image
        GlideApp.with(this).load(AppData.getRandomImageItem(imagesList).mURL).into(imgView);

        fabStar = (FloatingActionButton) findViewById(R.id.fab_star);

        fabCheck = (FloatingActionButton) findViewById(R.id.fab_check);
        // Ad check: nextInt(47) is 0 on about 1 press in 47. That press opens the ad screen and
        // keeps the current quote.
        fabCheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //periodically show full-screen ad
                int rndVal = randomGenerator.nextInt(47);

                // if it's time, show an ad
                if (rndVal == 0)
                {

                    //intent to open the ad page
                    Intent adIntent = new Intent(RandomActivity.this, AdActivity.class);
                    startActivity(adIntent);
                }
                else
                {
                    // A new pick can equal the current one, so the same quote may appear twice in
                    // a row.
                    currentIndex = randomGenerator.nextInt(quotesList.size());

                    textShown = quotesList.get(currentIndex).mQuote + "\r\n" + "Albert Einstein";
                    //show an image
                    GlideApp.with(view.getContext()).load(AppData.getRandomImageItem(imagesList).mURL).into(imgView);
                    //show quotation
                    mText.setText(textShown);

                    //based on the saved "favorite" flag for the quotation
                    //set the star to empty or full
                    if (quotesList.get(currentIndex).mFavorite == 1)
                    {
                        fabStar.setImageResource(R.drawable.star);
                    }
                    else
                    {
                        fabStar.setImageResource(R.drawable.star_outline);
                    }
                }
            }
        });

        //share button - can be pushed at any time
        fabShare = (FloatingActionButton) findViewById(R.id.fab_share);
        fabShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Same share text as QuoteActivity: quote, blank line, store link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, textShown + "\r\n" + "\r\n" + "https://play.google.com/store/apps/details?id=com.lordelor.q.alberteinstein");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Send to"));
            }
        });

        //Text-to-Speech button - can be pushed at any time
        fabPlay = (FloatingActionButton) findViewById(R.id.fab_volume);
        fabPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //read the quote out loud
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    // QUEUE_FLUSH cuts off speech still playing. API 21+ uses the Bundle overload;
                    // older devices use the HashMap one.
                    tts.speak(textShown, TextToSpeech.QUEUE_FLUSH, null, null);
                }
                else
                {
                    tts.speak(textShown, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        //change star based on whether the quote is saved as "favorite" or not
        if (quotesList.get(currentIndex).mFavorite == 1)
        {
            //color star full
            fabStar.setImageResource(R.drawable.star);
        }
        else
        {
            //color star empty
            fabStar.setImageResource(R.drawable.star_outline);
        }

        //"favorite" push button - can be pushed at any time
        fabStar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                FloatingActionButton fab = (FloatingActionButton) view;

                //if quote is currently "favorite" and star button is pressed
                if (quotesList.get(currentIndex).mFavorite == 1)
                {
                    //do NOT save quote in favorites list
                    quotesList.get(currentIndex).mFavorite = 0;
                    // The list position is passed as the quote's key, as in QuoteActivity, so both
                    // screens rely on the same load order.
                    AppData.mDatabaseHelper.updateQuote(currentIndex, 0);
                    //color star empty
                    fab.setImageResource(R.drawable.star_outline);
                }
                else //if quote is NOT currently "favorite" and star button is pressed
                {
                    //DO save quote in favorites list
                    quotesList.get(currentIndex).mFavorite = 1;
                    AppData.mDatabaseHelper.updateQuote(currentIndex, 1);
                    //color star full
                    fab.setImageResource(R.drawable.star);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        // Built again after onPause has shut the engine down for good; on the first resume the
        // engine made in onCreate is kept.
        if (tts == null)
        {
            tts = new TextToSpeech(this.getApplicationContext(), new TextToSpeech.OnInitListener()
            {
                @Override
                public void onInit(int status)
                {
                    if (status != TextToSpeech.ERROR)
                    {
                        tts.setLanguage(Locale.US);
                        tts.setSpeechRate(0.8f);
                    }
                }
            });
        }
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onPause();
    }
}
