package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Local stand-in for the app's backend (config API, category API and the three image storage
 * hosts), computed from stubs/server/wallpapers.txt (or the file named by -Dwallpaper.data).
 * Run from the project root: {@code java stubs/server/WallpaperServer.java [port]} (0 = any free port).
 */
public final class WallpaperServer {
    static final String DEFAULT_DATA = "stubs/server/wallpapers.txt";
    static final String CATEGORY_PATH = "/category_list.php";
    static final String CONFIG_PATH = "/config";
    static final String[] HOSTS = {"a", "b", "c"};
    /** Folder -> full-size width and height; wallpapers are served at 1/4, thumbs at 1/16. */
    static final Map<String, int[]> FOLDERS = Map.of(
            "mdpi", new int[] {320, 480}, "hdpi", new int[] {480, 800},
            "xhdpi", new int[] {720, 1280}, "xxhdpi", new int[] {1080, 1920},
            "xxxhdpi", new int[] {1440, 2560}, "1200_1920", new int[] {1200, 1920},
            "1600_2560", new int[] {1600, 2560});
    static final Pattern IMAGE = Pattern.compile(
            "/storage-([abc])/([^/]+)/(thumb/wallpaper([1-9][0-9]{0,8})_thumb|wallpaper/wallpaper([1-9][0-9]{0,8}))\\.jpg");

    private final HttpServer http;
    private final ExecutorService pool;
    private final int minId, maxId, secondId, thirdId;
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, List<Integer>> lists = new HashMap<>();
    private final Map<String, byte[]> imageCache = Collections.synchronizedMap(
            new LinkedHashMap<>(64, 0.75f, true) {
                @Override protected boolean removeEldestEntry(Map.Entry<String, byte[]> e) { return size() > 200; }
            });

    private WallpaperServer(int port, Path data) throws IOException {
        for (String raw : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String line = raw.replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            int colon = line.indexOf(':');
            if (colon < 0) throw new IllegalArgumentException("Bad line in " + data + ": " + raw);
            String key = line.substring(0, colon).trim().replaceAll("\\s+", " ");
            String value = line.substring(colon + 1).trim();
            if (key.equals("ids") || key.equals("popular") || key.startsWith("category ")) lists.put(key, parseIds(value));
            else settings.put(key, value);
        }
        List<Integer> ids = lists.getOrDefault("ids", List.of());
        if (ids.size() < 900) throw new IllegalArgumentException(data + ": 'ids' needs a range of at least 900 ids");
        minId = Collections.min(ids);
        maxId = Collections.max(ids);
        if (maxId - minId + 1 != ids.size()) throw new IllegalArgumentException(data + ": 'ids' must be contiguous");
        int count = maxId - minId + 1;
        secondId = minId + count / 3;
        thirdId = minId + 2 * count / 3;
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wallpaper-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) using the data file. */
    public static WallpaperServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new WallpaperServer(port, Path.of(System.getProperty("wallpaper.data", DEFAULT_DATA)));
    }

    public static void main(String[] args) throws IOException {
        WallpaperServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("WallpaperServer running at " + server.baseUrl() + " - config URL: " + server.configUrl());
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public String configUrl() { return "http://127.0.0.1:" + port() + CONFIG_PATH + "?config=1"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "1001-1003, 1010" -> [1001, 1002, 1003, 1010], in the order written. */
    static List<Integer> parseIds(String text) {
        List<Integer> ids = new ArrayList<>();
        for (String part : text.split(",")) {
            String p = part.trim();
            if (p.isEmpty()) continue;
            String[] ends = p.split("\\s*-\\s*");
            int from = Integer.parseInt(ends[0]), to = Integer.parseInt(ends[ends.length - 1]);
            if (ends.length > 2 || to < from) throw new IllegalArgumentException("Bad id range: " + p);
            for (int id = from; id <= to; id++) ids.add(id);
        }
        return ids;
    }

    private String setting(String key) {
        String value = settings.get(key);
        if (value == null) throw new IllegalStateException("Missing setting '" + key + "' in the data file");
        return value;
    }

    /** The 15 config fields in the app's ConfigKey order. */
    String config() {
        String base = baseUrl();
        return String.join(", ", String.valueOf(maxId), String.valueOf(minId),
                base + "storage-a/", base + "storage-b/", base + "storage-c/",
                String.valueOf(secondId), String.valueOf(thirdId), setting("use_disk_cache"),
                base + CATEGORY_PATH.substring(1), setting("inters_ad_act_freq"), setting("inters_ad_act_max"),
                setting("inters_ad_back_freq"), setting("inters_ad_back_max"), setting("review_act_cnt"),
                setting("use_review_manager"));
    }

    /** Same thresholds as WallpaperRepository.getBaseUrl. */
    String hostFor(int id) {
        return id >= thirdId ? "c" : id >= secondId ? "b" : "a";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (ex.getResponseCode() == -1) sendText(ex, 500, "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = query(ex.getRequestURI().getRawQuery());
        if (!ex.getRequestMethod().equals("GET")) {
            sendText(ex, 405, "");
        } else if (path.equals(CATEGORY_PATH)) {
            List<Integer> ids = "1".equals(params.get("popular")) ? lists.get("popular")
                    : lists.getOrDefault("category " + params.get("category"), List.of());
            sendText(ex, 200, ids == null ? "" : ids.stream().map(String::valueOf).collect(Collectors.joining(", ")));
        } else if (path.startsWith("/storage-")) {
            byte[] jpeg = image(path);
            if (jpeg == null) sendText(ex, 404, "Not found");
            else send(ex, 200, "image/jpeg", jpeg);
        } else if (path.endsWith(CONFIG_PATH) || "1".equals(params.get("config"))) {
            sendText(ex, 200, config());
        } else {
            sendText(ex, 404, "Not found");
        }
    }

    /** The placeholder JPEG for a storage path, or null when that host doesn't serve it. */
    private byte[] image(String path) {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) return null;
        boolean thumb = m.group(4) != null;
        int id = Integer.parseInt(thumb ? m.group(4) : m.group(5));
        int[] size = FOLDERS.get(m.group(2));
        if (size == null || id < minId || id > maxId || !hostFor(id).equals(m.group(1))) return null;
        int scale = thumb ? 16 : 4;
        byte[] cached = imageCache.get(path);
        if (cached == null) imageCache.put(path, cached = jpeg(id, size[0] / scale, size[1] / scale));
        return cached;
    }

    /** A solid-colour JPEG whose hue is derived from the id (golden-ratio steps keep neighbours apart). */
    static byte[] jpeg(int id, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.618034f) % 1f, 0.55f, 0.85f);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, "jpg", out)) throw new IllegalStateException("No JPEG writer");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void sendText(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
