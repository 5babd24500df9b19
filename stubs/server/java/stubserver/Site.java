// Part of the server replacement (see StubServer): the app's own web pages that its WebViews load (the car
// portal, a brand, a series' overview and tabs, subsidies, deals, search, a model's prices, the user agreement),
// as plain HTML from the store in the /h5/ style. Their links follow the patterns the app's WebViewClients route:
// /chexi/<pinyin> a series, /pinpai/<ppid> a brand, ?type=news|video|roadtest&contentid=N
// an article, ?cxid=N&pzid=N a model, ?type=T&cxid=N&pzid=N its photos, ?fid=N&tid=N a thread.
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Site {
    static final List<String> HOSTS = Arrays.asList("car.portal.example", "car.example", "car.autosite.example",
            "car.app-site.example", "car.carportal.example", "shop.example", "search.diandong.com", "car.shop.example",
            "m.carsite.example");
    private final Store store;
    private final Catalog catalog;
    private final Mall mall;

    Site(StubServer server) {
        store = server.store;
        catalog = server.catalog;
        mall = server.mall;
    }

    /** The page of a path: "/", /pinpai/P, /chexi/S, /chexi/<tab>/S, /duibi/chexi/S, /subsidy/S, /activity/[index/N/],
     *  /activity/detail/R, /zonghe/?words=W, /counter/fullcounter/M, /city/, /licence/; 404 for an unknown one. */
    Object page(StubServer.Req r) throws IOException {
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/+");
        String base = "http://" + r.host, kind = seg[0], id = seg[seg.length - 1], title = null;
        StringBuilder b = new StringBuilder();
        Rec s = seg.length > 1 ? catalog.findSeries(id) : null;
        if (kind.isEmpty()) {
            title = "找车";
            for (Rec x : store.t("brands")) {
                b.append(a(base + "/pinpai/" + x.s("ppid"), "<b>" + x.s("name") + "</b>"));
                for (Rec y : store.where("series", "ppid", x.s("ppid"))) {
                    b.append(a(base + "/chexi/" + y.s("pinyin"), y.s("name") + " " + y.s("min_price") + "-" + y.s("max_price") + "万"));
                }
            }
            b.append("<h2>优惠车型</h2>");
            for (Rec x : store.t("rules")) if (Mall.active(x, "")) b.append(model(store.find("models", "pzid", x.s("pzid")), x.s("name")));
            b.append("<h2>资讯</h2>");
            for (String type : new String[]{"news", "video"}) {
                List<Rec> latest = store.where("contents", "type", type);
                for (Rec c : latest.subList(0, Math.min(3, latest.size()))) b.append(article(c));
            }
            b.append(LICENCE);
        } else if (kind.equals("pinpai") && store.find("brands", "ppid", id) != null) {
            title = store.find("brands", "ppid", id).s("name");
            for (Rec y : store.where("series", "ppid", id)) {
                b.append(a(base + "/chexi/" + y.s("pinyin"), "<b>" + y.s("name") + "</b>")).append(models(y.s("cxid"))).append(threads(y.s("cxid")));
            }
            b.append("<h2>其他品牌</h2>");
            for (Rec x : store.t("brands")) if (!x.s("ppid").equals(id)) b.append(a(base + "/pinpai/" + x.s("ppid"), x.s("name")));
            b.append(LICENCE);
        } else if (kind.equals("chexi") && seg.length == 2 && s != null) {
            String cxid = s.s("cxid");
            title = store.find("brands", "ppid", s.s("ppid")).s("name") + " " + s.s("name");
            b.append(s.s("detail")).append("<p>").append(s.s("min_price")).append("-").append(s.s("max_price"))
                    .append("万 续航").append(s.s("cron_xhlc")).append("公里</p>").append(a(base + "/city/", "切换城市"))
                    .append(a(base + "/subsidy/" + cxid, "补贴")).append("<h2>车型</h2>").append(models(cxid));
            Rec p = store.find("photos", "cxid", cxid);
            if (p != null) b.append(photo(p, "图片"));
            b.append("<h2>文章</h2>").append(articles(cxid, "news", "video", "test")).append("<h2>论坛</h2>").append(threads(cxid));
            b.append("<h2>竞品</h2>");
            for (Object c : s.list("competitors")) {
                Rec y = store.find("series", "cxid", String.valueOf(c));
                if (y != null) b.append(a(base + "/chexi/" + y.s("pinyin"), y.s("name")));
            }
        } else if ((kind.equals("chexi") || kind.equals("duibi")) && seg.length == 3 && s != null) {
            String cxid = s.s("cxid"), tab = kind.equals("duibi") ? kind : seg[1];
            title = s.s("name");
            if (tab.equals("wenzhang")) b.append(articles(cxid, "news"));
            else if (tab.equals("shipin")) b.append(articles(cxid, "video"));
            else if (tab.equals("pingce")) b.append(articles(cxid, "test"));
            else if (tab.equals("bbs")) b.append(threads(cxid));
            else if (tab.equals("pinglun")) {
                for (Rec c : store.t("comments")) {
                    Rec art = store.find("contents", "contentid", c.s("uuid").replace("news-", ""));
                    if (art != null && art.s("series").equals(cxid) && art.s("type").matches("news|video")) {
                        b.append("<p>").append(Social.commentView(store, c).s("uname")).append("：").append(c.s("content"))
                                .append("</p>").append(article(art));
                    }
                }
            } else if (tab.equals("tupian")) {
                for (Rec p : store.where("photos", "cxid", cxid)) b.append(photo(p, "<img src=\"" + p.s("img") + "\"> " + p.s("type_name")));
                b.append(a(base + "/chexi/" + s.s("pinyin"), s.s("name") + " 综述"));
            } else if (tab.equals("duibi")) {
                for (Rec x : store.where("models", "cxid", cxid)) {
                    Rec c = x.rec("canshu");
                    b.append(model(x, "续航" + c.s("xhlc") + "公里 电池" + c.s("dcrl") + "kWh 功率" + c.s("zhzdgl") + "kW"));
                }
            } else title = null;
        } else if (kind.equals("subsidy") && s != null) {
            Matcher city = Pattern.compile("cityId=(\\d+)").matcher(r.header("cookie"));
            String cityId = city.find() ? city.group(1) : "";
            title = s.s("name") + " 补贴";
            for (Rec x : store.where("models", "cxid", s.s("cxid"))) b.append(model(x, "补贴" + mall.subsidy(x.s("pzid"), cityId) + "万"));
        } else if (kind.equals("activity") && !r.path.contains("/detail/")) {
            title = "优惠";
            for (Rec x : store.t("rules")) {
                if (Mall.active(x, "")) b.append(a(base + "/activity/detail/" + x.s("prid"), x.s("name") + " " + x.s("preferential")));
            }
            if (seg.length == 1) b.append(a(base + "/activity/index/1/", "全部活动"));
        } else if (kind.equals("activity") && store.find("rules", "prid", id) != null) {
            Rec rule = store.find("rules", "prid", id), y = store.find("series", "cxid", rule.s("cxid"));
            Rec x = store.find("brands", "ppid", y.s("ppid"));
            String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(rule.s("end_time"))));
            title = rule.s("name");
            b.append("<p>").append(rule.s("preferential")).append("，活动价").append(rule.s("rule_price")).append("万，订金")
                    .append(rule.s("pay_amount")).append("元，截止").append(end).append("</p>")
                    .append(model(store.find("models", "pzid", rule.s("pzid")), "")).append(a(base + "/pinpai/" + x.s("ppid"), x.s("name")))
                    .append(a(base + "/chexi/" + y.s("pinyin"), y.s("name"))).append(articles(y.s("cxid"), "news", "video"));
        } else if (kind.equals("zonghe")) {
            String w = r.p("words").trim().toLowerCase();
            title = "搜索：" + r.p("words");
            for (Rec x : store.t("brands")) if (has(x.s("name"), w)) b.append(a(base + "/pinpai/" + x.s("ppid"), x.s("name")));
            for (Rec x : store.t("series")) if (has(x.s("name"), w)) b.append(a(base + "/chexi/" + x.s("pinyin"), x.s("name")));
            for (Rec x : store.t("models")) {
                String name = store.find("series", "cxid", x.s("cxid")).s("name");
                if (has(name + " " + x.s("name"), w)) b.append(model(x, name));
            }
            for (Rec x : store.t("contents")) if (has(x.s("title"), w) && x.s("type").matches("news|video")) b.append(article(x));
            b.append("<h2>热门搜索</h2>");
            for (Object x : store.seed.list("hot_words")) b.append(a(base + "/zonghe/?words=" + x + "&fromApp=1", String.valueOf(x)));
        } else if (kind.equals("counter") && store.find("models", "pzid", id) != null) {
            Rec m = store.find("models", "pzid", id), y = store.find("series", "cxid", m.s("cxid"));
            title = store.find("brands", "ppid", y.s("ppid")).s("name") + " " + y.s("name") + " " + m.s("niankuan") + "款 " + m.s("name");
            b.append("<p>指导价 ").append(m.s("guide_price")).append("万</p><p>成交价 ").append(m.s("actual_price")).append("万</p>");
            for (Rec x : store.where("rules", "pzid", id)) {
                if (Mall.active(x, "")) b.append("<p>").append(x.s("name")).append(" 活动价 ").append(x.s("rule_price")).append("万</p>");
            }
            b.append(model(m, "")).append(a(base + "/chexi/" + y.s("pinyin"), y.s("name")));
        } else if (kind.equals("city")) {
            title = "切换城市"; // the series overview loads it behind the city picker it opens
        } else if (kind.equals("licence")) {
            List<Object> lines = store.seed.list("licence");
            title = String.valueOf(lines.get(0));
            for (Object x : lines.subList(1, lines.size())) b.append("<p>").append(x).append("</p>");
        }
        return Content.html(title, b.toString());
    }

    /** Whether a name holds the (lower-case) search words; empty words match nothing. */
    private static boolean has(String name, String words) {
        return !words.isEmpty() && name.toLowerCase().contains(words);
    }

    /** The footer of the portal and brand pages: the user agreement. */
    private static final String LICENCE = a("http://m.carsite.example/licence/", "用户协议");

    private static String a(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    /** A model (on its price page) with its guide price and a note. */
    private static String model(Rec m, String note) {
        return a("http://car.shop.example/counter/fullcounter/" + m.s("pzid") + "?cxid=" + m.s("cxid") + "&pzid=" + m.s("pzid"),
                m.s("niankuan") + "款 " + m.s("name") + " 指导价" + m.s("guide_price") + "万 " + note);
    }

    private String models(String cxid) {
        StringBuilder b = new StringBuilder();
        for (Rec m : store.where("models", "cxid", cxid)) b.append(model(m, ""));
        return b.toString();
    }

    /** A photo's link to the gallery: its show type, series and model. */
    private static String photo(Rec p, String text) {
        return a("http://car.autosite.example/chexi/tupian/" + p.s("cxid") + "?type=" + p.s("show_type") + "&cxid=" + p.s("cxid")
                + "&pzid=" + p.s("pzid"), text);
    }

    /** An article (on its H5 page): a review (type test) is linked as roadtest. */
    private static String article(Rec c) {
        String type = c.s("type").equals("test") ? "roadtest" : c.s("type");
        return a(c.s("url_mobile") + "?type=" + type + "&contentid=" + c.s("contentid"), c.s("title"));
    }

    private String articles(String cxid, String... types) {
        StringBuilder b = new StringBuilder();
        for (Rec c : store.t("contents")) if (c.s("series").equals(cxid) && Arrays.asList(types).contains(c.s("type"))) b.append(article(c));
        return b.toString();
    }

    private String threads(String cxid) {
        StringBuilder b = new StringBuilder();
        for (Rec t : store.where("threads", "cxid", cxid)) {
            b.append(a("http://bbs.stub.example/h5/thread/" + t.s("tid") + "?fid=" + t.s("fid") + "&tid=" + t.s("tid"), t.s("subject")));
        }
        return b.toString();
    }
}
