package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The news tab's routes. POST /bbc/news.php?startId&pageId: the next ten news of feed pageId,
 * newest (highest id) first, after startId (0: from the newest), from data/news_list.json.
 * POST /bbc/banner.php: data/news_banner.json. POST /bbc/query.php?id: the news item of
 * data/news_detail.json with that id, its content encoded as the app's DesCipher reads it (DES,
 * then Base64) and its sound path on this server. youdao POST /jsonresult (q): the word's entry
 * of data/news_youdao.json (phonetic "sm", meanings "basic"), {} for an unknown word.
 */
final class NewsRoutes {

    static final int PAGE_SIZE = 10;
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    static void register(ContentServer server) {
        server.route("/bbc/news.php", (params, s) -> {
            int pageId = Integer.parseInt(params.getOrDefault("pageId", "0"));
            int startId = Integer.parseInt(params.getOrDefault("startId", "0"));
            List<JsonElement> feed = new ArrayList<>();
            for (JsonElement news : s.data("news_list").getAsJsonArray()) {
                JsonObject row = news.getAsJsonObject();
                int id = row.get("id").getAsInt();
                if (row.get("pageId").getAsInt() == pageId && (startId == 0 || id < startId)) {
                    feed.add(row);
                }
            }
            feed.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
            JsonArray data = new JsonArray();
            for (JsonElement row : feed.subList(0, Math.min(PAGE_SIZE, feed.size()))) {
                data.add(row);
            }
            return answer(data).toString();
        });
        server.route("/bbc/banner.php", (params, s) -> s.data("news_banner").toString());
        server.route("/bbc/query.php", (params, s) -> {
            String id = params.get("id");
            for (JsonElement detail : s.data("news_detail").getAsJsonArray()) {
                JsonObject row = detail.getAsJsonObject().deepCopy();
                if (row.get("id").getAsString().equals(id)) {
                    row.addProperty("content", encode(row.get("content").getAsString()));
                    row.addProperty("sound", System.getProperty("bbc.content.host", "") + row.get("sound").getAsString());
                    JsonArray data = new JsonArray();
                    data.add(row);
                    return answer(data).toString();
                }
            }
            return null;
        });
        server.route("/jsonresult", (params, s) -> {
            JsonElement word = s.data("news_youdao").getAsJsonObject().get(params.getOrDefault("q", "").toLowerCase());
            return word == null ? "{}" : word.toString();
        });
    }

    private static JsonObject answer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", data);
        return answer;
    }

    /** The content as DesCipher.decrypt(DesCipher.decodeBase64(...)) reads it. */
    static String encode(String content) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
