/*
 * Serves Gson-built answers for search and for the videos statistics call on a local HTTP server,
 * from the given video list.
 */
package youtube;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the two YouTube Data API v3 calls that the app makes, search and
 * videos?part=statistics, served on 127.0.0.1 from a list of videos handed to it. Answers are
 * printed as the API prints them, one field a line.
 */
public class YouTubeStandIn {

    public static class Video {
        final String id, title, description, publishedAt, thumbnail, viewCount, likeCount, dislikeCount;

        public Video(String id, String title, String description, String publishedAt, String thumbnail,
                     String viewCount, String likeCount, String dislikeCount) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.publishedAt = publishedAt;
            this.thumbnail = thumbnail;
            this.viewCount = viewCount;
            this.likeCount = likeCount;
            this.dislikeCount = dislikeCount;
        }
    }

    private final List<Video> videos;
    private final HttpServer server;

    public YouTubeStandIn(List<Video> videos) throws IOException {
        this.videos = videos;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/", this::answer);
        server.start();
    }

    // The app's search link, pointed at this stand-in.
    public String searchLink() {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/youtube/v3/search?part=snippet&channelId=CHANNEL&order=date&maxResults=50&key=KEY";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        List<Object> items = new ArrayList<>();
        if (exchange.getRequestURI().getPath().endsWith("/search")) {
            // channelId, order and key go unchecked, so the first maxResults videos come back in
            // list order, while the real search filters by channel and sorts as asked.
            int max = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
            for (Video video : videos.subList(0, Math.min(max, videos.size()))) {
                items.add(map("id", map("kind", "youtube#video", "videoId", video.id),
                        "snippet", map("publishedAt", video.publishedAt, "title", video.title, "description", video.description,
                                "thumbnails", map("medium", map("url", video.thumbnail)))));
            }
        } else {
            for (String id : query.get("id").split(",")) {
                for (Video video : videos) {
                    if (video.id.equals(id))
                        items.add(map("id", id, "statistics", map("viewCount", video.viewCount, "likeCount", video.likeCount,
                                "dislikeCount", video.dislikeCount, "favoriteCount", "0", "commentCount", "0")));
                }
            }
        }
        // Only items is sent, while real answers also carry kind, etag and pageInfo.
        byte[] body = new GsonBuilder().setPrettyPrinting().create().toJson(map("items", items)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
