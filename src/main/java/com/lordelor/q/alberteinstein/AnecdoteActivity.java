/*
 * Shows one anecdote at a time from an asset-loaded list, with previous and next buttons that wrap
 * around at either end. onCreate loads the list, starts text-to-speech, loads a banner ad and
 * wires both buttons. Any button press may instead open AdActivity, with a chance of 1 in 23, and
 * then the position does not move. The position is a static field, so every instance in the
 * process shares it. onPause stops and shuts down the speech engine.
 */
package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class AnecdoteActivity extends AppCompatActivity{

    /**
     * Static, so the last shown index survives the activity being recreated while the process
     * lives; it must stay within 0 to size - 1 of anecdotesList.
     */
    static int currentIndex = 0;
    protected ArrayList<String> anecdotesList = null;
    private TextView mText;
    String textShown;
    /**
     * Built once when the class loads and reused by every instance's banner.
     */
    private static AdRequest adRequest = new AdRequest.Builder().build();
    Random randomGenerator = new Random();
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anecdotelayout);

        // A new instance always starts with a null list, so this runs on each creation; if loading
        // fails, the exception message is shown as a toast.
        if (anecdotesList == null || anecdotesList.size() == 0) {
            try {
                anecdotesList = AppData.loadAnecdotes(getApplicationContext(), new ArrayList<String>());
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // The listener runs asynchronously after the constructor returns, so it
                        // reads the tts field; the language is set only when init did not report
                        // ERROR.
                        if(status != TextToSpeech.ERROR) {
                            tts.setLanguage(Locale.US);
                        }
                    }
                });

        AdView adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(adRequest);

        mText = (TextView) this.findViewById(R.id.textContainer);
        mText.setGravity(Gravity.TOP);
        mText.setTextSize(24);
        mText.setTextColor(Color.LTGRAY);

        textShown = anecdotesList.get(currentIndex);
        mText.setText(textShown);

        final Button buttonPrevious = (Button) findViewById(R.id.bPrevious);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // nextInt(23) yields 0 to 22, so about one press in 23 opens AdActivity and leaves
                // currentIndex unchanged.
                if (randomGenerator.nextInt(23) == 0) {
                    Intent intent = new Intent(AnecdoteActivity.this, AdActivity.class);
                    startActivity(intent);
                } else {
                    currentIndex--;
                    // Wraps backwards: with 10 anecdotes, index 0 becomes 9.
                    if (currentIndex < 0) {
                        currentIndex = anecdotesList.size() - 1;
                    }

                    textShown = anecdotesList.get(currentIndex);
                    mText.setText(textShown);
                }
            }
        });

        final Button buttonNext = (Button) findViewById(R.id.bNext);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (randomGenerator.nextInt(23) == 0) {
                    Intent intent = new Intent(AnecdoteActivity.this, AdActivity.class);
                    startActivity(intent);
                } else {
                    currentIndex++;
                    // Wraps forwards: with 10 anecdotes, index 9 becomes 0.
                    if (currentIndex >= anecdotesList.size()) {
                        currentIndex = 0;
                    }

                    textShown = anecdotesList.get(currentIndex);
                    mText.setText(textShown);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops any speech in progress before the engine is released.
        if(tts != null){
            tts.stop();
            tts.shutdown();
        }
        super.onPause();
    }
}
