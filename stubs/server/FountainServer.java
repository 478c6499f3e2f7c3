// Stand-in for the fountain web service and the directions service: serves sample fountains from fountains.tsv,
// nearest fountain, placeholder pictures and Google-Directions-style routes, computed per request.
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import static java.lang.Math.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class FountainServer {
    record F(String uid, String name, String address, String lat, String lng, double la, double lo) {}
    static final String NF = "{\"message\":\"not found\"}", JS = "application/json; charset=utf-8";
    static final List<F> FS = new ArrayList<>();
    static int port;

    public static void main(String[] a) throws Exception {
        System.setProperty("java.awt.headless", "true");
        port = a.length > 0 ? Integer.parseInt(a[0]) : 8765;
        Path p = Path.of("stubs/server/fountains.tsv");
        if (a.length > 1) p = Path.of(a[1]);
        else if (!Files.exists(p)) p = Path.of("fountains.tsv");
        for (String l : Files.readAllLines(p, UTF_8).stream().skip(1).filter(l -> !l.isBlank()).toList()) {
            String[] c = l.strip().split("\\s*\t\\s*");
            FS.add(new F(c[0], c[1], c[2], c[3], c[4], Double.parseDouble(c[3]), Double.parseDouble(c[4])));
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", FountainServer::handle);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        System.out.println("FountainServer listening on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            if (!"GET".equals(x.getRequestMethod())) { json(x, 405, "{\"message\":\"GET only\"}"); return; }
            if (path.equals("/fountains") || path.equals("/fountains/")) {
                StringJoiner j = new StringJoiner(",");
                for (F f : FS) j.add(item(f, null));
                json(x, 200, "{\"message\":\"success\",\"results\":[" + j + "]}");
            } else if (path.equals("/fountains/nearest")) {
                Double la = num(q.get("latitude"), 90), lo = num(q.get("longitude"), 180);
                if (la == null || lo == null) { json(x, 400, "{\"message\":\"latitude and longitude must be given as numbers\"}"); return; }
                F best = FS.stream().min(Comparator.comparingDouble(f -> hav(la, lo, f.la, f.lo))).orElse(null);
                json(x, 200, "{\"message\":\"success\",\"src_latitude\":" + str(q.get("latitude").trim())
                        + ",\"src_longitude\":" + str(q.get("longitude").trim()) + ",\"results\":["
                        + (best == null ? "" : item(best, null)) + "]}");
            } else if (path.startsWith("/fountains/")) {
                F f = find(path.substring(11));
                if (f == null) { json(x, 404, NF); return; }
                String h = x.getRequestHeaders().getFirst("Host");
                json(x, 200, item(f, "http://" + (h == null ? "127.0.0.1:" + port : h) + "/pictures/" + f.uid + ".png"));
            } else if (path.startsWith("/pictures/") && path.endsWith(".png")) {
                F f = find(path.substring(10, path.length() - 4));
                if (f == null) { json(x, 404, NF); return; }
                BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                int[] px = new int[64 * 48];
                Arrays.fill(px, f.uid.hashCode() * 0x9E3779B1 >>> 8);
                img.setRGB(0, 0, 64, 48, px, 0, 64);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bo);
                send(x, 200, "image/png", bo.toByteArray());
            } else if (path.equals("/directions/json")) directions(x, q);
            else json(x, 404, NF);
        } catch (Exception e) {
            json(x, 500, "{\"message\":" + str(String.valueOf(e)) + "}");
        } finally { x.close(); }
    }

    static void directions(HttpExchange x, Map<String, String> q) throws IOException {
        double[] o = pair(q.get("origin")), d = pair(q.get("destination"));
        if (o == null || d == null) { json(x, 400, "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}"); return; }
        String mode = q.getOrDefault("mode", "driving").trim().toLowerCase(Locale.ROOT);
        double speed = mode.equals("walking") ? 5 / 3.6 : mode.equals("driving") ? 40 / 3.6 : -1;
        if (speed < 0) { json(x, 200, "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}"); return; }
        double[][] pts = {o, {o[0], d[1]}, d}; // via the corner point (origin lat, destination lng)
        StringJoiner steps = new StringJoiner(",");
        double dist = 0;
        for (int i = 0; i < 2; i++) {
            double[] s = pts[i], e = pts[i + 1];
            if (Arrays.equals(s, e)) continue;
            for (int k = 0; k < 3; k++) {
                double[] p1 = lerp(s, e, k / 3.0), p2 = lerp(s, e, (k + 1) / 3.0);
                dist += hav(p1[0], p1[1], p2[0], p2[1]);
                steps.add(step(p1, p2));
            }
        }
        if (steps.length() == 0) steps.add(step(o, d));
        long m = round(dist), sec = round(dist / speed);
        String dt = m < 1000 ? m + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000.0);
        long mins = max(1, round(sec / 60.0));
        String tt = mins < 60 ? pl(mins, "min") : pl(mins / 60, "hour") + (mins % 60 == 0 ? "" : " " + pl(mins % 60, "min"));
        json(x, 200, "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"distance\":{\"text\":" + str(dt) + ",\"value\":" + m
                + "},\"duration\":{\"text\":" + str(tt) + ",\"value\":" + sec + "},\"steps\":[" + steps + "]}]}]}");
    }

    static String pl(long n, String u) { return n + " " + u + (n == 1 ? "" : "s"); }
    static double[] lerp(double[] a, double[] b, double t) { return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t}; }
    static String ll(double[] p) { return "{\"lat\":" + round(p[0] * 1e6) / 1e6 + ",\"lng\":" + round(p[1] * 1e6) / 1e6 + "}"; }
    static String step(double[] a, double[] b) { return "{\"start_location\":" + ll(a) + ",\"end_location\":" + ll(b) + "}"; }

    static double[] pair(String s) {
        String[] c = s == null ? new String[0] : s.split(",", -1);
        if (c.length != 2) return null;
        Double la = num(c[0], 90), lo = num(c[1], 180);
        return la == null || lo == null ? null : new double[]{la, lo};
    }

    static Double num(String s, double lim) { // null if missing, not a number or out of range
        try { double v = Double.parseDouble(s.trim()); return abs(v) <= lim ? v : null; } catch (RuntimeException e) { return null; }
    }

    static double hav(double la1, double lo1, double la2, double lo2) {
        double p1 = toRadians(la1), p2 = toRadians(la2), a = sin((p2 - p1) / 2), b = sin(toRadians(lo2 - lo1) / 2);
        return 2 * 6371008.8 * asin(min(1, sqrt(a * a + cos(p1) * cos(p2) * b * b)));
    }

    static F find(String u) { return FS.stream().filter(f -> f.uid.equals(u)).findFirst().orElse(null); }

    static String item(F f, String pic) {
        return "{\"uid\":" + str(f.uid) + ",\"name\":" + str(f.name) + ",\"address\":" + str(f.address)
                + ",\"degree_of_latitude\":" + str(f.lat) + ",\"degree_of_longitude\":" + str(f.lng)
                + (pic == null ? "" : ",\"picture\":" + str(pic)) + "}";
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            String[] t = kv.split("=", 2);
            try { m.putIfAbsent(URLDecoder.decode(t[0], UTF_8), t.length > 1 ? URLDecoder.decode(t[1], UTF_8) : ""); }
            catch (IllegalArgumentException e) { }
        }
        return m;
    }

    static void json(HttpExchange x, int code, String body) throws IOException { send(x, code, JS, body.getBytes(UTF_8)); }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }
}
