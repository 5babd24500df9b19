// Part of the server replacement (see StubServer): the car catalogue, brand -> series -> model (api.md §1.K).
package stubserver;

import static stubserver.StubServer.fail;

class Catalog {
    private final Store store;

    Catalog(StubServer server) {
        this.store = server.store;
    }

    Object handle(String action, StubServer.Req r) {
        return fail(404, "no such call: " + action, null);
    }
}
