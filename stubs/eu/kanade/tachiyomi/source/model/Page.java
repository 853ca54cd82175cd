/*
 * Keeps only the index and the image URL, both fixed.
 */
package eu.kanade.tachiyomi.source.model;

/**
 * Stand-in for the host app's page model: one page of a chapter and the URL of its image.
 */
public class Page {
    private final int index;
    private final String imageUrl;

    /** The page's own URL is not read here: the image URL is all a page needs. */
    public Page(int index, String url, String imageUrl) {
        this.index = index;
        this.imageUrl = imageUrl;
    }

    public final int getIndex() {
        return index;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
