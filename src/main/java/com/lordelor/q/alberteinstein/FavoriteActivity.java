/*
 * Shows one favorite quote at a time with a random image, plus share, speak and delete buttons and
 * previous/next navigation. onCreate loads favorites through AppData.loadFavoriteQuotes and images
 * through AppData.loadImages, then shows the entry at the "itemPosition" extra. The handlers share
 * the static currentIndex, the list and textShown. Each move or delete updates the index, picks a
 * new random image and rebuilds textShown, which share and speak send as is. The TextToSpeech
 * engine is released in onPause and rebuilt in onResume.
 */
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

public class FavoriteActivity extends AppCompatActivity {

    protected ImageView imgView;

    //Text-to-speech variables
    TextToSpeech tts;

    //Random number generator
    Random randomGenerator = new Random();

    /**
     * Holds only favorite quotes; delete removes an entry here as well as in the database, so
     * navigation skips it afterwards.
     */
    protected ArrayList<Quote> favoritesList = new ArrayList<Quote>();
    protected ArrayList<GalleryImage> imagesList =
            new ArrayList<GalleryImage>();

    private TextView mText;

    //Index of the shown favorite quote
    static int currentIndex;

    protected FloatingActionButton fabShare;
    protected FloatingActionButton fabPlay;
    protected FloatingActionButton fabDelete;

    /**
     * The quote plus an attribution line, rebuilt on each change, so share and speak use exactly
     * what is displayed.
     */
    String textShown;

    //Google AdMob variables
    private AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.favoritelayout);

        // The engine starts asynchronously; the US language and 0.8 speech rate are applied only
        // once onInit reports a status other than ERROR.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                    tts.setSpeechRate(0.8f);
                }
            }
        });

        //Which quote was chosen
        Bundle extras = getIntent().getExtras();
        // Must be a valid position in the favorites list as loaded below, since the first quote is
        // read with get(currentIndex).
        currentIndex = extras.getInt("itemPosition");

        //Add image
        imgView = (ImageView) findViewById(R.id.image);

        //Load ads to AdView
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        //Add quote view
        mText = (TextView) findViewById(R.id.textContainer);
        mText.setGravity(Gravity.TOP);
        mText.setTextSize(24);
        mText.setTextColor(Color.LTGRAY);

        //Load user's favorite quotes
        if (favoritesList == null || favoritesList.size() == 0) {
            // The list starts empty per instance, so this always loads; on failure there is
            // nothing to show, so the screen says why and closes.
            try {
                AppData.loadFavoriteQuotes(getApplicationContext(),favoritesList);
            } catch (Exception e) {
                Toast.makeText(FavoriteActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        //Load random image URLs list
        if (imagesList == null || imagesList.size() == 0) {
            try {
                // This list only serves to pick a random image URL for each quote shown.
                AppData.loadImages(getApplicationContext(),imagesList);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        textShown = favoritesList.get(currentIndex).mQuote + "\r\n"
                + "Albert Einstein";
        mText.setText(textShown);
        // Glide fetches the chosen URL into imgView; each later move or delete picks a fresh
        // random image instead of keeping one per quote.
        GlideApp
                .with(this)
                .load(AppData.getRandomImageItem(imagesList).mURL)
                .into(imgView);

        fabShare = (FloatingActionButton) findViewById(R.id.fab_share);
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The shared text is the displayed quote, a blank line, and the app's store page
                // address.
                i.putExtra(Intent.EXTRA_TEXT, textShown +
                    "\r\n\r\n" + "https://play.google.com/store/apps/details?id=com.lordelor.q.alberteinstein");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i,"Send to"));
            }
        });
        fabPlay = (FloatingActionButton) findViewById(R.id.fab_volume);
        fabPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // API 21 added the speak overload taking a Bundle and an utterance id, and older
                // devices use the HashMap overload; QUEUE_FLUSH drops any speech still queued.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    tts.speak(textShown, TextToSpeech.QUEUE_FLUSH, null, null );
                } else{
                    tts.speak(textShown, TextToSpeech.QUEUE_FLUSH, null );
                }
            }
        });
        fabDelete = (FloatingActionButton) findViewById(R.id.fab_delete);
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The favorite flag is cleared in the database first, through updateQuote matching
                // quote_id to the quote's mIndex; the list entry is then removed by position,
                // since currentIndex is an int.
                AppData.mDatabaseHelper.updateQuote(favoritesList.get(currentIndex).mIndex, 0);
                favoritesList.remove(currentIndex);
                // With nothing left to show, the empty-state screen takes this one's place.
                if(favoritesList.size() == 0) {
                    Intent intent = new Intent(FavoriteActivity.this, FavoriteEmptyActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    // Removing the last entry leaves the index one past the end; for example, with
                    // three entries at index 2 the list shrinks to two and the index moves back to
                    // 1.
                    if (favoritesList.size() == currentIndex) currentIndex--;
                    GlideApp
                            .with(view.getContext())
                            .load(AppData.getRandomImageItem(imagesList).mURL)
                            .into(imgView);
                    textShown = favoritesList.get(currentIndex).mQuote + "\r\n"
                        + "Albert Einstein";
                    mText.setText(textShown);
                }

            }
        });

        Button button = (Button) findViewById(R.id.bPrevious);
        button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // About one tap in 47 opens AdActivity instead of moving, and the index and quote
                 // stay as they were.
                 if (randomGenerator.nextInt(47) == 0) {
                     Intent intent = new Intent(FavoriteActivity.this, AdActivity.class);
                     startActivity(intent);
                 }
                 else {
                     // Wraps backward: with four entries, index 0 becomes -1 and then 3.
                     currentIndex--;
                     if (currentIndex < 0) currentIndex = favoritesList.size() - 1;
                     if (currentIndex == favoritesList.size()) currentIndex = 0;
                     GlideApp
                             .with(v.getContext())
                             .load(AppData.getRandomImageItem(imagesList).mURL)
                             .into(imgView);
                     textShown = favoritesList.get(currentIndex).mQuote + "\r\n"
                        + "Albert Einstein";
                     mText.setText(textShown);
                 }
             }
        });
        button = (Button) findViewById(R.id.bNext);
        button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (randomGenerator.nextInt(47) == 0) {
                     Intent intent = new Intent(FavoriteActivity.this, AdActivity.class);
                     startActivity(intent);
                 }
                 else {
                     // Wraps forward: with four entries, index 3 becomes 4 and then 0.
                     currentIndex++;
                     if (currentIndex < 0) currentIndex = favoritesList.size() - 1;
                     if (currentIndex == favoritesList.size()) currentIndex = 0;
                     GlideApp
                             .with(v.getContext())
                             .load(AppData.getRandomImageItem(imagesList).mURL)
                             .into(imgView);
                     textShown = favoritesList.get(currentIndex).mQuote + "\r\n"
                        + "Albert Einstein";
                     mText.setText(textShown);
                 }
             }
        });

    }

    //Recreates text-to-speech when the activity comes back
    @Override
    protected void onResume() {
        // onPause shuts the engine down, so a resume after it builds a new one; on first launch
        // the one from onCreate is kept.
        if (tts == null) {
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.US);
                        tts.setSpeechRate(0.8f);
                    }
                }
            });
        }
        super.onResume();
    }

    //Stops and releases text-to-speech when the activity is paused
    @Override
    protected void onPause() {
        // stop cuts off any speech in progress before shutdown frees the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onPause();
    }
}
