package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The listening and update servers: duoting's article handler (action, id; data/listen_articles.json),
 * iyuba's title list (category, start, size; data/listen_titles.json) and sentence list (bbcid;
 * data/listen_sentences.json), the update JSON and the apk it names (version;
 * data/listen_update.json).
 */
final class ListenRoutes {

    static void register(ContentServer server) {
        server.route("/api/handler.ashx", (params, s) -> {
            if (!"QueryDetailListenActicleHandler".equals(params.get("action"))) {
                return null;
            }
            for (JsonElement article : s.data("listen_articles").getAsJsonArray()) {
                if (article.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", 200);
                    reply.add("data", article);
                    return reply.toString();
                }
            }
            return null;
        });
        server.route("/minutes/titleList.jsp", (params, s) -> {
            int start = Integer.parseInt(params.getOrDefault("start", "0"));
            int size = Integer.parseInt(params.getOrDefault("size", "20"));
            JsonArray chosen = new JsonArray();
            for (JsonElement title : s.data("listen_titles").getAsJsonArray()) {
                String category = title.getAsJsonObject().get("Category").getAsString();
                if (params.get("category") == null || params.get("category").equals(category)) {
                    chosen.add(title);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(chosen.size(), start + size); i++) {
                page.add(chosen.get(i));
            }
            return list(chosen.size(), page);
        });
        server.route("/minutes/textList.jsp", (params, s) -> {
            JsonArray chosen = new JsonArray();
            for (JsonElement sentence : s.data("listen_sentences").getAsJsonArray()) {
                if (sentence.getAsJsonObject().get("BbcId").getAsString().equals(params.get("bbcid"))) {
                    chosen.add(sentence);
                }
            }
            return chosen.size() == 0 ? null : list(chosen.size(), chosen);
        });
        server.route("/update.json", (params, s) -> s.data("listen_update").getAsJsonObject().get("check").toString());
        server.route("/apk", (params, s) -> {
            JsonElement apk = s.data("listen_update").getAsJsonObject().getAsJsonObject("apks").get(params.get("version"));
            return apk == null ? null : apk.getAsString();
        });
    }

    private static String list(int total, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("total", String.valueOf(total));
        reply.add("data", data);
        return reply.toString();
    }
}
