// Part of the server replacement (see StubServer): home, news, video, reviews, search,
// the BBS and the H5 pages the JSON links to (article, video player, thread).
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class Content {
    private static final String[] BASE = {"base_surfase", "base_endurance", "base_power", "base_space", "base_comfort"};
    private final Store store;

    Content(StubServer server) {
        this.store = server.store;
    }

    String title(String uuid) {
        Rec c = store.find("contents", "contentid", uuid.replace("news-", ""));
        return c == null ? "" : c.s("title");
    }

    /** A list row of an article: the keys every list reads, with live like and comment counts. */
    private Rec row(Rec c) {
        Rec v = c.pick("contentid", "catid", "type", "title", "thumb", "published", "description");
        if (c.s("type").equals("video")) v.put("playtime", c.s("playtime"));
        v.put("like_count", String.valueOf(store.where("article_likes", "uuid", "news-" + c.s("contentid")).size()));
        v.put("comment_count", String.valueOf(store.where("comments", "uuid", "news-" + c.s("contentid")).size()));
        if (c.s("type").equals("test")) for (String k : BASE) v.put(k, c.rec("reviews").s(k));
        if (c.s("type").endsWith("_pic")) v.putAll(c.pick("cxid", "pic_id", "img_list"));
        return v;
    }

    /** Articles of the given types (and categories, when given), newest first. */
    private List<Rec> rows(List<String> types, List<String> catids) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec c : store.t("contents")) {
            if (types.contains(c.s("type")) && (catids == null || catids.contains(c.s("catid")))) out.add(row(c));
        }
        byPublished(out);
        return out;
    }

    private static void byPublished(List<Rec> rows) {
        Collections.sort(rows, new Comparator<Rec>() {
            public int compare(Rec a, Rec b) {
                return Long.compare(Long.parseLong(b.s("published")), Long.parseLong(a.s("published")));
            }
        });
    }

    private static boolean sharesTag(String tags, List<String> wanted) {
        for (String t : tags.split(",")) if (!t.trim().isEmpty() && wanted.contains(t.trim())) return true;
        return false;
    }

    Object content(String action, StubServer.Req r) {
        int page = r.i("page", 1), limit = r.i("limit", 10);
        if (action.equals("home")) {
            List<Rec> orders = new ArrayList<Rec>();
            for (Rec o : store.where("orders", "order_status", "1")) {
                Rec m = store.find("models", "pzid", o.s("pzid"));
                Rec s = store.find("series", "cxid", o.s("cxid"));
                Rec b = m == null ? null : store.find("brands", "ppid", m.s("ppid"));
                orders.add(Rec.of("nickname", o.s("nickname"), "brand", b == null ? "" : b.s("name"),
                        "series", s == null ? "" : s.s("name"), "spec", o.s("pz_name")));
            }
            List<Rec> rules = new ArrayList<Rec>();
            for (Rec rule : store.t("rules")) {
                if (Mall.active(rule, r.p("city"))) {
                    rules.add(rule.pick("prid", "pzid", "cxid", "name", "preferential", "rule_price", "pay_amount", "img", "end_time"));
                }
            }
            return ok(Rec.of("slide", store.seed.get("slides"), "order", page(orders, 1, limit), "rule", rules));
        }
        if (action.equals("homeList")) {
            List<Rec> all = rows(Arrays.asList("news", "video", "test", "c_pic"), null);
            for (Rec t : store.t("threads")) {
                Rec a = store.find("users", "id", t.s("authorid"));
                StringBuilder thumbs = new StringBuilder();
                for (Object u : t.list("attachimgs")) thumbs.append(thumbs.length() > 0 ? "," : "").append(u);
                all.add(Rec.of("type", "bbs", "tid", t.s("tid"), "title", t.s("subject"), "author", a == null ? "" : a.s("name"),
                        "views", t.s("views"), "replies", t.s("replies"), "thumb", thumbs.toString(), "published", t.s("dateline")));
            }
            byPublished(all);
            return ok(page(all, page, limit));
        }
        if (action.equals("news")) return ok(page(rows(Arrays.asList("news"), Arrays.asList(r.p("catid").split(","))), page, limit));
        if (action.equals("videos")) return ok(page(rows(Arrays.asList("video"), null), page, limit));
        if (action.equals("reviews")) {
            List<Rec> out = new ArrayList<Rec>();
            for (Rec v : page(rows(Arrays.asList("test", "c_pic"), null), page, limit)) {
                v.put("catid", v.s("type").equals("test") ? "25" : "30");
                out.add(v);
            }
            return ok(out);
        }
        if (action.equals("video") || action.equals("review")) {
            if (action.equals("review") && !Passport.signed(r)) return fail(1, "签名错误", null);
            Rec c = store.find("contents", "contentid", r.p("newsid"));
            if (c == null || (action.equals("review") && !c.s("type").equals("test"))) return fail(1, "文章不存在", null);
            Rec v = c.pick("contentid", "title", "description", "thumb", "tags", "series", "url", "url_mobile", "qrcode",
                    "video_url", "author", "source_name");
            v.put("published", action.equals("video") ? c.s("published") + "000" : c.s("published"));
            if (action.equals("review")) v.put("reviews", c.rec("reviews"));
            return ok(v);
        }
        if (action.equals("related")) {
            List<String> wanted = new ArrayList<String>();
            for (String t : r.p("tags").split(",")) if (!t.trim().isEmpty()) wanted.add(t.trim());
            Rec out = Rec.of("test", new ArrayList<Rec>(), "video", new ArrayList<Rec>(), "news", new ArrayList<Rec>());
            for (Rec v : rows(Arrays.asList("news", "video", "test"), null)) {
                Rec c = store.find("contents", "contentid", v.s("contentid"));
                @SuppressWarnings("unchecked")
                List<Rec> bucket = (List<Rec>) out.get(v.s("type"));
                if (sharesTag(c.s("tags"), wanted) && bucket.size() < 5) bucket.add(v);
            }
            return ok(out);
        }
        if (action.equals("searchSuggest")) {
            String w = r.p("words").trim().toLowerCase();
            List<Rec> out = new ArrayList<Rec>();
            if (w.isEmpty()) return ok(out);
            for (String table : new String[]{"brands", "series", "contents"}) {
                for (Rec x : store.t(table)) {
                    String name = table.equals("contents") ? x.s("title") : x.s("name");
                    if (name.toLowerCase().contains(w) && out.size() < 10) out.add(Rec.of("name", name));
                }
            }
            return ok(out);
        }
        if (action.equals("hotWords")) {
            List<Rec> out = new ArrayList<Rec>();
            for (Object w : store.seed.list("hot_words")) out.add(Rec.of("title", w));
            return ok(out);
        }
        return fail(404, "no such call: " + action, null);
    }

    Object bbs(String action, StubServer.Req r) {
        if (action.equals("focus")) return ok(store.t("bbs_focus"));
        if (action.equals("threads")) {
            if (!r.p("ac").equals("newpost")) return fail(1, "未知操作", null);
            List<Rec> all = new ArrayList<Rec>();
            for (Rec t : store.t("threads")) all.add(thread(t));
            Collections.sort(all, new Comparator<Rec>() {
                public int compare(Rec a, Rec b) {
                    return b.s("lastpost").compareTo(a.s("lastpost"));
                }
            });
            return ok(Rec.of("list", page(all, r.i("page", 1), r.i("pageNum", 10))));
        }
        if (action.equals("thread")) {
            Rec t = store.find("threads", "tid", r.p("tid"));
            if (!r.p("ac").equals("postDetail") || t == null) return fail(1, "帖子不存在", null);
            Rec v = thread(t);
            v.put("content_url", "http://bbs.stub.example/h5/thread/" + t.s("tid"));
            return ok(Rec.of("list", Collections.singletonList(v)));
        }
        return fail(404, "no such call: " + action, null);
    }

    private Rec thread(Rec t) {
        Rec v = t.pick("tid", "fid", "subject", "message", "lastposter", "lastpost", "views", "replies", "attachimgs", "dateline");
        Rec a = store.find("users", "id", t.s("authorid"));
        v.put("author", a == null ? "" : a.s("name"));
        return v;
    }

    /** The H5 pages: /h5/news/<contentid>, /h5/video/<contentid>, /h5/thread/<tid>. */
    Object h5(StubServer.Req r) throws Exception {
        String[] seg = r.path.split("/");
        String id = seg[seg.length - 1], title = null, body = "";
        Rec c = store.find("contents", "contentid", id);
        if (r.path.startsWith("/h5/news/") && c != null) {
            title = c.s("title");
            body = "<img src=\"" + c.s("thumb").split(",")[0] + "\"><p>" + c.s("description") + "</p>";
        } else if (r.path.startsWith("/h5/video/") && c != null && c.s("type").equals("video")) {
            title = c.s("title");
            body = "<video controls poster=\"" + c.s("thumb") + "\" width=\"100%\"></video><p>" + c.s("description") + "</p>";
        } else if (r.path.startsWith("/h5/thread/") && store.find("threads", "tid", id) != null) {
            Rec t = store.find("threads", "tid", id);
            title = t.s("subject");
            body = "<p>" + t.s("message") + "</p>";
            for (Object img : t.list("attachimgs")) body += "<img src=\"" + img + "\">";
        }
        return html(title, body);
    }

    /** An H5 page: the title as its heading over the body, or 404 without a title. */
    static StubServer.Raw html(String title, String body) throws IOException {
        if (title == null) return new StubServer.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes("UTF-8"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
    }
}
