/*
 * Implements the source that browses and reads titles through a protobuf API. Each operation pairs
 * a request builder, which appends a path to the base URL stored under api_url, with a parser that
 * decodes the body into the unnamed classes and maps it to SManga, SChapter or Page. Title and
 * chapter ids travel as url strings, so the output of one call feeds the next. Genres are fetched
 * once on a background thread. Page URLs carry the AES key and iv in their fragment, which the
 * client's interceptor uses to decrypt each downloaded image.
 */
package eu.kanade.tachiyomi.extension.ja.mangaone;

import android.content.SharedPreferences;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceScreen;

import eu.kanade.tachiyomi.source.ConfigurableSource;
import eu.kanade.tachiyomi.source.model.Filter;
import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;
import eu.kanade.tachiyomi.source.online.HttpSource;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.protobuf.ProtoBuf;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ChapterList;
import unnamed.ChapterResponseSerializer;
import unnamed.DateFormats;
import unnamed.DetailResponseSerializer;
import unnamed.Details;
import unnamed.GenreItem;
import unnamed.LatestResponseListSerializer;
import unnamed.MangaEntry;
import unnamed.Points;
import unnamed.RankingCategory;
import unnamed.RankingEntry;
import unnamed.RankingList;
import unnamed.RankingResponseListSerializer;
import unnamed.RankingTitle;
import unnamed.ResponseListSerializer;
import unnamed.SharedPreferencesFactory;
import unnamed.TagResponseSerializer;
import unnamed.TitleList;
import unnamed.TitleWrapper;
import unnamed.ViewerImages;
import unnamed.ViewerResponse;
import unnamed.ViewerResponseSerializer;

/**
 * The source that the host app creates: it browses, searches and reads the service's titles
 * through its protobuf API, at the address stored in its settings.
 */
public final class MangaOne extends HttpSource implements ConfigurableSource {
    /**
     * The same key is used by the settings screen and by getBaseUrl, so the text entered there is
     * the base of every request.
     */
    private static final String API_URL_KEY = "api_url";
    /**
     * Put in front of the names of chapters that cost coin or life points.
     */
    private static final String LOCK_MARK = "🔒 ";

    /**
     * The SharedPreferences are only created on the first getPreferences call, not while the
     * source is being constructed.
     */
    private final Lazy preferences = LazyKt.lazy(new SharedPreferencesFactory(this));
    // Images come with their key and iv in the URL's fragment, which is never sent; the
    // interceptor decrypts them with it.
    private final OkHttpClient client = super.getClient().newBuilder().addInterceptor(this::decryptImage).build();
    /**
     * Written by the fetch thread and read on the caller's thread, hence volatile. null means the
     * tags have not arrived yet. An empty list means they arrived with no genres.
     */
    private volatile List<GenreItem> genres;
    /**
     * Only read and replaced inside the synchronized fetchGenres.
     */
    private Thread genreFetch;

    @Override
    public String getName() {
        return "MangaOne";
    }

    @Override
    public String getLang() {
        return "ja";
    }

    @Override
    public boolean getSupportsLatest() {
        return true;
    }

    @Override
    public String getBaseUrl() {
        // Read on every request, so a change to the setting takes effect at once. When nothing is
        // set this is "", and OkHttp rejects the relative URLs built from it with
        // IllegalArgumentException.
        return getPreferences().getString(API_URL_KEY, "");
    }

    @Override
    public OkHttpClient getClient() {
        // Overridden so that all of HttpSource's calls, getImage among them, go through the
        // decrypting interceptor.
        return this.client;
    }

    private SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }

    @Override
    public void setupPreferenceScreen(PreferenceScreen screen) {
        EditTextPreference apiUrl = new EditTextPreference(screen.getContext());
        apiUrl.setKey(API_URL_KEY);
        apiUrl.setTitle("API URL");
        screen.addPreference(apiUrl);
    }

    @Override
    protected Request popularMangaRequest(int page) {
        // The page number is ignored: the ranking arrives in one answer, and the parser reports no
        // next page.
        return get("/ranking");
    }

    @Override
    protected MangasPage popularMangaParse(Response response) throws IOException {
        // A title that stands in several ranking lists is listed once, where it first appears.
        Map<Integer, SManga> mangas = new LinkedHashMap<>();
        for (RankingCategory category : decode(RankingResponseListSerializer.INSTANCE, response).getCategories()) {
            for (RankingList rankingList : category.getRankingLists()) {
                for (RankingTitle title : rankingList.getTitles()) {
                    RankingEntry entry = title.getEntry();
                    // The map keeps first-seen order. For example, title 7 found in two lists
                    // keeps its first position and the name and cover of its first entry.
                    mangas.putIfAbsent(entry.getId(), manga(entry.getId(), entry.getName(), entry.getCover()));
                }
            }
        }
        return new MangasPage(new ArrayList<>(mangas.values()), false);
    }

    @Override
    protected Request latestUpdatesRequest(int page) {
        return get("/latest");
    }

    @Override
    protected MangasPage latestUpdatesParse(Response response) throws IOException {
        List<SManga> mangas = new ArrayList<>();
        for (TitleWrapper wrapper : decode(LatestResponseListSerializer.INSTANCE, response).getList()) {
            mangas.add(manga(wrapper.getTitles().getEntry()));
        }
        return new MangasPage(mangas, false);
    }

    @Override
    protected Request searchMangaRequest(int page, String query, FilterList filters) {
        // A word searches by word; an empty query searches by the selected genre, if any.
        GenreFilter genre = null;
        for (Filter<?> filter : filters) {
            // The query.isEmpty() test means that a word always disables the genre. If several
            // GenreFilters are present, the last one wins.
            if (query.isEmpty() && filter instanceof GenreFilter) {
                genre = (GenreFilter) filter;
            }
        }
        // HttpUrl.get throws IllegalArgumentException when the base URL is not a valid http or
        // https URL.
        HttpUrl.Builder url = HttpUrl.get(getBaseUrl() + "/search").newBuilder();
        if (genre != null) {
            // Exactly one parameter is sent. An empty query with no genre filter still sends an
            // empty word.
            url.addQueryParameter("tag_id", String.valueOf(genre.getSelectedId()));
        } else {
            url.addQueryParameter("word", query);
        }
        return new Request.Builder().url(url.build()).build();
    }

    @Override
    protected MangasPage searchMangaParse(Response response) throws IOException {
        List<SManga> mangas = new ArrayList<>();
        for (TitleList title : decode(ResponseListSerializer.INSTANCE, response).getResponseList()) {
            mangas.add(manga(title.getEntry()));
        }
        return new MangasPage(mangas, false);
    }

    /**
     * The genre filter once the tag list has arrived and holds genres. The tag list is fetched off
     * the calling thread, so the first calls give no filter.
     */
    @Override
    public FilterList getFilterList() {
        // The field is read once, so the null check and the use below see the same list even if
        // the fetch thread writes in between.
        List<GenreItem> genres = this.genres;
        if (genres == null) {
            // Returns at once while the fetch runs. Callers must ask again, as the host's
            // genreFilters does by polling.
            fetchGenres();
            return new FilterList();
        }
        // Once genres is non-null no further fetch is started, so an empty tag list means no genre
        // filter for the rest of this instance's life.
        return genres.isEmpty() ? new FilterList() : new FilterList(new GenreFilter(genres));
    }

    private synchronized void fetchGenres() {
        // Prevents a second concurrent fetch. A thread that has finished, whether it succeeded or
        // failed, lets a new one start.
        if (this.genreFetch != null && this.genreFetch.isAlive()) {
            return;
        }
        this.genreFetch = new Thread(() -> {
            // The /tags URL has no fragment, so the interceptor passes its response through
            // unchanged.
            try (Response response = this.client.newCall(get("/tags")).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP error " + response.code());
                }
                List<GenreItem> tags = decode(TagResponseSerializer.INSTANCE, response).getTags();
                // A missing tag list is stored as an empty one, so it counts as fetched and is not
                // asked for again.
                this.genres = tags == null ? List.of() : tags;
            } catch (IOException | RuntimeException e) {
                // The genres stay missing; the next call for the filters asks again.
            }
        });
        this.genreFetch.start();
    }

    @Override
    protected Request mangaDetailsRequest(SManga manga) {
        // The url is the numeric title id that manga(int, String, String) stored.
        return get("/title?title_id=" + manga.getUrl());
    }

    @Override
    protected SManga mangaDetailsParse(Response response) throws IOException {
        Details details = decode(DetailResponseSerializer.INSTANCE, response).getDetailEntry().getDetails();
        SManga manga = SManga.create();
        manga.setTitle(details.getName());
        manga.setAuthor(details.getAuthor());
        manga.setDescription(details.getDescription());
        List<String> genres = new ArrayList<>();
        for (GenreItem tag : details.getTags()) {
            genres.add(tag.getName());
        }
        // For example, tags "A" and "B" give "A, B", and no tags give "".
        manga.setGenre(String.join(", ", genres));
        manga.setThumbnail_url(details.getThumbnail() == null ? null : details.getThumbnail().getThumbnail());
        return manga;
    }

    @Override
    protected Request chapterListRequest(SManga manga) {
        return get("/chapters?title_id=" + manga.getUrl());
    }

    @Override
    protected List<SChapter> chapterListParse(Response response) throws IOException {
        List<SChapter> chapters = new ArrayList<>();
        for (ChapterList chapterList : decode(ChapterResponseSerializer.INSTANCE, response).getChapters().getChapterList()) {
            SChapter chapter = SChapter.create();
            // The chapter id becomes the url, and pageListRequest sends it back as chapter_id.
            chapter.setUrl(String.valueOf(chapterList.getId()));
            // For example, title "Ch 1" with sub-name "Part 2" gives "Ch 1 Part 2". A null
            // sub-name leaves the title alone.
            String name = chapterList.getSubName() == null ? chapterList.getTitle() : chapterList.getTitle() + " " + chapterList.getSubName();
            chapter.setName(isLocked(chapterList.getPoints()) ? LOCK_MARK + name : name);
            chapter.setDate_upload(parseDate(chapterList.getDate()));
            chapters.add(chapter);
        }
        return chapters;
    }

    @Override
    protected Request pageListRequest(SChapter chapter) {
        return get("/viewer?chapter_id=" + chapter.getUrl());
    }

    @Override
    protected List<Page> pageListParse(Response response) throws IOException {
        ViewerResponse viewer = decode(ViewerResponseSerializer.INSTANCE, response);
        List<Page> pages = new ArrayList<>();
        if (viewer.getPages() != null) {
            for (ViewerImages images : viewer.getPages()) {
                // The index is the page's position. The url stays empty and the image URL gets
                // "#KEY:IV" appended, so each page carries the viewer's key and iv to
                // decryptImage.
                pages.add(new Page(pages.size(), "", images.getPage().getUrl() + "#" + viewer.getKey() + ":" + viewer.getIv()));
            }
        }
        return pages;
    }

    private Response decryptImage(Interceptor.Chain chain) throws IOException {
        // Read before the call goes out. It is null for every API request, since only image URLs
        // get a fragment.
        String keyAndIv = chain.request().url().fragment();
        Response response = chain.proceed(chain.request());
        // API calls and failed downloads are returned untouched. Only successful responses to
        // fragment URLs are decrypted.
        if (keyAndIv == null || !response.isSuccessful()) {
            return response;
        }
        // parts[0] is the key and parts[1] the iv, both hex. The key's length, 16, 24 or 32 bytes,
        // selects AES-128, -192 or -256.
        String[] parts = keyAndIv.split(":");
        ResponseBody body = response.body();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(parts[0]), "AES"),
                new IvParameterSpec(HexFormat.of().parseHex(parts[1])));
            // The whole body is read into memory. A wrong key or a corrupt body usually ends in
            // BadPaddingException, which is turned into an IOException below.
            byte[] image = cipher.doFinal(body.bytes());
            // The decrypted bytes replace the body but keep the original content type.
            return response.newBuilder().body(ResponseBody.Companion.create(image, body.contentType())).build();
        } catch (GeneralSecurityException e) {
            throw new IOException("image could not be decrypted", e);
        }
    }

    private static boolean isLocked(Points points) {
        // Locked when either the coin or the life count is above zero. Null points, or null or
        // zero counts, mean free.
        return points != null && ((points.getCoin() != null && points.getCoin() > 0) || (points.getLife() != null && points.getLife() > 0));
    }

    private static long parseDate(String date) {
        if (date == null) {
            // 0 stands for an unknown date, both here and when parsing fails.
            return 0L;
        }
        try {
            return DateFormats.getDateFormat().parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    private Request get(String path) {
        return new Request.Builder().url(getBaseUrl() + path).build();
    }

    private static SManga manga(MangaEntry entry) {
        return manga(entry.getId(), entry.getName(), entry.getCover());
    }

    private static SManga manga(int id, String name, String cover) {
        SManga manga = SManga.create();
        // The id as a string becomes the url, which the details and chapter requests later send as
        // title_id.
        manga.setUrl(String.valueOf(id));
        manga.setTitle(name);
        manga.setThumbnail_url(cover);
        return manga;
    }

    private static <T> T decode(DeserializationStrategy<T> deserializer, Response response) throws IOException {
        // Reads the whole body, which closes it, and decodes it as protobuf into the given type.
        return ProtoBuf.Default.decodeFromByteArray(deserializer, response.body().bytes());
    }
}
