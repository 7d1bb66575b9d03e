package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

/*
 * Welcome screen with three buttons:
 * 1. next quote
 * 2. favorite quotes
 * 3. random quote
 */

public class QuotesActivity extends AppCompatActivity
{
    protected Button bQuote;
    protected Button bFavorites;
    protected Button bRandom;
    /**
     * Filled in onCreate. Stars change on the quote screens, so onRestart creates this activity
     * again and the Favorites button decides on a fresh list.
     */
    protected ArrayList<Quote> favoritesList = new ArrayList<Quote>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quoteslayout);

        bQuote = (Button) findViewById(R.id.bQuote);
        bFavorites = (Button) findViewById(R.id.bFavorites);
        bRandom = (Button) findViewById(R.id.bRandom);

        // On failure the message is shown and the screen still works. If no entries were added,
        // Favorites leads to the empty-favorites screen.
        try
        {
            // check the favorite quotations
            AppData.loadFavoriteQuotes(getApplicationContext(), favoritesList);
        }
        catch (Exception ex)
        {
            Toast.makeText(QuotesActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        bQuote.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //intent to open the quotation page
                Intent quotesIntent = new Intent(QuotesActivity.this, QuoteActivity.class);
                startActivity(quotesIntent);
            }
        });

        bFavorites.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // if there are no favorite quotations
                if (favoritesList.size() == 0)
                {
                    //intent to open the empty favorites info activity
                    Intent noFavoritesIntent = new Intent(QuotesActivity.this, FavoriteEmptyActivity.class);
                    startActivity(noFavoritesIntent);
                }
                else // there are favorite quotations
                {
                    //intent to open the favorites list with their saved quotations
                    Intent favoritesIntent = new Intent(QuotesActivity.this, FavoritesListActivity.class);
                    startActivity(favoritesIntent);
                }
            }
        });

        bRandom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //intent to open a random quotation
                Intent randomIntent = new Intent(QuotesActivity.this, RandomActivity.class);
                startActivity(randomIntent);
            }
        });
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        recreate();
    }
}
