/*
 * Keeps only url, name and upload date; a date that is never set stays 0.
 */
package eu.kanade.tachiyomi.source.model;

/**
 * Stand-in for the host app's chapter model: one chapter as a source describes it.
 */
public class SChapter {
    private String url;
    private String name;
    private long date_upload;

    public static SChapter create() {
        return new SChapter();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate_upload() {
        return date_upload;
    }

    public void setDate_upload(long dateUpload) {
        this.date_upload = dateUpload;
    }
}
