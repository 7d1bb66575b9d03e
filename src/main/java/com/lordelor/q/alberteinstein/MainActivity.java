/*
 * Runs the home screen. It styles a title and intro text, wires six buttons that each start one
 * other activity, and loads quote data in the background on start. LoadAppData hides five of the
 * buttons and shows a spinner and loading text before AppData.insertQuotes runs off the main
 * thread, then restores them. Its string result carries the outcome: empty means the quotes are in
 * place, and anything else is an error message that replaces the Quotes and Puzzle buttons. The
 * Apps button is not among those hidden, so it stays usable throughout.
 */
package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
        /**
         * titleText, the buttons, spinner and textLoad are fields so that LoadAppData's callbacks
         * can reach them after onCreate has returned.
         */
        TextView titleText;
        TextView frontText;

        protected Button bQuotes;
        protected Button bBiography;
        protected Button bBooks;
        protected Button bPuzzle;
        protected Button bCredits;
        protected Button bApps;

        protected ProgressBar spinner;
        TextView textLoad;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.mainlayout);

                titleText = (TextView) findViewById(R.id.frontTitle);
                titleText.setGravity(Gravity.CENTER);
                titleText.setTextSize(28);
                titleText.setTextColor(Color.LTGRAY);
                titleText.setText("Albert Einstein Quotes");

                frontText = (TextView) findViewById(R.id.frontText);
                frontText.setGravity(Gravity.TOP);
                frontText.setTextSize(20);
                frontText.setTextColor(Color.LTGRAY);
                frontText.setText("Einstein's intellectual achievements and originality have made the word \"Einstein\" synonymous with \"genius\"");

                bQuotes = (Button) findViewById(R.id.bQuotes);
                bBooks = (Button) findViewById(R.id.bBooks);
                bBiography = (Button) findViewById(R.id.bBiography);
                bPuzzle = (Button) findViewById(R.id.bPuzzle);
                bCredits = (Button) findViewById(R.id.bCredits);
                bApps = (Button) findViewById(R.id.bApps);

                // spinner and textLoad start in whatever state the layout gives them, and
                // onPreExecute makes them visible before loading.
                spinner=(ProgressBar)findViewById(R.id.progressBar);
                textLoad = (TextView) findViewById(R.id.textLoad);
                textLoad.setTextColor(Color.LTGRAY);

                // Each listener only starts its target activity, so this screen stays beneath it
                // in the back stack.
                bQuotes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, QuotesActivity.class);

                                MainActivity.this.startActivity(intent);
                        }
                });

                bBiography.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                Intent intent = new Intent(MainActivity.this, BioActivity.class);
                                MainActivity.this.startActivity(intent);
                        }
                });

                bBooks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, BooksActivity.class);

                                MainActivity.this.startActivity(intent);
                        }
                });

                bPuzzle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, PuzzleActivity.class);

                                MainActivity.this.startActivity(intent);
                        }
                });

                bApps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, AppListActivity.class);

                                MainActivity.this.startActivity(intent);
                        }
                });

                bCredits.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, CreditsActivity.class);

                                MainActivity.this.startActivity(intent);
                        }
                });

                // Started last, so every view the task touches has already been looked up.
                // doInBackground never reads the single argument.
                new LoadAppData().execute("");

        }

        /**
         * An inner, non-static class, so its callbacks reach MainActivity's views directly and
         * doInBackground can pass MainActivity.this as the context.
         */
        class LoadAppData extends AsyncTask<String, Void, String> {

                @Override
                protected String doInBackground(String... args) {
                        try {
                                // Any exception becomes a message string instead of escaping the
                                // worker thread.
                                AppData.insertQuotes(MainActivity.this);
                        } catch (Exception e) {
                                // onPostExecute shows this in place of the quote buttons.
                                return "Loading the quotes failed: " + e.getMessage();
                        }

                        // Empty: the quotes are in place.
                        return "";
                }

                @Override
                protected void onPreExecute()
                {
                        // Runs on the main thread before doInBackground starts, so these buttons
                        // are hidden before any quote loading begins.
                        spinner.setVisibility(View.VISIBLE);
                        textLoad.setVisibility(View.VISIBLE);

                        bQuotes.setVisibility(View.GONE);
                        bBooks.setVisibility(View.GONE);
                        bBiography.setVisibility(View.GONE);
                        bPuzzle.setVisibility(View.GONE);
                        bCredits.setVisibility(View.GONE);
                }

                @Override
                protected void onProgressUpdate(Void... progress) {

                }

                @Override
                protected void onPostExecute(String args) {
                        // Runs on the main thread after doInBackground returns, whether or not
                        // insertQuotes threw; args then holds the failure.
                        spinner.setVisibility(View.GONE);
                        textLoad.setVisibility(View.GONE);

                        titleText.setVisibility(View.VISIBLE);
                        bQuotes.setVisibility(View.VISIBLE);
                        bBooks.setVisibility(View.VISIBLE);
                        bBiography.setVisibility(View.VISIBLE);
                        bPuzzle.setVisibility(View.VISIBLE);
                        bCredits.setVisibility(View.VISIBLE);

                        // Without the quotes, Quotes and Puzzle stay hidden and the failure shows.
                        if (!args.isEmpty()) {
                                // textLoad, hidden a moment before, is reused to carry the error
                                // text.
                                textLoad.setText(args);
                                textLoad.setVisibility(View.VISIBLE);
                                bQuotes.setVisibility(View.GONE);
                                bPuzzle.setVisibility(View.GONE);
                        }
                }
        }
}
