/*
 * Shows a placeholder screen and sets its frontText view to a light grey, top-aligned note that no
 * favorites exist yet.
 */
package com.lordelor.q.alberteinstein;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class FavoriteEmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoriteemptylayout);

        TextView frontText = (TextView) findViewById(R.id.frontText);
        frontText.setGravity(Gravity.TOP);
        // The one-argument setTextSize reads the value as scaled pixels (sp).
        frontText.setTextSize(20);
        frontText.setTextColor(Color.LTGRAY);
        frontText.setText("No favorites yet ...");
    }
}
