/*
 * Pairs a title shown on a BooksActivity button with the file name that BookActivity loads.
 */
package com.lordelor.q.alberteinstein;

public class BookTitle {
    String mTitle;
    String mBookFile;

    public BookTitle(String title, String bookFile) {
        mTitle = title;
        mBookFile = bookFile;
    }
}
