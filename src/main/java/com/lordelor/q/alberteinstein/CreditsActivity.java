package com.lordelor.q.alberteinstein;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Credits screen opened from the main menu: the empty-favorites screen's gray text at the top,
 * holding the credits instead.
 */
public class CreditsActivity extends FavoriteEmptyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView frontText = (TextView) findViewById(R.id.frontText);
        frontText.setText("Credits\r\n\r\n"
                + "Quotes: Albert Einstein (1879-1955).\r\n\r\n"
                + "Biography, book notes and anecdotes: written for this app.\r\n\r\n"
                + "Pictures: plain placeholder images made for this app.\r\n\r\n"
                + "Images are loaded with Glide.");
    }
}
