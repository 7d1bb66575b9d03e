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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/*
 * Display a single quotation at a time
 * and allow the user to go to previous or next quotations
 */

public class QuoteActivity extends AppCompatActivity
{
    private TextView mText;
    protected ArrayList<Quote> quotesList = new ArrayList<>(); // quotations list
    protected ArrayList<GalleryImage> imagesList = new ArrayList<>(); // images list
    protected ImageView imgView; // image view holder
    /**
     * Static, so the position is shared by every instance and outlives leaving this screen while
     * the process lives; reopening the screen resumes at the last quote shown.
     */
    static int currentIndex = 0; // index of quotation shown on screen
    String textShown; // the text shown
    protected FloatingActionButton fabShare; // share button
    protected FloatingActionButton fabPlay; // Text-to-Speech "play" button
    protected FloatingActionButton fabStar; // "favorite" button
    TextToSpeech tts; // Text-to-Speech reference
    private AdRequest adRequest = new AdRequest.Builder().build(); // to request ads at the bottom of the quotation page
    Random randomGenerator = new Random(); // to periodically show full-screen ads

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotelayout);

        // onInit reads the tts field, so it configures whichever engine the field holds when
        // initialization finishes. Any status other than ERROR counts as ready. Rate 0.8 speaks at
        // 80% of normal speed.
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
                Toast.makeText(QuoteActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                // Without quotes there is nothing to show: go back.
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
                Toast.makeText(QuoteActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        //show current quote
        textShown = quotesList.get(currentIndex).mQuote + "\r\n" + "Albert Einstein";
        // textShown is the quote with the attribution on its own line. Share and speech both read
        // it, so it must be rebuilt whenever the quote changes. currentIndex must already point
        // inside quotesList, and it can carry over from an earlier visit.
        mText.setText(textShown);
        //show image
        GlideApp.with(this).load(AppData.getRandomImageItem(imagesList).mURL).into(imgView);

        fabShare = (FloatingActionButton) findViewById(R.id.fab_share);
        fabShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Share text is the quote, a blank line, then the store link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, textShown + "\r\n" + "\r\n" + "https://play.google.com/store/apps/details?id=com.lordelor.q.alberteinstein");
                sendIntent.setType("text/plain");
                // createChooser shows the app picker on every share instead of using a default
                // handler.
                startActivity(Intent.createChooser(sendIntent, "Send to"));
            }
        });

        fabPlay = (FloatingActionButton) findViewById(R.id.fab_volume);
        fabPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // API 21 added the speak overload that takes a Bundle and an utterance id; older
                // devices only have the HashMap form. QUEUE_FLUSH drops speech still playing, so a
                // second press restarts the quote.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    tts.speak(textShown, TextToSpeech.QUEUE_FLUSH, null, null);
                }
                else
                {
                    tts.speak(textShown, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        //fabStar
        fabStar = (FloatingActionButton) findViewById(R.id.fab_star);

        //set the star by the quotation
        if (quotesList.get(currentIndex).mFavorite == 1)
        {
            // Only mFavorite == 1 counts as favorite; any other value shows the outline star.
            fabStar.setImageResource(R.drawable.star);
        }
        else
        {
            fabStar.setImageResource(R.drawable.star_outline);
        }

        //click the star to save or remove quote as favorite
        fabStar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                FloatingActionButton fab = (FloatingActionButton) view;

                //if quote is currently favorite and star button is pressed
                if (quotesList.get(currentIndex).mFavorite == 1)
                {
                    // do NOT save in favorite list
                    quotesList.get(currentIndex).mFavorite = 0;
                    // The list position is passed to updateQuote as the quote's key, so memory and
                    // database stay in step only while quotes load in the same order.
                    AppData.mDatabaseHelper.updateQuote(currentIndex, 0);
                    //set the star_outline icon
                    fab.setImageResource(R.drawable.star_outline);
                }
                else // if quote is NOT currently favorite and star button is pressed
                {
                    // do save in favorite list
                    quotesList.get(currentIndex).mFavorite = 1;
                    AppData.mDatabaseHelper.updateQuote(currentIndex, 1);
                    //set the star icon
                    fab.setImageResource(R.drawable.star);
                }
            }
        });

        // "previous" quote button
        Button previousButton = (Button) findViewById(R.id.bPrevious);
        previousButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                //periodically show full-screen ad
                int rndVal = randomGenerator.nextInt(47);

                // if it's time, show an ad
                if (rndVal == 0)
                {
                    // nextInt(47) returns 0 to 46, so an ad opens on about 1 press in 47 (about
                    // 2.1%). On that press the quote does not change.
                    //intent to open the ad page
                    Intent adIntent = new Intent(QuoteActivity.this, AdActivity.class);
                    startActivity(adIntent);
                }
                else
                {
                    // Wraps both ways. With 100 quotes, stepping back from 0 gives -1, which
                    // becomes 99. The upper check also catches an index left past the end by a
                    // shorter list.
                    currentIndex--;
                    //handling the lower limit, back to last quotation
                    if (currentIndex < 0)
                    {
                        currentIndex = quotesList.size() - 1;
                    }
                    //handling the upper limit, back to first quotation
                    if (currentIndex >= quotesList.size())
                    {
                        currentIndex = 0;
                    }

                    //based on the saved "favorite" flag for the quote
                    //set the star to full or empty
                    if (quotesList.get(currentIndex).mFavorite == 1)
                    {
                        fabStar.setImageResource(R.drawable.star);
                    }
                    else
                    {
                        fabStar.setImageResource(R.drawable.star_outline);
                    }

                    GlideApp.with(view.getContext()).load(AppData.getRandomImageItem(imagesList).mURL).into(imgView);
                    textShown = quotesList.get(currentIndex).mQuote + "\r\n" + "Albert Einstein";
                    mText.setText(textShown);
                }
            }
        });

        //next quotation button
        Button nextButton = (Button) findViewById(R.id.bNext);
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Errors while moving forward show a toast instead of ending the activity.
                try
                {
                    //periodically show full-screen ad
                    int rndVal = randomGenerator.nextInt(47);

                    // if it's time, show an ad
                    if (rndVal == 0)
                    {
                            //intent to open the ad page
                        Intent adIntent = new Intent(QuoteActivity.this, AdActivity.class);
                        startActivity(adIntent);
                    }
                    else
                    {
                        // With 100 quotes, stepping forward from 99 gives 100, which wraps to 0.
                        currentIndex++;

                        //handling the lower limit, back to last quotation
                        if (currentIndex < 0)
                        {
                            currentIndex = quotesList.size() - 1;
                        }
                        //handling the upper limit, back to first quotation
                        if (currentIndex >= quotesList.size())
                        {
                            currentIndex = 0;
                        }

                        //based on the saved "favorite" flag for the quote
                        //set the star to full or empty
                        if (quotesList.get(currentIndex).mFavorite == 1)
                        {
                            fabStar.setImageResource(R.drawable.star);
                        }
                        else
                        {
                            fabStar.setImageResource(R.drawable.star_outline);
                        }

                        //show an image
                        GlideApp.with(view.getContext()).load(AppData.getRandomImageItem(imagesList).mURL).into(imgView);
                        //show text
                        textShown = quotesList.get(currentIndex).mQuote + "\r\n" + "Albert Einstein";
                        mText.setText(textShown);
                    }
                }
                catch (Exception ex)
                {
                    Toast.makeText(QuoteActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * onPause shuts the engine down, and a shut-down TextToSpeech cannot be reused, so a resume
     * after it builds a new one. The first resume keeps the engine created in onCreate.
     */
    @Override
    protected void onResume()
    {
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
        // Stops speech in progress and releases the engine whenever the screen leaves the
        // foreground.
        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onPause();
    }
}
