/*
 * Holds an image's index and URL as a plain pair, with no behavior.
 */
package com.lordelor.q.alberteinstein;

public class GalleryImage {
    int mIndex;
    String mURL;

    public GalleryImage(int index, String URL) {
        this.mIndex = index;
        this.mURL = URL;
    }
}
