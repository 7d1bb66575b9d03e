/*
 * Holds one quote's index, text and favorite value. toString returns the text, which is what
 * ArrayAdapter rows display.
 */
package com.lordelor.q.alberteinstein;

public class Quote {
    int mIndex;
    String mQuote;
    int mFavorite;

    public Quote(int index, String quote, int favorite) {
        this.mIndex = index;
        this.mQuote = quote;
        this.mFavorite = favorite;
    }

    @Override
    public String toString() {
        return this.mQuote;
    }
}
