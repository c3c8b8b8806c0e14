// Stand-in for the app's web service, which can't be reached here: a small HTTP server on
// 127.0.0.1 that answers the catalogue request from a data file (a JSON array of apps) and serves
// the thumbnails beside it. Thumbnails named by path are answered with this server's address.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueServer {

    public static final File SHIPPED_DATA = new File("stubs/catalogue/data/apps.json");

    private final HttpServer server;
    private final File data;

    public CatalogueServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adminpanel1/api/app/get_all_apps", this::catalogue);
        server.createContext("/thumbnails/", this::thumbnail);
        server.start();
    }

    /** The address to put in utils.Constant.url. */
    public String url() {
        return base() + "/adminpanel1/api/app/get_all_apps";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void catalogue(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONArray apps = new JSONArray(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < apps.length(); i++) {
                JSONArray videos = apps.getJSONObject(i).optJSONArray("youtube_data");
                for (int j = 0; videos != null && j < videos.length(); j++) {
                    JSONObject video = videos.getJSONObject(j);
                    if (video.optString("thumbnail").startsWith("/")) {
                        video.put("thumbnail", base() + video.getString("thumbnail"));
                    }
                }
            }
            if (apps.length() == 0) {
                answer.put("status", 0).put("error", "No app is listed yet");
            } else {
                answer.put("status", 1).put("all_app_data", apps);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        File file = new File(data.getParentFile(), exchange.getRequestURI().getPath());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
