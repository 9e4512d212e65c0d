package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The portal's stand-in (not the real portal, which cannot be had here): an HTTP server on
 * 127.0.0.1 answering the app's own portal URLs from the data in portal.json beside it. The app
 * reaches it through the JVM's proxy setting (http.proxyHost, http.proxyPort), so its URLs stay as
 * written; the server routes by the absolute URI's host and path.
 * <ul>
 * <li>videoapp.example/API/ApiAllCategory.aspx: the categories;</li>
 * <li>media-portal.example/API/ApiCategory.aspx?pid=P&amp;cid=C: page P of category C's topics
 * (category 0: all topics), PAGE a page, past the end an empty array;</li>
 * <li>media-portal.example/API/Search.aspx?pid=P&amp;text=T: the same for the topics whose headline
 * holds T;</li>
 * <li>media-portal.example/API/Seris.aspx?id=T and Songs.aspx?id=T: the episodes of series T (type
 * 4) or the songs of topic T (type 5);</li>
 * <li>media-portal.example/images/...: a plain placeholder PNG; any other path: 404.</li>
 * </ul>
 */
public class PortalStub {
    static final int PAGE = 10;
    static final String PORTAL = "media-portal.example";

    private final JSONObject data;
    private final HttpServer server;

    private PortalStub() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/portal/portal.json")),
                StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * Starts the stand-in and points this JVM's HTTP proxy at it.
     */
    public static PortalStub start() throws IOException, JSONException {
        PortalStub stub = new PortalStub();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() + "", path = uri.getPath();
        Map<String, String> query = query(uri.getRawQuery());
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        try {
            if (host.equals("videoapp.example") && path.equals("/API/ApiAllCategory.aspx")) {
                body = bytes(data.getJSONArray("categories"));
            } else if (host.equals(PORTAL) && path.equals("/API/ApiCategory.aspx")) {
                body = bytes(topics(query.get("cid"), null, query.get("pid")));
            } else if (host.equals(PORTAL) && path.equals("/API/Search.aspx")) {
                body = bytes(topics(null, query.get("text"), query.get("pid")));
            } else if (host.equals(PORTAL) && path.equals("/API/Seris.aspx")) {
                body = bytes(episodes(query.get("id"), 4));
            } else if (host.equals(PORTAL) && path.equals("/API/Songs.aspx")) {
                body = bytes(episodes(query.get("id"), 5));
            } else if (host.equals(PORTAL) && path.startsWith("/images/")) {
                body = placeholder(path);
                type = "image/png";
            }
        } catch (JSONException | RuntimeException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * Page pid of the topics of category cid (0: all), or of those whose headline holds text.
     */
    private JSONArray topics(String cid, String text, String pid) throws JSONException {
        JSONArray all = data.getJSONArray("topics"), page = new JSONArray();
        int first = (Integer.parseInt(pid) - 1) * PAGE, found = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject topic = all.getJSONObject(i);
            boolean match = text != null ? topic.getString("Headline").contains(text)
                    : cid.equals("0") || cid.equals(topic.getString("cid"));
            if (match && found++ >= first && page.length() < PAGE) {
                int id = topic.getInt("Topic_ID");
                page.put(new JSONObject().put("Topic_ID", id).put("Headline", topic.getString("Headline"))
                        .put("DDL2_ID", topic.getInt("DDL2_ID"))
                        .put("Medium_Image", "images/topic" + id + ".png")
                        .put("File1", "/videos/" + id + ".mp4"));
            }
        }
        return page;
    }

    /**
     * The episodes (type 4) or songs (type 5) of topic id; each has the id topic * 10 + its number.
     */
    private JSONArray episodes(String id, int type) throws JSONException {
        JSONArray all = data.getJSONArray("topics"), list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject topic = all.getJSONObject(i);
            if (topic.getString("Topic_ID").equals(id) && topic.getInt("DDL2_ID") == type) {
                JSONArray names = topic.getJSONArray("episodes");
                for (int n = 1; n <= names.length(); n++) {
                    String episode = id + n;
                    list.put(new JSONObject().put("id", episode).put("topic_id", id)
                            .put("Video_name", names.getString(n - 1))
                            .put("Video_image", "images/episode" + episode + ".png")
                            .put("Video_path", "/videos/" + id + "/" + episode + ".mp4"));
                }
            }
        }
        return list;
    }

    /**
     * A plain square in a colour of its own path.
     */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, path.hashCode() | 0x808080);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] bytes(JSONArray array) {
        return array.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
