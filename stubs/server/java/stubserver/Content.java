// Part of the server replacement (see StubServer): home, news, video, reviews, search (api.md §1.N),
// the BBS (§1.B) and the H5 pages the JSON links to.
package stubserver;

import static stubserver.StubServer.fail;

class Content {
    private final StubServer server;
    private final Store store;

    Content(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    String title(String uuid) {
        Rec c = store.find("contents", "contentid", uuid.replace("news-", ""));
        return c == null ? "" : c.s("title");
    }

    Object content(String action, StubServer.Req r) {
        return fail(404, "no such call: " + action, null);
    }

    Object bbs(String action, StubServer.Req r) {
        return fail(404, "no such call: " + action, null);
    }

    Object page(StubServer.Req r) {
        return fail(404, "no such page", null);
    }
}
