// Part of the server replacement (see StubServer): the feed (动态, api.md §1.F) and the comments and likes
// of news/video/review articles (§1.C).
package stubserver;

import static stubserver.StubServer.fail;

class Social {
    private final StubServer server;
    private final Store store;

    Social(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Rec commentView(Store store, Rec c) {
        Rec u = store.find("users", "id", c.s("uid"));
        Rec v = c.pick("id", "content", "created_at", "ups");
        v.put("uname", u == null ? "" : u.s("name"));
        v.put("uimage", u == null ? "" : u.s("img"));
        return v;
    }

    Object feed(String action, StubServer.Req r) {
        return fail(404, "no such call: " + action, null);
    }

    Object comment(String action, StubServer.Req r) {
        return fail(404, "no such call: " + action, null);
    }
}
