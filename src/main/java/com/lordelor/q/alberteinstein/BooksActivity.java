/*
 * Lists books as six buttons plus an anecdotes button. onCreate styles the header and fills
 * bookTitlesList through AppData.loadBookTitles. It labels buttons bBook0 to bBook5 with the
 * titles at positions 0 to 5. Each of those buttons gets a listener that starts BookActivity with
 * that entry's file under the "bookFile" extra, which is the key BookActivity reads back. The
 * anecdotes button opens AnecdoteActivity.
 */
package com.lordelor.q.alberteinstein;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class BooksActivity extends AppCompatActivity {

    /**
     * Filled in list order by AppData.loadBookTitles; position n feeds button n, so the list needs
     * at least six entries or get() throws IndexOutOfBoundsException during onCreate.
     */
    protected ArrayList<BookTitle> bookTitlesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Show listings layout
        setContentView(R.layout.bookslayout);

        //Add title views
        TextView mTextTop = (TextView) findViewById(R.id.booksEinstein);
        mTextTop.setGravity(Gravity.CENTER);
        mTextTop.setTextColor(Color.LTGRAY);
        mTextTop.setTextSize(28);

        //Load book titles
        if (bookTitlesList == null || bookTitlesList.size() == 0) {
            try {
                AppData.loadBookTitles(getApplicationContext(), bookTitlesList);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        Button button0 = (Button) findViewById(R.id.bBook0);
        // The title is set once at creation, while the listener looks the entry up again on each
        // click.
        button0.setText(bookTitlesList.get(0).mTitle);
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // Only the file name travels to BookActivity, which loads the book itself through
                // AppData.loadBook.
                extras.putString("bookFile", bookTitlesList.get(0).mBookFile);
                Intent intent = new Intent(BooksActivity.this, BookActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        // Same pattern as button 0 for position 1; buttons 2 to 5 repeat it with their own
        // positions.
        Button button1 = (Button) findViewById(R.id.bBook1);
        button1.setText(bookTitlesList.get(1).mTitle);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("bookFile", bookTitlesList.get(1).mBookFile);
                Intent intent = new Intent(BooksActivity.this, BookActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        Button button2 = (Button) findViewById(R.id.bBook2);
        button2.setText(bookTitlesList.get(2).mTitle);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("bookFile", bookTitlesList.get(2).mBookFile);
                Intent intent = new Intent(BooksActivity.this, BookActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        Button button3 = (Button) findViewById(R.id.bBook3);
        button3.setText(bookTitlesList.get(3).mTitle);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("bookFile", bookTitlesList.get(3).mBookFile);
                Intent intent = new Intent(BooksActivity.this, BookActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        Button button4 = (Button) findViewById(R.id.bBook4);
        button4.setText(bookTitlesList.get(4).mTitle);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("bookFile", bookTitlesList.get(4).mBookFile);
                Intent intent = new Intent(BooksActivity.this, BookActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        Button button5 = (Button) findViewById(R.id.bBook5);
        button5.setText(bookTitlesList.get(5).mTitle);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("bookFile", bookTitlesList.get(5).mBookFile);
                Intent intent = new Intent(BooksActivity.this, BookActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        Button buttonAnecdotes = (Button) findViewById(R.id.bAnecdotes);
        // AnecdoteActivity is started with no extras.
        buttonAnecdotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BooksActivity.this, AnecdoteActivity.class);
                startActivity(intent);
            }
        });

    }

}
