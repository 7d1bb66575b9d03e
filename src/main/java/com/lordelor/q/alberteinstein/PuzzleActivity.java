/*
 * Shows a missing-word puzzle built from a random quote and lets the player check it, get a hint,
 * load a fresh puzzle or share it. onCreate loads quotes into the static quotesList only when the
 * list is empty, builds a Puzzle and shows its blanked sentence. It then creates one CharLayout
 * holding one CharButton for each hidden char. Those layouts are shuffled before being added to
 * layoutMain, so their on-screen order no longer matches the answer. Check compares the char each
 * layout currently holds against puzzleChars, position by position.
 */
package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PuzzleActivity extends AppCompatActivity {
    Button bCheck;
    Button bHint;
    Button bRefresh;

    Puzzle puzzle;

    TextView sentenceText;

    /**
     * Same length as puzzle.puzzleChars, and index i is compared with puzzleChars[i] in
     * isPuzzleSatisfied.
     */
    ArrayList<CharLayout> charLayoutsList = new ArrayList<>();

    /**
     * Static, so quotes load once per process and every refreshed puzzle reuses them. After a
     * failed load it stays empty, the screen closes, and loading is retried on the next create.
     */
    protected static ArrayList<Quote> quotesList = new ArrayList<Quote>();

    private AdRequest adRequest = new AdRequest.Builder().build();

    /**
     * Used only by the refresh button, while the hint builds its own Random.
     */
    Random randomGenerator = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.puzzlelayout);

        //Load quotes data
        if (quotesList == null || quotesList.size() == 0) {
            try {
                AppData.loadQuotes(getApplicationContext(), quotesList);
            } catch (Exception e) {
                // Without quotes there is no puzzle: say why and go back.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }


        bCheck = (Button) findViewById(R.id.bCheck);
        bHint = (Button) findViewById(R.id.bHint);
        bRefresh = (Button) findViewById(R.id.bRefresh);

        LinearLayout layoutMain = (LinearLayout) findViewById(R.id.layoutMain);

        puzzle = new Puzzle(AppData.getRandomQuoteItem(quotesList));

        sentenceText = (TextView) findViewById(R.id.textContainer);
        sentenceText.setGravity(Gravity.TOP);
        sentenceText.setTextSize(24);
        sentenceText.setTextColor(Color.LTGRAY);
        sentenceText.setText(puzzle.puzzleSentence);

        // The buttons are created in answer order, and only the shuffle below scrambles them.
        for (int i=0;i<puzzle.puzzleChars.size();i++) {
            CharButton cb = new CharButton(this, puzzle.puzzleChars.get(i));
            CharLayout cl = new CharLayout(this);

            cl.addCharButton(cb);
            charLayoutsList.add(cl);
        }

        //Shuffle chars
        Collections.shuffle(charLayoutsList);

        for (int i=0;i<charLayoutsList.size();i++) {
            layoutMain.addView(charLayoutsList.get(i));
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Request for Ads
        mAdView.loadAd(adRequest);

        bCheck.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {

                                          // The result is only shown, and the screen keeps the
                                          // same puzzle either way, so Check can be pressed again.
                                          if (isPuzzleSatisfied()) {
                                              Toast.makeText(v.getContext(), "Correct!", Toast.LENGTH_SHORT).show();
                                          } else {
                                              Toast.makeText(v.getContext(), "Incorrect!", Toast.LENGTH_SHORT).show();
                                          }

                                      }
                                  }
        );

        bHint.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {

                                          Random r = new Random();

                                          // Picks one hidden position to reveal. For example, with
                                          // chars k,n,o,w and index 1 the toast reads '_ n _ _'.
                                          int index = r.nextInt(puzzle.puzzleChars.size());
                                          String message = "";

                                          for (int i=0;i<puzzle.puzzleChars.size();i++) {
                                              if (i == index) {
                                                  message += puzzle.puzzleChars.get(i);
                                              } else {
                                                  message += "_";
                                              }

                                              if (i != puzzle.puzzleChars.size() - 1) {
                                                  message += " ";
                                              }
                                          }

                                          Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                                      }
                                  }
        );

        bRefresh.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {

                                         // nextInt(27) returns 0 about once in 27 refreshes, and
                                         // that case opens AdActivity instead of a new puzzle.
                                         if (randomGenerator.nextInt(27) == 0) {
                                             Intent intent = new Intent(PuzzleActivity.this, AdActivity.class);
                                             PuzzleActivity.this.startActivity(intent);
                                         } else {
                                             // A new instance runs onCreate again, reusing the
                                             // static quotes and drawing a new random quote.
                                             // Neither branch finishes this activity, so it stays
                                             // in the back stack.
                                             Intent intent = new Intent(PuzzleActivity.this, PuzzleActivity.class);
                                             PuzzleActivity.this.startActivity(intent);
                                         }
                                     }
                                 }
        );

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message = "";

                Intent sendIntent = new Intent();

                message = "Puzzle - missing word";
                message += "\r\n\r\n";

                // Shares the blanked puzzleSentence, so the hidden word is not revealed.
                message += puzzle.puzzleSentence;
                message += "\r\nAlbert Einstein";

                message += "\r\n\r\nhttps://play.google.com/store/apps/details?id=com.lordelor.q.alberteinstein";

                // ACTION_SEND with text/plain and a chooser lets the user pick any app that
                // accepts shared text.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Send to"));
            }
        });
    }

    /**
     * Returns true only if every layout, in its current list order, holds the same char string as
     * puzzleChars at that index. Equal letters, such as the two e's in 'knowledge', are
     * interchangeable because chars are compared by value.
     */
    protected boolean isPuzzleSatisfied() {
        for (int i=0;i<puzzle.puzzleChars.size();i++) {
            if (!charLayoutsList.get(i).mCharButton.mChar.equals(puzzle.puzzleChars.get(i))) {
                return false;
            }
        }

        return true;
    }
}
