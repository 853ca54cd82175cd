/*
 * Runs the MangaOne source under Robolectric against a local ApiServer built from CATALOG, and
 * checks each public call of the source against what that catalog implies. setUp starts the
 * server, writes the page images into the same folder, loads the source through ExampleHost and
 * enters the server's address in its settings screen. Tests that need another catalog or address
 * start more servers or enter the address again. tearDown stops every server that was started.
 */
package eu.kanade.tachiyomi.extension.ja.mangaone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.preference.PreferenceScreen;

import apiserver.ApiServer;

import com.sun.net.httpserver.HttpServer;

import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;

import host.ExampleHost;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateFormats;

@RunWith(RobolectricTestRunner.class)
public class MangaOneTest {
    /**
     * Titles 1 and 2 are ranked, and title 3 has no ranking and no date. Chapter 10 has the only
     * pages. Chapters 12 to 14 cover an unreadable date and the two lock counters.
     */
    private static final String CATALOG = String.join("\n",
        "genre | 1 | Action",
        "genre | 2 | Comedy",
        "title | 1 | Alpha Sword | Ann | About swords. | 1,2 | c1.png | b1.png | daily=2,weekly=1 | 2026/01/02",
        "title | 2 | Beta | | | 2 | c2.png | | daily=1 | 2026/03/01",
        "title | 3 | Gamma Sword | | | 1 | | | |",
        "chapter | 10 | 1 | Ch1 | Start | 2026/01/02 | |",
        "chapter | 11 | 1 | Ch2 | | | |",
        "chapter | 12 | 1 | Ch3 | | soon | |",
        "chapter | 13 | 1 | Ch4 | | | 5 |",
        "chapter | 14 | 1 | Ch5 | | | 0 | 1",
        "page | 10 | p1.bin",
        "page | 10 | p2.bin");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds every server a test starts, not just the one from setUp, so that tearDown can stop
     * them all.
     */
    private final List<HttpServer> servers = new ArrayList<>();
    private MangaOne source;
    private PreferenceScreen screen;
    private String address;

    @Before
    public void setUp() throws Exception {
        address = start(CATALOG);
        // The page files can be written after the server starts because it reads them on each
        // image request. Only catalog.txt is read at start.
        Files.write(folder.getRoot().toPath().resolve("p1.bin"), "first page".getBytes(StandardCharsets.UTF_8));
        Files.write(folder.getRoot().toPath().resolve("p2.bin"), "the second page, a little longer".getBytes(StandardCharsets.UTF_8));
        Application application = RuntimeEnvironment.getApplication();
        source = (MangaOne) ExampleHost.load(application);
        screen = ExampleHost.openSettings(application, source);
        ExampleHost.enterAddress(screen, address);
    }

    @After
    public void tearDown() {
        servers.forEach(server -> server.stop(0));
    }

    @Test
    public void popularListsEveryRankedTitleOnceInRankingOrder() throws IOException {
        // The daily list holds Beta at 1 and Alpha Sword at 2, and the weekly list holds Alpha
        // Sword at 1. Taking the lists in the server's order and dropping the repeat gives Beta,
        // then Alpha Sword.
        assertEquals(List.of("2 Beta", "1 Alpha Sword"), titles(source.getPopularManga(1)));
    }

    @Test
    public void latestListsNewestFirst() throws IOException {
        // Beta's 2026/03/01 sorts after Alpha Sword's 2026/01/02, so Beta comes first. Gamma Sword
        // has no update date and is left out.
        assertEquals(List.of("2 Beta", "1 Alpha Sword"), titles(source.getLatestUpdates(1)));
    }

    @Test
    public void searchByWordFindsTitlesWhoseNameHoldsIt() throws IOException {
        assertEquals(List.of("1 Alpha Sword", "3 Gamma Sword"), titles(source.getSearchManga(1, "Sword", new FilterList())));
    }

    @Test
    public void emptyQuerySearchesBySelectedGenreAndAWordByWord() throws Exception {
        FilterList filters = ExampleHost.genreFilters(source);
        GenreFilter genre = (GenreFilter) filters.get(0);
        // Index 1 must pick genre 2: Alpha Sword and Beta carry it, while Gamma Sword has only
        // genre 1 and is left out.
        genre.setState(1);
        assertEquals(List.of("1 Alpha Sword", "2 Beta"), titles(source.getSearchManga(1, "", filters)));
        // When a word is present, the server matches names and ignores the tag, so only Beta is
        // found.
        assertEquals(List.of("2 Beta"), titles(source.getSearchManga(1, "Beta", filters)));
    }

    @Test
    public void emptyTagListGivesNoGenreFilter() throws Exception {
        // This overwrites catalog.txt in the shared folder. The first server is not affected,
        // because it read its catalog at start. This catalog has no genre lines, so the tag list
        // comes back empty.
        ExampleHost.enterAddress(screen, start("title | 1 | Alpha | | | | | | |"));
        assertNoFilterForASecond();
    }

    @Test
    public void failedTagListIsAskedForAgain() throws Exception {
        // The server has no route under this prefix, so the tag list request fails and no filter
        // appears.
        ExampleHost.enterAddress(screen, address + "/missing");
        assertNoFilterForASecond();
        ExampleHost.enterAddress(screen, address);
        assertTrue(ExampleHost.genreFilters(source).get(0) instanceof GenreFilter);
    }

    private void assertNoFilterForASecond() throws InterruptedException {
        // Twenty checks 50 ms apart keep the list empty for about a second. A single check would
        // miss a tag list that arrives later.
        for (int i = 0; i < 20; i++) {
            assertTrue(source.getFilterList().isEmpty());
            Thread.sleep(50);
        }
    }

    @Test
    public void detailsGiveEveryField() throws IOException {
        SManga manga = source.getMangaDetails(ExampleHost.manga("1"));
        assertEquals("Alpha Sword", manga.getTitle());
        assertEquals("Ann", manga.getAuthor());
        assertEquals("About swords.", manga.getDescription());
        assertEquals("Action, Comedy", manga.getGenre());
        // The server builds its URLs from the request's Host header, which is this same address.
        assertEquals(address + "/c1.png", manga.getThumbnail_url());
    }

    @Test
    public void chaptersHaveNameDateAndLockMark() throws Exception {
        List<String> chapters = new ArrayList<>();
        for (SChapter chapter : source.getChapterList(ExampleHost.manga("1"))) {
            chapters.add(chapter.getUrl() + " " + chapter.getName() + " " + chapter.getDate_upload());
        }
        long date = DateFormats.getDateFormat().parse("2026/01/02").getTime();
        // Ch1 gets its sub-name added. Ch2 has no date and Ch3 has an unreadable one, so both give
        // 0. Ch4 has 5 coins, and Ch5 has 0 coins but 1 life; either counter above 0 locks a
        // chapter.
        assertEquals(List.of("10 Ch1 Start " + date, "11 Ch2 0", "12 Ch3 0", "13 🔒 Ch4 0", "14 🔒 Ch5 0"), chapters);
    }

    @Test
    public void pagesGiveImageUrlsWithTheirKey() throws IOException {
        List<Page> pages = source.getPageList(ExampleHost.chapter("10"));
        assertEquals(2, pages.size());
        // Page indexes start at 0. The viewer number grows with each viewer request, so only the
        // prefix of the URL is fixed.
        assertTrue(pages.get(1).getImageUrl().startsWith(address + "/image?chapter_id=10&page=1&viewer="));
    }

    @Test
    public void imagesAreDecrypted() throws IOException {
        Page page = source.getPageList(ExampleHost.chapter("10")).get(1);
        // A later viewer answer for the same chapter leaves the earlier one's images readable.
        source.getPageList(ExampleHost.chapter("10"));
        try (Response response = source.getImage(page)) {
            // Page 1 is the second page line, p2.bin. The server sends it AES-encrypted, so the
            // bytes match only if the source decrypts it with the first answer's key.
            assertArrayEquals(Files.readAllBytes(folder.getRoot().toPath().resolve("p2.bin")), response.body().bytes());
        }
    }

    @Test
    public void requestsGoToTheAddressInTheSettings() throws IOException {
        assertEquals(1, screen.getPreferenceCount());
        assertEquals("api_url", screen.getPreference(0).getKey());
        ExampleHost.enterAddress(screen, "http://127.0.0.1:1");
        // Port 1 is expected to refuse the connection, which fails with an IOException before any
        // HTTP status.
        assertThrows(IOException.class, () -> source.getPopularManga(1));
        ExampleHost.enterAddress(screen, address);
        assertEquals(2, source.getPopularManga(1).getMangas().size());
    }

    @Test
    public void unknownTitleIsAnError() {
        IOException error = assertThrows(IOException.class, () -> source.getMangaDetails(ExampleHost.manga("99")));
        // The server answers an unknown id with 404, and HttpSource turns any answer that is not
        // 2xx into this message.
        assertEquals("HTTP error 404", error.getMessage());
    }

    private String start(String catalog) throws IOException {
        Path catalogFolder = folder.getRoot().toPath();
        Files.writeString(catalogFolder.resolve("catalog.txt"), catalog);
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer server = ApiServer.start(0, catalogFolder);
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static List<String> titles(MangasPage page) {
        List<String> titles = new ArrayList<>();
        for (SManga manga : page.getMangas()) {
            titles.add(manga.getUrl() + " " + manga.getTitle());
        }
        return titles;
    }
}
