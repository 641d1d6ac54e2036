/*
 * Stand-in for the met.no and OpenWeatherMap servers that Veret calls, on 127.0.0.1 port 80;
 * stubs/hosts points their host names here. Each answer is made from what the request asks for:
 * images in a colour chosen from the product, radar site or satellite area, an XML list of
 * satellite images, and weather JSON computed from lat and lon.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StandInServer {

    private static final List<String> RADARSITES = Arrays.asList("finnmark", "central_norway",
            "nordland", "nordland_troms", "norway", "south_norway", "southwest_norway",
            "southeast_norway", "troms_finnmark", "trlagnordland", "western_norway");
    private static final List<String> AREAS = Arrays.asList("africa", "atlantic_ocean", "europe",
            "global", "mediterranean");
    private static final int[] WEATHER_IDS = {800, 801, 803, 500, 521, 600, 211, 741};
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server once; a later call, or one from another class loader, finds it up. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException alreadyUp) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String area = query.getOrDefault("area", "");
        try {
            if (path.equals("/weatherapi/subjectiveforecast/1.0/")) {
                send(exchange, "image/png", image("png", "analyse_map"));
            } else if (path.equals("/weatherapi/radar/1.5/") && RADARSITES.contains(query.get("radarsite"))) {
                send(exchange, "image/gif", image("gif", query.get("radarsite")));
            } else if (path.equals("/weatherapi/geosatellite/1.4/available") && AREAS.contains(area)) {
                send(exchange, "application/xml", available(area).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/weatherapi/geosatellite/1.4/") && AREAS.contains(area)) {
                send(exchange, "image/png", image("png", area + query.get("time")));
            } else if (path.startsWith("/data/2.5/") && query.get("appid") == null) {
                exchange.sendResponseHeaders(401, -1);
            } else if (path.equals("/data/2.5/weather")) {
                send(exchange, "application/json", weather(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/data/2.5/forecast")) {
                send(exchange, "application/json", forecast(query).getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    // met.no separates its parameters with ';', OpenWeatherMap with '&'.
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("[;&]")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                query.put(keyValue[0], keyValue[1]);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain picture: a disc on a background, both in colours taken from what was asked for. */
    private static byte[] image(String format, String what) throws IOException {
        int seed = what.hashCode();
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(seed & 0xFFFFFF));
        graphics.fillRect(0, 0, 160, 120);
        graphics.setColor(new Color(~seed & 0xFFFFFF));
        graphics.fillOval(40 + Math.floorMod(seed, 40), 20, 60, 60);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** The last three whole hours' images of the area, the newest last. */
    private static String available(String area) {
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<available>\n");
        for (int i = 2; i >= 0; i--) {
            xml.append("  <item><uri>http://api.met.no/weatherapi/geosatellite/1.4/?area=").append(area)
                    .append(";time=").append(hour.minus(i, ChronoUnit.HOURS))
                    .append(";size=normal;type=infrared</uri></item>\n");
        }
        return xml.append("</available>\n").toString();
    }

    private static String weather(Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        long day = Instant.now().truncatedTo(ChronoUnit.DAYS).getEpochSecond();
        // The sun is up from 06:00 to 18:00 local solar time.
        long noonShift = Math.round(lon * 240);
        // Holds only the fields the app reads and ignores any units parameter, giving Celsius-like
        // temperatures where OpenWeatherMap answers in kelvin unless units is set.
        return String.format(Locale.ROOT, "{\"name\":\"Sted %.2f %.2f\",\"weather\":[{\"id\":%d}],"
                        + "\"main\":{\"temp\":%.1f,\"humidity\":%d},\"visibility\":%d,"
                        + "\"wind\":{\"speed\":%.1f,\"deg\":%d},\"sys\":{\"sunrise\":%d,\"sunset\":%d}}",
                lat, lon, weatherId(lat + lon), temperature(lat, lon, 0), 40 + Math.floorMod((int) (lat * 10), 60),
                10000 - Math.floorMod((int) (lon * 100), 9000), Math.abs(lon) % 20, Math.floorMod((int) (lat * 7 + lon * 3), 360),
                day + 6 * 3600 - noonShift, day + 18 * 3600 - noonShift);
    }

    /** Eight rows three hours apart, from the current three-hour slot. */
    private static String forecast(Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        long start = Instant.now().getEpochSecond() / 10800 * 10800;
        StringBuilder json = new StringBuilder("{\"list\":[");
        // Always eight rows, where OpenWeatherMap's five-day forecast gives forty three-hour rows
        // unless cnt limits it.
        for (int i = 0; i < 8; i++) {
            json.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"main\":{\"temp\":%.1f},\"weather\":[{\"id\":%d}]}",
                    start + i * 10800L, temperature(lat, lon, i), weatherId(lat + lon + i)));
        }
        return json.append("]}").toString();
    }

    private static double temperature(double lat, double lon, int step) {
        return 30 - Math.abs(lat) / 2 + lon / 10 + step * 0.7;
    }

    private static int weatherId(double seed) {
        return WEATHER_IDS[Math.floorMod((int) Math.floor(seed), WEATHER_IDS.length)];
    }
}
