/*
 * Reads catalog.txt once, at construction, into maps keyed by id, then answers each request on a
 * JDK HttpServer by its path. API paths build model objects from those maps and send them encoded
 * as protobuf; any other path serves the named file from the folder. A Refusal thrown while
 * routing ends the request with its status and an empty body, for unknown ids, bad numbers,
 * missing files and locked chapters. Each viewer answer draws a new random AES key and IV under a
 * growing viewer number. The image path encrypts the page file with AES/CBC under the key stored
 * for that chapter and number.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.protobuf.ProtoBuf;

import unnamed.ChapterList;
import unnamed.ChapterResponse;
import unnamed.ChapterResponseSerializer;
import unnamed.ChapterSet;
import unnamed.DetailEntry;
import unnamed.DetailResponse;
import unnamed.DetailResponseSerializer;
import unnamed.Details;
import unnamed.GenreItem;
import unnamed.Images;
import unnamed.LatestResponseList;
import unnamed.LatestResponseListSerializer;
import unnamed.MangaEntry;
import unnamed.Points;
import unnamed.RankingCategory;
import unnamed.RankingEntry;
import unnamed.RankingList;
import unnamed.RankingResponseList;
import unnamed.RankingResponseListSerializer;
import unnamed.RankingTitle;
import unnamed.ResponseList;
import unnamed.ResponseListSerializer;
import unnamed.TagResponse;
import unnamed.TagResponseSerializer;
import unnamed.Thumbnail;
import unnamed.TitleList;
import unnamed.TitleWrapper;
import unnamed.ViewerImages;
import unnamed.ViewerResponse;
import unnamed.ViewerResponseSerializer;

/**
 * Stand-in for the manga service's API server, which can't be reached from here. It answers the
 * API's paths from a catalog folder, encoding with the project's own models and serializers.
 *
 * The folder holds catalog.txt and the image files it names. Each line of catalog.txt is one
 * record, its fields split by '|' (an empty field is absent); '#' starts a comment line:
 *   genre   | id | name
 *   title   | id | name | author | description | genre ids, comma-separated | cover file
 *           | banner file | ranking positions, as list=position, comma-separated | update date
 *   chapter | id | title id | title | sub-name | date | coin | life
 *   page    | chapter id | image file
 *
 * Usage: ApiServer PORT CATALOG_FOLDER (listens on 127.0.0.1).
 */
public final class ApiServer {
    private static final ProtoBuf PROTOBUF = ProtoBuf.Default;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Path folder;
    private final Map<Integer, String> genres = new LinkedHashMap<>();
    private final Map<Integer, String[]> titles = new LinkedHashMap<>();
    private final Map<Integer, String[]> chapters = new LinkedHashMap<>();
    private final Map<Integer, List<String>> pages = new HashMap<>();
    private final Map<String, byte[][]> keys = new ConcurrentHashMap<>();
    private final AtomicInteger viewers = new AtomicInteger();

    private ApiServer(Path folder) throws IOException {
        this.folder = folder;
        for (String line : Files.readAllLines(folder.resolve("catalog.txt"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i].trim();
            }
            int id = Integer.parseInt(fields[1]);
            switch (fields[0]) {
                case "genre" -> genres.put(id, fields[2]);
                case "title" -> titles.put(id, fields);
                case "chapter" -> chapters.put(id, fields);
                case "page" -> pages.computeIfAbsent(id, k -> new ArrayList<>()).add(fields[2]);
                default -> throw new IOException("unknown record: " + line);
            }
        }
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        ApiServer api = new ApiServer(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("API server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            try {
                route(exchange);
            } catch (Refusal refusal) {
                reply(exchange, refusal.status, new byte[0]);
            }
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/ranking" -> send(exchange, RankingResponseListSerializer.INSTANCE, ranking(base));
            case "/latest" -> send(exchange, LatestResponseListSerializer.INSTANCE, latest(base));
            case "/search" -> send(exchange, ResponseListSerializer.INSTANCE, search(base, query));
            case "/tags" -> send(exchange, TagResponseSerializer.INSTANCE, new TagResponse(tags(genres.keySet())));
            case "/title" -> send(exchange, DetailResponseSerializer.INSTANCE, detail(base, title(query)));
            case "/chapters" -> send(exchange, ChapterResponseSerializer.INSTANCE, chapters(title(query)));
            case "/viewer" -> send(exchange, ViewerResponseSerializer.INSTANCE, viewer(base, chapter(query)));
            case "/image" -> reply(exchange, 200, image(chapter(query), number(query.get("page")), number(query.get("viewer"))));
            default -> reply(exchange, 200, Files.readAllBytes(file(path.substring(1))));
        }
    }

    private RankingResponseList ranking(String base) {
        Map<String, List<String[]>> lists = new LinkedHashMap<>();
        Map<String[], Map<String, Integer>> positions = new HashMap<>();
        for (String[] title : titles.values()) {
            Map<String, Integer> at = new HashMap<>();
            for (String entry : split(title[8])) {
                String[] pair = entry.split("=");
                at.put(pair[0], Integer.parseInt(pair[1]));
                lists.computeIfAbsent(pair[0], k -> new ArrayList<>()).add(title);
            }
            positions.put(title, at);
        }
        List<RankingList> rankingLists = new ArrayList<>();
        lists.forEach((type, members) -> {
            members.sort(Comparator.comparing(title -> positions.get(title).get(type)));
            List<RankingTitle> ranked = new ArrayList<>();
            for (String[] title : members) {
                ranked.add(new RankingTitle(new RankingEntry(id(title), title[2], url(base, title[6]))));
            }
            rankingLists.add(new RankingList(type, ranked));
        });
        return new RankingResponseList(List.of(new RankingCategory(rankingLists)));
    }

    private LatestResponseList latest(String base) {
        List<String[]> updated = new ArrayList<>();
        for (String[] title : titles.values()) {
            if (!title[9].isEmpty()) {
                updated.add(title);
            }
        }
        updated.sort(Comparator.comparing((String[] title) -> title[9]).reversed());
        List<TitleWrapper> list = new ArrayList<>();
        for (String[] title : updated) {
            list.add(new TitleWrapper(entry(base, title)));
        }
        return new LatestResponseList(list);
    }

    private ResponseList search(String base, Map<String, String> query) {
        String word = query.get("word");
        String tag = query.get("tag_id");
        List<TitleList> found = new ArrayList<>();
        for (String[] title : titles.values()) {
            boolean match = word != null
                ? title[2].toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))
                : split(title[5]).contains(tag);
            if (match) {
                found.add(entry(base, title));
            }
        }
        return new ResponseList(found);
    }

    private DetailResponse detail(String base, String[] title) {
        List<Integer> ids = new ArrayList<>();
        for (String id : split(title[5])) {
            ids.add(Integer.parseInt(id));
        }
        Details details = new Details(title[2], optional(title[3]), optional(title[4]), tags(ids),
            new Thumbnail(url(base, title[6])));
        return new DetailResponse(new DetailEntry(details));
    }

    private ChapterResponse chapters(String[] title) {
        List<ChapterList> list = new ArrayList<>();
        for (String[] chapter : chapters.values()) {
            if (chapter[2].equals(title[1])) {
                Integer coin = integer(chapter[6]);
                Integer life = integer(chapter[7]);
                Points points = coin == null && life == null ? null : new Points(null, life, coin);
                list.add(new ChapterList(id(chapter), chapter[3], optional(chapter[4]), optional(chapter[5]), points));
            }
        }
        return new ChapterResponse(new ChapterSet(list));
    }

    private ViewerResponse viewer(String base, String[] chapter) {
        if (locked(chapter)) {
            throw new Refusal(403);
        }
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        RANDOM.nextBytes(key);
        RANDOM.nextBytes(iv);
        // Each answer keeps its own key, so the image URLs of an earlier answer still decrypt.
        int viewer = viewers.incrementAndGet();
        keys.put(id(chapter) + "/" + viewer, new byte[][]{key, iv});
        List<ViewerImages> images = new ArrayList<>();
        List<String> files = pages.getOrDefault(id(chapter), List.of());
        for (int i = 0; i < files.size(); i++) {
            images.add(new ViewerImages(new Images(base + "/image?chapter_id=" + id(chapter) + "&page=" + i + "&viewer=" + viewer)));
        }
        HexFormat hex = HexFormat.of();
        return new ViewerResponse(images, hex.formatHex(key), hex.formatHex(iv));
    }

    private byte[] image(String[] chapter, int page, int viewer) throws IOException {
        byte[][] keyAndIv = keys.get(id(chapter) + "/" + viewer);
        List<String> files = pages.getOrDefault(id(chapter), List.of());
        if (keyAndIv == null || page < 0 || page >= files.size()) {
            throw new Refusal(404);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv[0], "AES"), new IvParameterSpec(keyAndIv[1]));
            return cipher.doFinal(Files.readAllBytes(file(files.get(page))));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private TitleList entry(String base, String[] title) {
        return new TitleList(new MangaEntry(id(title), title[2], url(base, title[7]), url(base, title[6])));
    }

    private List<GenreItem> tags(Iterable<Integer> ids) {
        List<GenreItem> tags = new ArrayList<>();
        for (Integer id : ids) {
            tags.add(new GenreItem(id, genres.get(id)));
        }
        return tags;
    }

    private boolean locked(String[] chapter) {
        Integer coin = integer(chapter[6]);
        Integer life = integer(chapter[7]);
        return (coin != null && coin > 0) || (life != null && life > 0);
    }

    private String[] title(Map<String, String> query) {
        return known(titles.get(number(query.get("title_id"))));
    }

    private String[] chapter(Map<String, String> query) {
        return known(chapters.get(number(query.get("chapter_id"))));
    }

    private Path file(String name) {
        Path file = folder.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(folder.normalize()) || !Files.isRegularFile(file)) {
            throw new Refusal(404);
        }
        return file;
    }

    private static <T> void send(HttpExchange exchange, SerializationStrategy<T> serializer, T message) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        reply(exchange, 200, PROTOBUF.encodeToByteArray(serializer, message));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static List<String> split(String list) {
        return list.isEmpty() ? List.of() : Arrays.asList(list.split(","));
    }

    private static String[] known(String[] record) {
        if (record == null) {
            throw new Refusal(404);
        }
        return record;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Refusal(404);
        }
    }

    private static int id(String[] record) {
        return Integer.parseInt(record[1]);
    }

    private static Integer integer(String text) {
        return text.isEmpty() ? null : Integer.valueOf(text);
    }

    private static String optional(String text) {
        return text.isEmpty() ? null : text;
    }

    private static String url(String base, String file) {
        return file.isEmpty() ? null : base + "/" + file;
    }

    /** Ends a request with the status it carries. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }
}
