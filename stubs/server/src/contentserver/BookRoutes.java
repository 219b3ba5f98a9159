package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The book tab's routes. POST /bbc/book.php?id: the next ten books of data/book_list.json after
 * book id (0: from the first), in id order. POST /bbc/bookchapter.php?chapter: the chapters of
 * the book with that id from data/book_chapters.json (their ids are /bbc/query.php ids); {} with
 * no data for an unknown book.
 */
final class BookRoutes {

    static final int PAGE_SIZE = 10;

    static void register(ContentServer server) {
        server.route("/bbc/book.php", (params, s) -> {
            int lastId = Integer.parseInt(params.getOrDefault("id", "0"));
            JsonArray data = new JsonArray();
            for (JsonElement book : s.data("book_list").getAsJsonArray()) {
                if (book.getAsJsonObject().get("id").getAsInt() > lastId && data.size() < PAGE_SIZE) {
                    data.add(book);
                }
            }
            return answer(data).toString();
        });
        server.route("/bbc/bookchapter.php", (params, s) -> {
            JsonElement chapters = s.data("book_chapters").getAsJsonObject().get(params.getOrDefault("chapter", ""));
            return chapters == null ? "{}" : answer(chapters.getAsJsonArray()).toString();
        });
    }

    private static JsonObject answer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", data);
        return answer;
    }
}
