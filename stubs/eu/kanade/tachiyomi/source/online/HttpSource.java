/*
 * Each get method builds its request with the subclass's hook, sends it through getClient, and
 * passes the open response to the matching parse hook, then closes it. Only getImage hands back
 * the response still open. In send, an answer that is not 2xx is closed and turned into an
 * IOException that carries its code. All sources share one OkHttpClient unless getClient is
 * overridden.
 */
package eu.kanade.tachiyomi.source.online;

import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the host app's base class of sources that talk to a site over HTTP. Each job
 * method sends the source's request with the source's client and hands the answer to the source's
 * parse method; an answer whose status is not 2xx is an error.
 */
public abstract class HttpSource {
    private static final OkHttpClient NETWORK_CLIENT = new OkHttpClient();

    public abstract String getName();

    public abstract String getLang();

    public abstract String getBaseUrl();

    public abstract boolean getSupportsLatest();

    /**
     * The source's id: the first eight bytes of the MD5 of its lower-case name, lang and version
     * (1), so it stays the same for a name and lang.
     */
    public long getId() {
        String key = getName().toLowerCase(Locale.ROOT) + "/" + getLang() + "/1";
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long id = 0;
        for (int i = 0; i < 8; i++) {
            id |= (bytes[i] & 0xffL) << (8 * (7 - i));
        }
        return id & Long.MAX_VALUE;
    }

    /** The host's shared client; a source may add to it. */
    public OkHttpClient getClient() {
        return NETWORK_CLIENT;
    }

    public FilterList getFilterList() {
        return new FilterList();
    }

    public MangasPage getPopularManga(int page) throws IOException {
        try (Response response = send(popularMangaRequest(page))) {
            return popularMangaParse(response);
        }
    }

    public MangasPage getLatestUpdates(int page) throws IOException {
        try (Response response = send(latestUpdatesRequest(page))) {
            return latestUpdatesParse(response);
        }
    }

    public MangasPage getSearchManga(int page, String query, FilterList filters) throws IOException {
        try (Response response = send(searchMangaRequest(page, query, filters))) {
            return searchMangaParse(response);
        }
    }

    public SManga getMangaDetails(SManga manga) throws IOException {
        try (Response response = send(mangaDetailsRequest(manga))) {
            return mangaDetailsParse(response);
        }
    }

    public List<SChapter> getChapterList(SManga manga) throws IOException {
        try (Response response = send(chapterListRequest(manga))) {
            return chapterListParse(response);
        }
    }

    public List<Page> getPageList(SChapter chapter) throws IOException {
        try (Response response = send(pageListRequest(chapter))) {
            return pageListParse(response);
        }
    }

    /** The page's image, as the source's client hands it over; the caller closes it. */
    public Response getImage(Page page) throws IOException {
        return send(imageRequest(page));
    }

    protected Request imageRequest(Page page) {
        return new Request.Builder().url(page.getImageUrl()).build();
    }

    protected abstract Request popularMangaRequest(int page);

    protected abstract MangasPage popularMangaParse(Response response) throws IOException;

    protected abstract Request latestUpdatesRequest(int page);

    protected abstract MangasPage latestUpdatesParse(Response response) throws IOException;

    protected abstract Request searchMangaRequest(int page, String query, FilterList filters);

    protected abstract MangasPage searchMangaParse(Response response) throws IOException;

    protected abstract Request mangaDetailsRequest(SManga manga);

    protected abstract SManga mangaDetailsParse(Response response) throws IOException;

    protected abstract Request chapterListRequest(SManga manga);

    protected abstract List<SChapter> chapterListParse(Response response) throws IOException;

    protected abstract Request pageListRequest(SChapter chapter);

    protected abstract List<Page> pageListParse(Response response) throws IOException;

    private Response send(Request request) throws IOException {
        Response response = getClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP error " + response.code());
        }
        return response;
    }
}
