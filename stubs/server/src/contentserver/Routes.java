package contentserver;

/**
 * The routes of the content server, one line an area of the app.
 */
final class Routes {

    static void register(ContentServer server) {
        StartRoutes.register(server);
        NewsRoutes.register(server);
        BookRoutes.register(server);
        VideoRoutes.register(server);
        OtherRoutes.register(server);
        ListenRoutes.register(server);
    }
}
