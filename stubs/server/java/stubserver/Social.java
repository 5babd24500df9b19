// Part of the server replacement (see StubServer): the feed (动态) and the comments and likes
// of news/video/review articles.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class Social {
    private static final int FEED_PAGE = 10;
    private final Store store;

    Social(StubServer server) {
        this.store = server.store;
    }

    private Rec author(String uid) {
        Rec u = store.find("users", "id", uid);
        return u == null ? Rec.of("name", "", "img", "") : u;
    }

    private static List<Integer> ints(List<Object> ids) {
        List<Integer> out = new ArrayList<Integer>();
        for (Object o : ids) out.add(Integer.valueOf(String.valueOf(o)));
        return out;
    }

    private static String brief(String s) {
        return s.length() > 20 ? s.substring(0, 20) : s;
    }

    /** An article comment as C1, U10 and U11 show it (avatar key uimage). */
    static Rec commentView(Store store, Rec c) {
        Rec u = store.find("users", "id", c.s("uid"));
        Rec v = c.pick("id", "content", "created_at", "ups");
        v.put("uname", u == null ? "" : u.s("name"));
        v.put("uimage", u == null ? "" : u.s("img"));
        return v;
    }

    // ---- feed ----

    /** A feed item as seen by {@code viewer} (null when logged out). */
    private Rec item(Rec post, Rec viewer) {
        String id = post.s("id");
        Rec a = author(post.s("uid"));
        Rec topic = store.find("topics", "id", post.s("topic_id"));
        Rec content = post.pick("id", "uid", "content", "images", "created_at");
        content.put("uname", a.s("name"));
        content.put("uavatar", a.s("img"));
        content.put("topic_name", topic == null ? "" : topic.s("name"));
        List<Rec> likes = store.where("feed_likes", "post_id", id);
        Collections.reverse(likes);
        List<Rec> likeList = new ArrayList<Rec>();
        int liked = 0;
        for (Rec l : likes) {
            Rec u = author(l.s("uid"));
            likeList.add(Rec.of("uid", l.s("uid"), "uname", u.s("name"), "like_uavatar", u.s("img")));
            if (viewer != null && l.s("uid").equals(viewer.s("id"))) liked = 1;
        }
        content.put("_islike", liked);
        List<Integer> order = new ArrayList<Integer>();
        Rec map = new Rec(), rel = new Rec();
        for (Rec c : store.where("feed_comments", "post_id", id)) {
            Rec u = author(c.s("uid"));
            Rec parent = store.find("feed_comments", "id", c.s("ref_id"));
            Rec v = c.pick("id", "uid", "content", "created_at");
            v.put("uname", u.s("name"));
            v.put("uavatar", u.s("img"));
            v.put("ref_uname", parent == null ? "" : author(parent.s("uid")).s("name"));
            order.add(c.n("id"));
            map.put(c.s("id"), v);
            if (!c.list("ancestors").isEmpty()) rel.put(c.s("id"), ints(c.list("ancestors")));
        }
        return Rec.of("content", content, "likes", Rec.of("total", likeList.size(), "list", likeList),
                "comments", Rec.of("curPageList", order, "content", map, "refRelation", rel, "total", order.size()));
    }

    /** Posts newest first, older than the cursor id ("0" = the newest), one page. */
    private List<Rec> feedPage(List<Rec> posts, String cursor, Rec viewer) {
        int before = cursor.matches("\\d+") && !cursor.equals("0") ? Integer.parseInt(cursor) : Integer.MAX_VALUE;
        List<Rec> out = new ArrayList<Rec>();
        for (int i = posts.size() - 1; i >= 0 && out.size() < FEED_PAGE; i--) {
            if (posts.get(i).n("id") < before) out.add(item(posts.get(i), viewer));
        }
        return out;
    }

    private void notice(String toUid, Rec from, String type, String brief, String content) {
        if (toUid.equals(from.s("id"))) return;
        store.insert("feed_notices", "id", Rec.of("to_uid", toUid, "src_uid", from.s("id"), "type", type,
                "src_brief", brief(brief), "content", content, "created_at", Store.now(), "read", "0"));
    }

    Object feed(String action, StubServer.Req r) {
        Rec u = store.user(r.p(action.equals("detail") ? "token" : "loginToken"));
        if (action.equals("list")) {
            String topic = r.p("topic_id");
            List<Rec> posts = topic.isEmpty() || topic.equals("0") ? store.t("posts") : store.where("posts", "topic_id", topic);
            return ok(feedPage(posts, r.p("id"), u));
        }
        if (action.equals("topics")) {
            List<Rec> out = new ArrayList<Rec>();
            for (Rec t : store.t("topics")) out.add(Rec.of("id", t.n("id"), "name", t.s("name"), "banner", t.s("banner")));
            return ok(out);
        }
        if (action.equals("detail")) {
            Rec post = store.find("posts", "id", r.p("id"));
            return post == null ? fail(1, "动态不存在", null) : ok(item(post, u));
        }
        if (action.equals("noticeSummary") || action.equals("notices")) {
            List<Rec> rows = new ArrayList<Rec>();
            if (u == null) return fail(1, "请先登录", Rec.of("total", "0", "list", rows));
            List<Rec> mine = store.where("feed_notices", "to_uid", u.s("id"));
            Collections.reverse(mine);
            for (Rec n : mine) {
                if (action.equals("noticeSummary") && n.s("read").equals("1")) continue;
                Rec src = author(n.s("src_uid"));
                Rec row = n.pick("id", "type", "src_brief", "content", "created_at");
                row.put("src_uname", src.s("name"));
                row.put("src_uavatar", src.s("img"));
                rows.add(row);
                if (action.equals("notices")) n.put("read", "1");
            }
            return ok(action.equals("notices") ? Rec.of("list", rows) : Rec.of("total", String.valueOf(rows.size()), "list", rows));
        }
        if (action.equals("comment")) {
            if (u == null) return fail(3001, "请先登录", Rec.of("", "请先登录"));
            String text = r.p("content").trim();
            if (text.isEmpty()) return fail(3001, "评论内容不能为空", Rec.of("", "评论内容不能为空"));
            Rec post = store.find("posts", "id", r.p("cid"));
            if (post == null) return fail(3001, "动态不存在", Rec.of("", "动态不存在"));
            Rec parent = null;
            List<Object> chain = new ArrayList<Object>();
            if (!r.p("ref_id").isEmpty()) {
                parent = store.find("feed_comments", "id", r.p("ref_id"));
                if (parent == null || !parent.s("post_id").equals(post.s("id"))) {
                    return fail(3001, "回复的评论不存在", Rec.of("", "回复的评论不存在"));
                }
                chain.addAll(parent.list("ancestors"));
                chain.add(parent.s("id"));
            }
            Rec c = store.insert("feed_comments", "id", Rec.of("post_id", post.s("id"), "uid", u.s("id"), "content", text,
                    "ref_id", parent == null ? "" : parent.s("id"), "ancestors", chain, "created_at", Store.now()));
            if (parent == null) notice(post.s("uid"), u, "2", post.s("content"), text);
            else notice(parent.s("uid"), u, "3", parent.s("content"), text);
            return ok(Rec.of("res", "ok", "id", c.s("id")));
        }
        if (u == null) return fail(1, "请先登录", Rec.of("res", "请先登录"));
        if (action.equals("mine")) return ok(feedPage(store.where("posts", "uid", u.s("id")), r.p("id"), u));
        if (action.equals("publish")) {
            String text = r.p("content").trim();
            List<Rec> images = new ArrayList<Rec>();
            for (String url : r.p("images").split(",")) if (url.trim().startsWith("http")) images.add(Rec.of("url", url.trim()));
            if (text.isEmpty() && images.isEmpty()) return fail(1, "请输入内容", Rec.of("res", "请输入内容"));
            String topic = r.p("topic_id").isEmpty() ? "0" : r.p("topic_id");
            if (!topic.equals("0") && store.find("topics", "id", topic) == null) return fail(1, "话题不存在", Rec.of("res", "话题不存在"));
            Rec post = store.insert("posts", "id", Rec.of("uid", u.s("id"), "topic_id", topic, "content", text,
                    "images", images, "created_at", Store.now()));
            return ok(Rec.of("res", "ok", "id", post.s("id")));
        }
        Rec post = store.find("posts", "id", r.p(action.equals("delete") ? "fid" : "cid"));
        if (post == null) return fail(1, "动态不存在", Rec.of("res", "动态不存在"));
        if (action.equals("delete")) {
            if (!post.s("uid").equals(u.s("id"))) return fail(1, "只能删除自己的动态", Rec.of("res", "只能删除自己的动态"));
            store.t("posts").remove(post);
            store.t("feed_likes").removeAll(store.where("feed_likes", "post_id", post.s("id")));
            store.t("feed_comments").removeAll(store.where("feed_comments", "post_id", post.s("id")));
            return ok(Rec.of("res", "ok"));
        }
        if (action.equals("like")) {
            for (Rec l : store.where("feed_likes", "post_id", post.s("id"))) {
                if (l.s("uid").equals(u.s("id"))) return fail(1, "请勿重复点赞", Rec.of("res", "请勿重复点赞"));
            }
            store.t("feed_likes").add(Rec.of("post_id", post.s("id"), "uid", u.s("id")));
            notice(post.s("uid"), u, "1", post.s("content"), "");
            return ok(Rec.of("res", "ok"));
        }
        return fail(404, "no such call: " + action, null);
    }

    // ---- article comments and likes (uuid "news-<contentid>") ----

    Object comment(String action, StubServer.Req r) {
        String uuid = r.p("uuid");
        if (action.equals("list")) {
            List<Rec> all = store.where("comments", "uuid", uuid);
            Collections.reverse(all);
            List<Integer> order = new ArrayList<Integer>();
            Rec map = new Rec(), rel = new Rec();
            for (Rec c : page(all, r.i("page", 1), r.i("pageNum", 10))) {
                order.add(c.n("id"));
                map.put(c.s("id"), commentView(store, c));
                if (c.list("ancestors").isEmpty()) continue;
                rel.put(c.s("id"), ints(c.list("ancestors")));
                for (Object a : c.list("ancestors")) {
                    Rec p = store.find("comments", "id", String.valueOf(a));
                    if (p != null) map.put(p.s("id"), commentView(store, p));
                }
            }
            return ok(Rec.of("total", String.valueOf(all.size()), "curPageList", order, "content", map, "refRelation", rel));
        }
        if (action.equals("likeThread") || action.equals("likeCount")) {
            List<Rec> likes = store.where("article_likes", "uuid", uuid);
            if (action.equals("likeCount")) return ok(Rec.of("total", likes.size()));
            String uid = r.p("uid");
            String who = store.find("users", "id", uid) == null ? "ip:" + r.ip : uid;
            for (Rec l : likes) if (l.s("uid").equals(who)) return env0(0, "请勿重复点赞");
            store.t("article_likes").add(Rec.of("uuid", uuid, "uid", who));
            return env0(1, "ok");
        }
        Rec u = store.user(r.p("loginToken"));
        if (u == null) return fail(1, "请先登录", null);
        if (action.equals("post")) {
            String text = r.p("content").trim();
            if (text.isEmpty()) return fail(1, "评论内容不能为空", null);
            if (!uuid.matches("[a-z]+-\\d+") || (uuid.startsWith("news-")
                    && store.find("contents", "contentid", uuid.substring(5)) == null)) {
                return fail(1, "评论对象不存在", null);
            }
            List<Object> chain = new ArrayList<Object>();
            if (!r.p("refID").isEmpty()) {
                Rec parent = store.find("comments", "id", r.p("refID"));
                if (parent == null || !parent.s("uuid").equals(uuid)) return fail(1, "回复的评论不存在", null);
                chain.addAll(parent.list("ancestors"));
                chain.add(parent.s("id"));
            }
            Rec c = store.insert("comments", "id", Rec.of("uuid", uuid, "uid", u.s("id"), "content", text,
                    "ref_id", r.p("refID"), "ancestors", chain, "created_at", Store.now(), "ups", "0"));
            return ok(Rec.of("res", "ok", "id", c.s("id")));
        }
        if (action.equals("like")) {
            Rec c = store.find("comments", "id", r.p("cid"));
            if (c == null) return fail(1, "评论不存在", Rec.of("res", "评论不存在"));
            for (Rec l : store.where("comment_likes", "cid", c.s("id"))) {
                if (l.s("uid").equals(u.s("id"))) return fail(1, "请勿重复点赞", Rec.of("res", "请勿重复点赞"));
            }
            store.t("comment_likes").add(Rec.of("cid", c.s("id"), "uid", u.s("id")));
            c.put("ups", String.valueOf(c.n("ups") + 1));
            return ok(Rec.of("res", "ok"));
        }
        return fail(404, "no such call: " + action, null);
    }

    /** C4's reply: data is the int 1 (newly liked) or 0 (already liked). */
    private static Object env0(int data, String message) {
        return StubServer.env(0, message, false, data == 0 ? message : "", data);
    }
}
