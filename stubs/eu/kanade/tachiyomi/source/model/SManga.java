/*
 * Keeps only url, title, author, description, genre and thumbnail URL, each null until it is set.
 */
package eu.kanade.tachiyomi.source.model;

/**
 * Stand-in for the host app's manga model: one title as a source describes it.
 */
public class SManga {
    private String url;
    private String title;
    private String author;
    private String description;
    private String genre;
    private String thumbnail_url;

    public static SManga create() {
        return new SManga();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnailUrl) {
        this.thumbnail_url = thumbnailUrl;
    }
}
