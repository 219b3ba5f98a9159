package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The pages of the other versions: GET /bbc/home_config.json answers data/other_home_config.json
 * (the second home tab's banners, marquees and sections); /minutes/titleList.jsp answers the
 * records of data/other_titlelist.json whose Category is the category parameter (all when it is
 * empty), size of them from index start.
 */
final class OtherRoutes {

    static void register(ContentServer server) {
        server.route("/bbc/home_config.json", (params, s) -> s.data("other_home_config").toString());
        server.route("/minutes/titleList.jsp", (params, s) -> {
            String category = params.getOrDefault("category", "");
            int start = Integer.parseInt(params.getOrDefault("start", "0"));
            int size = Integer.parseInt(params.getOrDefault("size", "20"));
            JsonArray matching = new JsonArray();
            for (JsonElement item : s.data("other_titlelist").getAsJsonArray()) {
                if (category.isEmpty() || category.equals(item.getAsJsonObject().get("Category").getAsString())) {
                    matching.add(item);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = start; i < matching.size() && i < start + size; i++) {
                page.add(matching.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", String.valueOf(matching.size()));
            answer.add("data", page);
            return answer.toString();
        });
    }
}
