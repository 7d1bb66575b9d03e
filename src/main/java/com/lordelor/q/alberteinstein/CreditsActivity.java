package com.lordelor.q.alberteinstein;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Credits screen opened from the main menu, with one fixed gray text at the top.
 */
public class CreditsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoriteemptylayout);

        TextView frontText = (TextView) findViewById(R.id.frontText);
        frontText.setGravity(Gravity.TOP);
        frontText.setTextSize(20);
        frontText.setTextColor(Color.LTGRAY);
        frontText.setText("Credits\r\n\r\n"
                + "Quotes: Albert Einstein (1879-1955).\r\n\r\n"
                + "Biography, book notes and anecdotes: written for this app.\r\n\r\n"
                + "Pictures: plain placeholder images made for this app.\r\n\r\n"
                + "Images are loaded with Glide.");
    }
}
