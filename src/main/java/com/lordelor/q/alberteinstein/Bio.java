/*
 * Holds a biography title and text, built by AppData.loadBio from bio.xml.
 */
package com.lordelor.q.alberteinstein;

public class Bio {
    String mTitle;
    String mText;

    public Bio(String title, String text) {
        this.mTitle = title;
        this.mText = text;
    }
}
