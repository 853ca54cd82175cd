/*
 * Runs the source outside any app, with Robolectric standing in for Android. main passes the
 * command-line arguments through a system property to a JUnit test, because JUnitCore creates the
 * test class itself and cannot hand it arguments. The test then calls load, openSettings,
 * enterAddress and runJob, and that order matters. load binds the Application in Injekt before it
 * creates the source. The settings screen needs the source's id. Every job builds its URLs from
 * the address that enterAddress stores. The process exit status is 0 when the test passes and 1
 * otherwise.
 */
package host;

import android.app.Application;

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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uy.kohesive.injekt.InjektKt;
import uy.kohesive.injekt.api.InjektRegistrar;
import uy.kohesive.injekt.api.InjektScope;

/**
 * The host app's part and no more: it finds the source class through the extension's manifest,
 * hands the source its Application through Injekt, enters the API address in the source's
 * settings screen as a user would, then runs one job and prints its result.
 *
 * Usage: ExampleHost API_ADDRESS JOB, where JOB is popular | latest | search WORD | genre NAME |
 * details TITLE | chapters TITLE | pages CHAPTER | images CHAPTER OUT_DIR | settings.
 */
public final class ExampleHost {
    /**
     * The android namespace URI. parse is namespace-aware, so getAttributeNS with this URI matches
     * the android:name and android:value attributes.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * A relative path, resolved against the working directory the host is started in.
     */
    private static final String MANIFEST = "src/main/AndroidManifest.xml";

    private ExampleHost() {
    }

    public static void main(String[] args) {
        // The arguments are joined with newlines here and split back in Run.run. An argument that
        // itself contains a newline comes back as two.
        System.setProperty("host.args", String.join("\n", args));
        // The test runs under the runner named in its RunWith annotation, so Run.run executes
        // inside Robolectric's Android environment.
        Result result = new JUnitCore().run(Run.class);
        // Each failure's message is the message of the exception the job threw, for example
        // "unknown job: x" or "no genre NAME".
        for (Failure failure : result.getFailures()) {
            System.out.println("error: " + failure.getMessage());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric runs the host here, as the host's Android. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void run() throws Exception {
            // args[0] is the API address and the rest is the job. With no arguments the property
            // is empty, split gives one empty string, and the job array is empty.
            String[] args = System.getProperty("host.args").split("\n");
            Application application = RuntimeEnvironment.getApplication();
            // The source must exist before openSettings, which names the preferences file after
            // the source's id.
            HttpSource source = load(application);
            PreferenceScreen screen = openSettings(application, source);
            // This must come before runJob: every request the source builds starts from its base
            // URL, which is this stored address.
            enterAddress(screen, args[0]);
            // Drops the address. For example, "ADDR search WORD" leaves the job array ["search",
            // "WORD"].
            runJob(source, screen, Arrays.copyOfRange(args, 1, args.length), System.out);
        }
    }

    /** Registers the Application in Injekt and creates the source class that the manifest names. */
    public static HttpSource load(Application application) throws Exception {
        // Only the first meta-data element whose android:name is tachiyomi.extension.class is
        // used. Any later ones are ignored.
        Document manifest = parse(new File(MANIFEST));
        String packageName = manifest.getDocumentElement().getAttribute("package");
        NodeList metaData = manifest.getElementsByTagName("meta-data");
        for (int i = 0; i < metaData.getLength(); i++) {
            Element element = (Element) metaData.item(i);
            if ("tachiyomi.extension.class".equals(element.getAttributeNS(ANDROID, "name"))) {
                String name = element.getAttributeNS(ANDROID, "value");
                // A fresh scope, as at the host's start: a scope keeps the first instance of a type.
                // Its registrar's package ends in default, a Java keyword, so it is named by string.
                Object registrar = Class.forName("uy.kohesive.injekt.registry.default.DefaultRegistrar").getDeclaredConstructor().newInstance();
                InjektKt.setInjekt(new InjektScope((InjektRegistrar) registrar));
                // The key is Application.class, so anything the source later looks up from the
                // scope set above gets this Application.
                InjektKt.getInjekt().addSingleton(() -> Application.class, application);
                // A value that starts with "." is relative to the manifest's package attribute.
                // For example, package "a.b" and value ".MangaOne" give "a.b.MangaOne". Any other
                // value is taken as a full class name.
                Class<?> sourceClass = Class.forName(name.startsWith(".") ? packageName + name : name);
                // The class needs a no-argument constructor. A class that is not an HttpSource
                // fails here with ClassCastException.
                return (HttpSource) sourceClass.getDeclaredConstructor().newInstance();
            }
        }
        // Reached when no meta-data element names the source class, including when the manifest
        // has none at all.
        throw new IllegalStateException(MANIFEST + " names no source class");
    }

    /** The source's settings screen, on the preferences that the host keeps for the source. */
    public static PreferenceScreen openSettings(Application application, HttpSource source) {
        // The preferences file is "source_" followed by the source's id, opened with mode 0, which
        // is private.
        PreferenceScreen screen = new PreferenceScreen(application, application.getSharedPreferences("source_" + source.getId(), 0));
        ((ConfigurableSource) source).setupPreferenceScreen(screen);
        return screen;
    }

    /** Types the address into the screen's text setting. */
    public static void enterAddress(PreferenceScreen screen, String address) {
        // Assumes the address setting is the screen's first preference. For MangaOne it is the
        // only one, api_url. EditTextPreference.setText persists the text under the preference's
        // key.
        screen.getPreference(0).setText(address);
    }

    /** Waits for the source's filters to hold a choice (the genres), ten seconds at most. */
    public static FilterList genreFilters(HttpSource source) throws InterruptedException {
        // 100 tries 100 ms apart make the ten seconds. The first getFilterList call only starts
        // the fetch, so the early tries return empty. A tag list that arrives empty also keeps
        // this loop waiting until it gives up.
        for (int i = 0; i < 100; i++) {
            FilterList filters = source.getFilterList();
            if (!filters.isEmpty()) {
                return filters;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("the source offers no genre filter");
    }

    /**
     * job[0] selects the job. job[1] and job[2] are its arguments, and a missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void runJob(HttpSource source, PreferenceScreen screen, String[] job, PrintStream out) throws Exception {
        switch (job[0]) {
            case "popular" -> print(source.getPopularManga(1), out);
            case "latest" -> print(source.getLatestUpdates(1), out);
            // Passes whatever filters the source offers at this moment. With a non-empty word,
            // MangaOne ignores the genre filter anyway.
            case "search" -> print(source.getSearchManga(1, job[1], source.getFilterList()), out);
            case "genre" -> {
                FilterList filters = genreFilters(source);
                // The first filter is expected to be a Select. For MangaOne that is the genre
                // filter.
                Filter.Select<?> genre = (Filter.Select<?>) filters.get(0);
                List<?> values = Arrays.asList(genre.getValues());
                // The values are printed before the check, so a wrong NAME still shows which names
                // are valid.
                out.println("values: " + values);
                if (!values.contains(job[1])) {
                    throw new IllegalArgumentException("no genre " + job[1]);
                }
                // The state is an index into the values. For example, values [A, B, C] and NAME B
                // give state 1.
                genre.setState(values.indexOf(job[1]));
                out.println("chosen: " + job[1]);
                // An empty query makes MangaOne's search request use the selected genre instead of
                // a word.
                print(source.getSearchManga(1, "", filters), out);
            }
            case "details" -> {
                // Only the url is set. MangaOne's details request uses nothing else: the url holds
                // the title id.
                SManga manga = source.getMangaDetails(manga(job[1]));
                out.println("title: " + manga.getTitle());
                out.println("author: " + manga.getAuthor());
                out.println("description: " + manga.getDescription());
                out.println("genre: " + manga.getGenre());
                out.println("thumbnail_url: " + manga.getThumbnail_url());
            }
            case "chapters" -> {
                for (SChapter chapter : source.getChapterList(manga(job[1]))) {
                    // date_upload is in epoch milliseconds, and MangaOne leaves it at 0 when the
                    // date is missing or cannot be parsed.
                    out.println(chapter.getName() + " | " + chapter.getDate_upload() + " | " + chapter.getUrl());
                }
            }
            case "pages" -> {
                for (Page page : source.getPageList(chapter(job[1]))) {
                    // For MangaOne each image URL carries "#key:iv" after the address.
                    out.println(page.getImageUrl());
                }
            }
            case "images" -> {
                // Creates any missing parent folders and does not fail if the folder already
                // exists.
                Path folder = Files.createDirectories(Path.of(job[2]));
                for (Page page : source.getPageList(chapter(job[1]))) {
                    // getImage goes through the source's client, so MangaOne's interceptor has
                    // already decrypted the body. The try block closes each response.
                    try (Response response = source.getImage(page)) {
                        byte[] image = response.body().bytes();
                        // The guess is made from the leading bytes. ByteArrayInputStream supports
                        // mark and reset, which guessContentTypeFromStream needs. The result is
                        // null when the bytes are not recognised.
                        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
                        // The number counts from one and the extension is the MIME subtype. For
                        // example, index 0 and "image/png" give "page-1.png". An unknown type
                        // gives "page-1" with no extension.
                        Path file = folder.resolve("page-" + (page.getIndex() + 1) + (type == null ? "" : "." + type.substring(type.indexOf('/') + 1)));
                        Files.write(file, image);
                        out.println(file + " " + image.length + " bytes");
                    }
                }
            }
            case "settings" -> {
                for (int i = 0; i < screen.getPreferenceCount(); i++) {
                    // Every preference on the screen is read as an EditTextPreference, which holds
                    // for MangaOne's single address setting.
                    EditTextPreference preference = screen.getPreference(i);
                    out.println(preference.getKey() + " | " + preference.getTitle() + " | " + preference.getText());
                }
            }
            // main prints this message as an error and the process exits with 1.
            default -> throw new IllegalArgumentException("unknown job: " + job[0]);
        }
    }

    private static void print(MangasPage page, PrintStream out) {
        for (SManga manga : page.getMangas()) {
            // For MangaOne the url is the numeric title id that the details and chapters jobs
            // take.
            out.println(manga.getUrl() + " | " + manga.getTitle());
        }
    }

    /** A title as the host keeps it: by its url. */
    public static SManga manga(String url) {
        // Only the url is set, and it is all that the details and chapter requests read.
        SManga manga = SManga.create();
        manga.setUrl(url);
        return manga;
    }

    /** A chapter as the host keeps it: by its url. */
    public static SChapter chapter(String url) {
        SChapter chapter = SChapter.create();
        chapter.setUrl(url);
        return chapter;
    }

    /**
     * Namespace awareness is needed for getAttributeNS. Without it, the android:-prefixed
     * attributes have no namespace and the lookups in load return "".
     */
    private static Document parse(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file);
    }
}
