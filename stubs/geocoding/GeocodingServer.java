package geocoding;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the reverse-geocoding web service that the consultant search asks for the address
 * of a position, which is not reachable here. Written from what the app reads: a request with
 * "latlng=LAT,LNG" in its query is answered with the nearest place of the small table below
 * that lies within 30 km, as {"status":"OK","results":[{"address_components":[{"long_name",
 * "short_name","types":[type]}, ...]}]} with the types route, locality, postal_code and country;
 * with no place that near, as {"status":"ZERO_RESULTS","results":[]}. Names are German, as asked
 * for by the app's "language=de". It listens on 127.0.0.1 on a free port.
 */
public class GeocodingServer {

    private static final double MAX_DISTANCE_KM = 30;

    // postal code, city, street, country, country code, latitude, longitude
    private static final String[][] PLACES = {
            {"80331", "München", "Marienplatz", "Deutschland", "DE", "48.1374", "11.5755"},
            {"10117", "Berlin", "Unter den Linden", "Deutschland", "DE", "52.5170", "13.3889"},
            {"60311", "Frankfurt am Main", "Römerberg", "Deutschland", "DE", "50.1106", "8.6821"},
            {"20095", "Hamburg", "Mönckebergstraße", "Deutschland", "DE", "53.5511", "9.9937"},
            {"1010", "Wien", "Stephansplatz", "Österreich", "AT", "48.2085", "16.3721"},
            {"8001", "Zürich", "Bahnhofstrasse", "Schweiz", "CH", "47.3717", "8.5390"},
    };

    private final HttpServer server;

    private GeocodingServer(HttpServer server) {
        this.server = server;
    }

    public static GeocodingServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return new GeocodingServer(server);
    }

    /** Scheme, host and port, e.g. "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String answer(String query) throws IOException {
        String[] latLng = null;
        for (String param : query.split("&")) {
            if (param.startsWith("latlng=")) {
                latLng = URLDecoder.decode(param.substring(7), "UTF-8").split(",");
            }
        }
        String[] nearest = null;
        double nearestKm = MAX_DISTANCE_KM;
        if (latLng != null) {
            double lat = Double.parseDouble(latLng[0].trim());
            double lng = Double.parseDouble(latLng[1].trim());
            for (String[] place : PLACES) {
                double km = distanceKm(lat, lng, Double.parseDouble(place[5]), Double.parseDouble(place[6]));
                if (km <= nearestKm) {
                    nearest = place;
                    nearestKm = km;
                }
            }
        }
        if (nearest == null) {
            return "{\"results\":[],\"status\":\"ZERO_RESULTS\"}";
        }
        return "{\"results\":[{\"address_components\":["
                + component(nearest[2], nearest[2], "route") + ","
                + component(nearest[1], nearest[1], "locality") + ","
                + component(nearest[0], nearest[0], "postal_code") + ","
                + component(nearest[3], nearest[4], "country")
                + "]}],\"status\":\"OK\"}";
    }

    private static String component(String longName, String shortName, String type) {
        return "{\"long_name\":\"" + longName + "\",\"short_name\":\"" + shortName
                + "\",\"types\":[\"" + type + "\"]}";
    }

    /** Great-circle distance (haversine) on a sphere of 6371 km. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
