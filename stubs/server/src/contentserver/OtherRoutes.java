package contentserver;

/**
 * The pages of the other versions: GET /bbc/home_config.json answers data/other_home_config.json
 * (the second home tab's banners, marquees and sections). OtherFragment's title list is
 * ListenRoutes' /minutes/titleList.jsp.
 */
final class OtherRoutes {

    static void register(ContentServer server) {
        server.route("/bbc/home_config.json", (params, s) -> s.data("other_home_config").toString());
    }
}
