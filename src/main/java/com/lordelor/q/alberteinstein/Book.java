/*
 * Pairs a book's title with its text; BookActivity reads both fields after AppData.loadBook.
 */
package com.lordelor.q.alberteinstein;

public class Book {
    String mTitle;
    String mText;

    public Book(String title, String text) {
        mTitle = title;
        mText = text;
    }
}
