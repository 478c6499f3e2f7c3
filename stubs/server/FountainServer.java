// Stand-in for the fountain web service and the directions service: serves sample fountains from fountains.tsv,
// nearest fountain, placeholder pictures and Google-Directions-style routes, computed per request.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class FountainServer {

    private static final String NOT_FOUND = "{\"message\":\"not found\"}";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    private static final int PICTURE_WIDTH = 64;
    private static final int PICTURE_HEIGHT = 48;

    private static final List<Fountain> fountains = new ArrayList<>();
    private static int port;

    /**
     * One fountain of the data file. The coordinates are kept as written there too, as the
     * service sends them as text.
     */
    private static class Fountain {
        final String uid;
        final String name;
        final String address;
        final String latitudeText;
        final String longitudeText;
        final double latitude;
        final double longitude;

        Fountain(String[] columns) {
            uid = columns[0];
            name = columns[1];
            address = columns[2];
            latitudeText = columns[3];
            longitudeText = columns[4];
            latitude = Double.parseDouble(latitudeText);
            longitude = Double.parseDouble(longitudeText);
        }
    }

    /**
     * Arguments: the port (8765 if none is given) and the data file, a tab-separated table with
     * a header line and the columns uid, name, address, latitude and longitude (stubs/server/fountains.tsv,
     * or fountains.tsv when started from stubs/server, if none is given).
     */
    public static void main(String[] arguments) throws Exception {
        System.setProperty("java.awt.headless", "true");
        port = arguments.length > 0 ? Integer.parseInt(arguments[0]) : 8765;
        Path dataFile = Path.of("stubs/server/fountains.tsv");
        if (arguments.length > 1) {
            dataFile = Path.of(arguments[1]);
        } else if (!Files.exists(dataFile)) {
            dataFile = Path.of("fountains.tsv");
        }
        List<String> lines = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) {
                fountains.add(new Fountain(line.strip().split("\\s*\t\\s*")));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", FountainServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("FountainServer listening on 127.0.0.1:" + port);
    }

    /**
     * Answers one request by its path: /fountains, /fountains/nearest, /fountains/{uid},
     * /pictures/{uid}.png and /directions/json. Any other path, or an unknown uid, gets a 404; a
     * request that fails gets a 500 with the error as its message.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/fountains") || path.equals("/fountains/")) {
                sendAllFountains(exchange);
            } else if (path.equals("/fountains/nearest")) {
                sendNearestFountain(exchange, query.get("latitude").trim(), query.get("longitude").trim());
            } else if (path.startsWith("/fountains/")) {
                sendFountainDetails(exchange, path.substring("/fountains/".length()));
            } else if (path.startsWith("/pictures/") && path.endsWith(".png")) {
                sendPicture(exchange, path.substring("/pictures/".length(), path.length() - ".png".length()));
            } else if (path.equals("/directions/json")) {
                sendDirections(exchange, query);
            } else {
                sendJson(exchange, 404, NOT_FOUND);
            }
        } catch (Exception e) {
            sendJson(exchange, 500, "{\"message\":" + quote(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    private static void sendAllFountains(HttpExchange exchange) throws IOException {
        StringJoiner results = new StringJoiner(",");
        for (Fountain fountain : fountains) {
            results.add(toJson(fountain, null));
        }
        sendJson(exchange, 200, "{\"message\":\"success\",\"results\":[" + results + "]}");
    }

    /**
     * Sends the fountain nearest to the point, along the great circle, as the only result; no
     * result when there are no fountains. The point is sent back as given.
     */
    private static void sendNearestFountain(HttpExchange exchange, String latitudeText, String longitudeText)
            throws IOException {
        double latitude = Double.parseDouble(latitudeText);
        double longitude = Double.parseDouble(longitudeText);
        Fountain nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Fountain fountain : fountains) {
            double distance = distanceInMetres(latitude, longitude, fountain.latitude, fountain.longitude);
            if (distance < nearestDistance) {
                nearest = fountain;
                nearestDistance = distance;
            }
        }
        sendJson(exchange, 200, "{\"message\":\"success\",\"src_latitude\":" + quote(latitudeText)
                + ",\"src_longitude\":" + quote(longitudeText) + ",\"results\":["
                + (nearest == null ? "" : toJson(nearest, null)) + "]}");
    }

    /**
     * Sends one fountain with the address of its picture on this server, as the client reached it.
     */
    private static void sendFountainDetails(HttpExchange exchange, String uid) throws IOException {
        Fountain fountain = find(uid);
        if (fountain == null) {
            sendJson(exchange, 404, NOT_FOUND);
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + port;
        }
        sendJson(exchange, 200, toJson(fountain, "http://" + host + "/pictures/" + fountain.uid + ".png"));
    }

    /**
     * Sends a placeholder picture of the fountain: a PNG in one colour, taken from its uid.
     */
    private static void sendPicture(HttpExchange exchange, String uid) throws IOException {
        Fountain fountain = find(uid);
        if (fountain == null) {
            sendJson(exchange, 404, NOT_FOUND);
            return;
        }
        int[] pixels = new int[PICTURE_WIDTH * PICTURE_HEIGHT];
        Arrays.fill(pixels, fountain.uid.hashCode() * 0x9E3779B1 >>> 8);
        BufferedImage image = new BufferedImage(PICTURE_WIDTH, PICTURE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, PICTURE_WIDTH, PICTURE_HEIGHT, pixels, 0, PICTURE_WIDTH);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /**
     * Sends a route from origin to destination (each "latitude,longitude") in the form of the
     * Google Directions service: one leg with its distance, its duration at the speed of the mode
     * (walking 5 km/h, driving 40 km/h, driving if none is given) and its steps. The route goes
     * along the origin's latitude to the destination's longitude, then along that longitude, each
     * part in three steps. Another mode has no route (ZERO_RESULTS); a point off the globe is an
     * invalid request (400).
     */
    private static void sendDirections(HttpExchange exchange, Map<String, String> query) throws IOException {
        // No API key is needed, unlike the Google Directions service, which denies a request
        // without one.
        double[] origin = parsePoint(query.get("origin"));
        double[] destination = parsePoint(query.get("destination"));
        if (origin == null || destination == null) {
            sendJson(exchange, 400, "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}");
            return;
        }
        String mode = query.getOrDefault("mode", "driving").trim().toLowerCase(Locale.ROOT);
        double metresPerSecond;
        if (mode.equals("walking")) {
            metresPerSecond = 5 / 3.6;
        } else if (mode.equals("driving")) {
            metresPerSecond = 40 / 3.6;
        } else {
            // Bicycling and transit, which the Google service routes, also end here with
            // ZERO_RESULTS.
            sendJson(exchange, 200, "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}");
            return;
        }
        double[] corner = {origin[0], destination[1]};
        double[][] points = {origin, corner, destination};
        StringJoiner steps = new StringJoiner(",");
        double distance = 0;
        for (int part = 0; part < 2; part++) {
            double[] start = points[part];
            double[] end = points[part + 1];
            if (Arrays.equals(start, end)) {
                continue;
            }
            for (int third = 0; third < 3; third++) {
                double[] stepStart = interpolate(start, end, third / 3.0);
                double[] stepEnd = interpolate(start, end, (third + 1) / 3.0);
                distance += distanceInMetres(stepStart[0], stepStart[1], stepEnd[0], stepEnd[1]);
                // Each step holds only its two ends; Google's steps also carry a distance, a
                // duration, instructions and a polyline.
                steps.add(stepJson(stepStart, stepEnd));
            }
        }
        if (steps.length() == 0) {
            steps.add(stepJson(origin, destination));
        }
        long metres = Math.round(distance);
        long seconds = Math.round(distance / metresPerSecond);
        // Routes here lack the bounds and overview polyline, and legs the addresses, that Google's
        // response includes.
        sendJson(exchange, 200, "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"distance\":{\"text\":"
                + quote(distanceText(metres)) + ",\"value\":" + metres + "},\"duration\":{\"text\":"
                + quote(durationText(seconds)) + ",\"value\":" + seconds + "},\"steps\":[" + steps + "]}]}]}");
    }

    /**
     * Metres below 1000, else kilometres with one decimal: "850 m", "1.4 km".
     */
    private static String distanceText(long metres) {
        if (metres < 1000) {
            return metres + " m";
        }
        return String.format(Locale.ROOT, "%.1f km", metres / 1000.0);
    }

    /**
     * Whole minutes, at least one, and hours from 60 minutes on: "1 min", "16 mins", "2 hours 5 mins".
     */
    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) {
            return countText(minutes, "min");
        }
        String hours = countText(minutes / 60, "hour");
        return minutes % 60 == 0 ? hours : hours + " " + countText(minutes % 60, "min");
    }

    private static String countText(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }

    private static double[] interpolate(double[] start, double[] end, double fraction) {
        return new double[]{start[0] + (end[0] - start[0]) * fraction, start[1] + (end[1] - start[1]) * fraction};
    }

    private static String stepJson(double[] start, double[] end) {
        return "{\"start_location\":" + locationJson(start) + ",\"end_location\":" + locationJson(end) + "}";
    }

    /**
     * A point as {"lat":..,"lng":..}, rounded to six decimals.
     */
    private static String locationJson(double[] point) {
        return "{\"lat\":" + Math.round(point[0] * 1e6) / 1e6 + ",\"lng\":" + Math.round(point[1] * 1e6) / 1e6 + "}";
    }

    /**
     * Reads "latitude,longitude" into {latitude, longitude}; null for a point off the globe.
     */
    private static double[] parsePoint(String text) {
        String[] parts = text.split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return null;
        }
        return new double[]{latitude, longitude};
    }

    /**
     * The great-circle distance between two points, by the haversine formula.
     */
    private static double distanceInMetres(double latitude1, double longitude1, double latitude2, double longitude2) {
        double phi1 = Math.toRadians(latitude1);
        double phi2 = Math.toRadians(latitude2);
        double sinHalfLatitude = Math.sin((phi2 - phi1) / 2);
        double sinHalfLongitude = Math.sin(Math.toRadians(longitude2 - longitude1) / 2);
        double haversine = sinHalfLatitude * sinHalfLatitude
                + Math.cos(phi1) * Math.cos(phi2) * sinHalfLongitude * sinHalfLongitude;
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(haversine)));
    }

    private static Fountain find(String uid) {
        for (Fountain fountain : fountains) {
            if (fountain.uid.equals(uid)) {
                return fountain;
            }
        }
        return null;
    }

    /**
     * A fountain as the service sends it, with the address of its picture unless that is null.
     */
    private static String toJson(Fountain fountain, String pictureAddress) {
        return "{\"uid\":" + quote(fountain.uid) + ",\"name\":" + quote(fountain.name)
                + ",\"address\":" + quote(fountain.address)
                + ",\"degree_of_latitude\":" + quote(fountain.latitudeText)
                + ",\"degree_of_longitude\":" + quote(fountain.longitudeText)
                + (pictureAddress == null ? "" : ",\"picture\":" + quote(pictureAddress)) + "}";
    }

    /**
     * The text as a JSON string, with quotes, backslashes and control characters escaped.
     */
    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char character : text.toCharArray()) {
            if (character == '"' || character == '\\') {
                json.append('\\').append(character);
            } else if (character < 0x20) {
                json.append(String.format("\\u%04x", (int) character));
            } else {
                json.append(character);
            }
        }
        return json.append('"').toString();
    }

    /**
     * The decoded parameters of a query; the first of a repeated name counts.
     */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery == null) {
            return parameters;
        }
        for (String parameter : rawQuery.split("&")) {
            String[] nameAndValue = parameter.split("=", 2);
            String value = nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "";
            parameters.putIfAbsent(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8), value);
        }
        return parameters;
    }

    private static void sendJson(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, JSON_TYPE, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
