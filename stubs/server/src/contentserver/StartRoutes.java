package contentserver;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * iciba's daily sentence, GET /dsapi: the newest record of data/daily.json whose dateline is not
 * after today.
 */
final class StartRoutes {

    static void register(ContentServer server) {
        server.route("/dsapi", (params, s) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            JsonElement best = null;
            for (JsonElement day : s.data("daily").getAsJsonArray()) {
                String dateline = day.getAsJsonObject().get("dateline").getAsString();
                if (dateline.compareTo(today) <= 0 && (best == null
                        || dateline.compareTo(best.getAsJsonObject().get("dateline").getAsString()) > 0)) {
                    best = day;
                }
            }
            return best == null ? null : best.toString();
        });
    }
}
