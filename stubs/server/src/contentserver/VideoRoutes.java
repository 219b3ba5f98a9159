package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video tab's routes. /bbc/video.php, /bbc/tvshow.php and /bbc/movie.php give pages of ten
 * records, newest id first: id 0 the first page, else the records with an id below it.
 * /bbc/tvdetail.php gives the episodes of one show (tvid). The video cms: /video/keys its keys,
 * /video/list a page of its list (page from 1, size) for the right key.
 */
final class VideoRoutes {

    private static final int PAGE = 10;

    static void register(ContentServer server) {
        server.route("/bbc/video.php", (params, s) -> page(s.data("video_news"), params));
        server.route("/bbc/tvshow.php", (params, s) -> page(s.data("video_tvshows"), params));
        server.route("/bbc/movie.php", (params, s) -> page(s.data("video_movies"), params));
        server.route("/bbc/tvdetail.php", (params, s) -> {
            String tvid = params.get("tvid");
            JsonArray episodes = new JsonArray();
            for (JsonElement episode : s.data("video_episodes").getAsJsonArray()) {
                if (episode.getAsJsonObject().get("tvid").getAsString().equals(tvid)) {
                    episodes.add(episode);
                }
            }
            return result(episodes);
        });
        server.route("/video/keys", (params, s) -> s.data("video_cms").getAsJsonObject().get("keys").toString());
        server.route("/video/list", (params, s) -> {
            JsonObject cms = s.data("video_cms").getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (!cms.get("keys").getAsJsonObject().get("videoKey").getAsString().equals(params.get("key"))) {
                answer.addProperty("result", 0);
                answer.addProperty("message", "key");
                return answer.toString();
            }
            JsonArray all = cms.get("videos").getAsJsonArray();
            int size = Integer.parseInt(params.get("size"));
            int from = (Integer.parseInt(params.get("page")) - 1) * size;
            JsonArray data = new JsonArray();
            for (int i = from; i < all.size() && i < from + size; i++) {
                data.add(all.get(i));
            }
            answer.addProperty("total", all.size());
            answer.addProperty("result", 1);
            answer.addProperty("message", "ok");
            answer.add("data", data);
            return answer.toString();
        });
    }

    private static String page(JsonElement records, Map<String, String> params) {
        int before = Integer.parseInt(params.getOrDefault("id", "0"));
        List<JsonElement> sorted = new ArrayList<>();
        records.getAsJsonArray().forEach(sorted::add);
        sorted.sort((a, b) -> Integer.compare(id(b), id(a)));
        JsonArray data = new JsonArray();
        for (JsonElement record : sorted) {
            if ((before == 0 || id(record) < before) && data.size() < PAGE) {
                data.add(record);
            }
        }
        return result(data);
    }

    private static int id(JsonElement record) {
        return Integer.parseInt(record.getAsJsonObject().get("id").getAsString());
    }

    private static String result(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("data", data);
        return answer.toString();
    }
}
