/*
 * Stand-in for the shipment server, which is outside code that can't be had here: a small working
 * replacement on the JDK alone. It answers the calls the app makes (health, waybill check, photo
 * upload, shipment upload) from what it was sent and what it has stored.
 *
 * Start it with `java stubs/ShipmentServer.java [port]` (port 8080 by default, on this machine's
 * loopback address); the tests start it in-process on a free port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShipmentServer {

    private static final Pattern WAYBILL = Pattern.compile("\"waybill\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** Uploaded photos are stored here. */
    public final Path photoDir;
    /** Stored shipments: waybill to the JSON that was uploaded. */
    public final Map<String, String> shipments = new ConcurrentHashMap<>();
    private final AtomicLong lastId = new AtomicLong();
    private final HttpServer http;

    public ShipmentServer(int port) throws IOException {
        photoDir = Files.createTempDirectory("shipment-photos");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/health", ex -> send(ex, 200, "{\"success\":true}"));
        http.createContext("/api/waybill/check", this::checkWaybill);
        http.createContext("/api/photos", this::uploadPhoto);
        http.createContext("/api/shipments", this::uploadShipment);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void checkWaybill(HttpExchange ex) throws IOException {
        String waybill = null;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("waybill=")) {
                waybill = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        if (waybill == null) {
            send(ex, 400, "{\"success\":false,\"message\":\"waybill is required\"}");
            return;
        }
        send(ex, 200, "{\"success\":true,\"exists\":" + shipments.containsKey(waybill) + "}");
    }

    /** A multipart POST with a "photo" file part and a "waybill" text part. */
    private void uploadPhoto(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) {
            send(ex, 400, "{\"success\":false,\"message\":\"multipart POST expected\"}");
            return;
        }
        // ISO-8859-1 maps each byte to one char, so the photo's bytes come back unchanged.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String waybill = null;
        String fileName = null;
        byte[] photo = null;
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            // The part's content ends with the CRLF that comes before the next boundary.
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(1).equals("waybill")) {
                waybill = new String(content, StandardCharsets.UTF_8);
            } else if (name.group(1).equals("photo")) {
                fileName = name.group(2);
                photo = content;
            }
        }
        if (waybill == null || photo == null) {
            send(ex, 400, "{\"success\":false,\"message\":\"photo and waybill are required\"}");
            return;
        }
        String stored = (waybill + "_" + fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(photoDir.resolve(stored), photo);
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/photos/" + stored;
        send(ex, 200, "{\"success\":true,\"message\":\"ok\",\"data\":{\"photoUrl\":\"" + url + "\"}}");
    }

    /** Stores a shipment under a new id; a waybill that is already stored is refused. */
    private void uploadShipment(HttpExchange ex) throws IOException {
        String json = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher waybill = WAYBILL.matcher(json);
        if (!"POST".equals(ex.getRequestMethod()) || !waybill.find()) {
            send(ex, 400, "{\"success\":false,\"message\":\"a shipment with a waybill is expected\"}");
            return;
        }
        if (shipments.putIfAbsent(waybill.group(1), json) != null) {
            send(ex, 200, "{\"success\":false,\"message\":\"waybill already exists\"}");
            return;
        }
        send(ex, 200, "{\"success\":true,\"message\":\"ok\",\"data\":{\"id\":" + lastId.incrementAndGet() + "}}");
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ShipmentServer server = new ShipmentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shipment server stand-in on http://localhost:" + server.port() + "/");
    }
}
