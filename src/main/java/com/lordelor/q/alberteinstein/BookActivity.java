package com.lordelor.q.alberteinstein;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Shows one book whose file name comes from the "bookFile" extra set by BooksActivity.
 */
public class BookActivity extends AppCompatActivity {

    //Used books
    protected Book book;

    //Used random number generator
    Random randomGenerator = new Random();

    //Google AdMob variables
    private static AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Show book layout
        setContentView(R.layout.booklayout);

        //Get the file of the chosen book
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; getExtras() returns null without them and this
        // line throws.
        String bookFile = extras.getString("bookFile");

        //Load ads to AdView
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        //Load the Book from file
        try {
            book = AppData.loadBook(getApplicationContext(),bookFile);
        } catch (Exception e) {
            e.getMessage();
        }

        //Add listings text
        TextView mTextTop = findViewById(R.id.textTitle);
        mTextTop.setGravity(Gravity.TOP);
        mTextTop.setTextSize(24);
        mTextTop.setTextColor(Color.LTGRAY);

        TextView mText = findViewById(R.id.textContainer);
        mText.setGravity(Gravity.TOP);
        mText.setTextSize(20);
        mText.setTextColor(Color.LTGRAY);

        // book stays null when loadBook throws, so these calls depend on a successful load.
        mTextTop.setText(book.mTitle);
        mText.setText(book.mText);

        //Set the title of the book
        setTitle(book.mTitle);

    }

}
