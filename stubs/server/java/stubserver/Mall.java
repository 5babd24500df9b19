// Part of the server replacement (see StubServer): promotions, orders, test drives, vouchers, prizes
// (api.md §1.M) and the payment signing (§1.P).
package stubserver;

import static stubserver.StubServer.fail;

class Mall {
    private final StubServer server;
    private final Store store;

    Mall(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    Object handle(String action, StubServer.Req r) {
        return fail(404, "no such call: " + action, null);
    }
}
