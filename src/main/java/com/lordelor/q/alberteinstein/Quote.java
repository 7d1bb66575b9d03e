package com.lordelor.q.alberteinstein;

/**
 * toString gives the bare quote text, which is what ArrayAdapter rows display.
 */
public class Quote {
    int mIndex;
    String mQuote;
    int mFavoriteId;

    public Quote(int index, String quote, int favoriteId) {
        this.mIndex = index;
        this.mQuote = quote;
        this.mFavoriteId = favoriteId;
    }

    @Override
    public String toString() {
        return this.mQuote;
    }
}
