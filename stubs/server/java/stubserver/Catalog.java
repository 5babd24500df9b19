// Part of the server replacement (see StubServer): the car catalogue, brand -> series -> model.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class Catalog {
    private static final String[] MODEL_KEYS = {"pzid", "cxid", "ppid", "name", "niankuan", "guide_price", "actual_price", "mold", "img"};
    private final Store store;

    Catalog(StubServer server) {
        this.store = server.store;
    }

    /** A series record (K3/K4/K5/K6/K11): both price keys, the brand as brands and pinpai_info. */
    private Rec series(Rec s) {
        Rec v = s.pick("cxid", "ppid", "name", "pinyin", "type", "focus", "detail", "cron_xhlc", "actual_price", "act_price",
                "min_price", "max_price");
        Rec b = store.find("brands", "ppid", s.s("ppid"));
        Rec brand = b == null ? Rec.of("ppid", "", "name", "", "logo", "") : b.pick("ppid", "name", "logo");
        v.put("brands", brand);
        v.put("pinpai_info", brand);
        return v;
    }

    /** A series by numeric id or by pinyin slug. */
    Rec findSeries(String idOrPinyin) {
        Rec s = store.find("series", "cxid", idOrPinyin);
        return s != null ? s : store.find("series", "pinyin", idOrPinyin.toLowerCase());
    }

    private List<Rec> models(String cxid) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec m : store.where("models", "cxid", cxid)) out.add(m.pick(MODEL_KEYS));
        return out;
    }

    Object handle(String action, StubServer.Req r) {
        if (action.equals("brands")) {
            if (!r.p("type").equals("brand")) return fail(1, "参数错误", null);
            List<Rec> out = new ArrayList<Rec>();
            for (Rec b : store.t("brands")) out.add(b.pick("ppid", "name", "logo"));
            return ok(out);
        }
        if (action.equals("seriesList")) {
            if (!r.p("type").equals("series")) return fail(1, "参数错误", null);
            List<Rec> out = new ArrayList<Rec>();
            for (Rec s : store.where("series", "ppid", r.p("ppid"))) out.add(series(s));
            return ok(out);
        }
        if (action.equals("spec") || action.equals("colors")) {
            Rec m = store.find("models", "pzid", r.p("pzid"));
            if (m == null) return fail(1, "车型不存在", null);
            if (action.equals("colors")) {
                List<Rec> out = new ArrayList<Rec>();
                for (Rec c : store.where("colors", "pzid", m.s("pzid"))) out.add(c.pick("cid", "pzid", "name", "value"));
                return ok(out);
            }
            Rec jiben = new Rec();
            for (String k : m.keySet()) if (!(m.get(k) instanceof Rec)) jiben.put(k, m.s(k));
            Rec canshu = m.rec("canshu").pick(m.rec("canshu").keySet().toArray(new String[0]));
            canshu.putAll(m.pick("pzid", "cxid", "ppid", "niankuan"));
            List<Rec> head = new ArrayList<Rec>();
            for (Rec p : store.where("photos", "cxid", m.s("cxid"))) {
                if (p.s("show_type").equals("1")) head.add(p.pick("pid", "cxid", "pzid", "show_type", "img"));
            }
            return ok(Rec.of("jiben", jiben, "canshu", canshu, "anquan", m.rec("anquan"), "zhuangshi", m.rec("zhuangshi"),
                    "head_photo", head));
        }
        Rec s = findSeries(r.p(action.equals("seriesInfo") || action.equals("series") ? "seriesid"
                : action.equals("seriesByPinyin") ? "seriesname" : "cxid"));
        Rec model = store.find("models", "pzid", r.p("pzid"));
        if (s == null && action.equals("photos") && model != null) s = store.find("series", "cxid", model.s("cxid"));
        // an unknown series is a missing resource (HTTP 404 -> the client's onError), an unknown series of a list call an app error
        if (s == null) return action.startsWith("series") ? new StubServer.Raw(404, "text/plain", new byte[0]) : fail(1, "车系不存在", null);
        if (action.equals("seriesInfo") || action.equals("series") || action.equals("seriesByPinyin")) return ok(series(s));
        if (action.equals("specsOfSeries")) return ok(models(s.s("cxid")));
        if (action.equals("models")) return r.p("type").equals("model") ? ok(models(s.s("cxid"))) : fail(1, "参数错误", null);
        if (action.equals("competitors")) {
            List<Rec> out = new ArrayList<Rec>();
            for (Object id : s.list("competitors")) {
                Rec c = store.find("series", "cxid", String.valueOf(id));
                if (c != null) out.add(series(c));
            }
            return ok(out);
        }
        if (action.equals("dealers")) {
            List<Rec> out = new ArrayList<Rec>();
            for (Rec d : store.t("dealers")) {
                if (d.list("cxids").contains(s.s("cxid")) && (r.p("city").isEmpty() || d.s("city").equals(r.p("city")))) {
                    out.add(d.pick("jxsid", "jxsm", "city"));
                }
            }
            return ok(out);
        }
        if (action.equals("photoIndex")) {
            List<Rec> out = new ArrayList<Rec>();
            for (String st : new String[]{"1", "2", "3", "4", "5", "6"}) {
                List<Rec> photos = new ArrayList<Rec>();
                String name = "";
                for (Rec p : store.where("photos", "cxid", s.s("cxid"))) {
                    if (p.s("show_type").equals(st)) {
                        photos.add(p.pick("pid", "cxid", "pzid", "img"));
                        name = p.s("type_name");
                    }
                }
                if (!photos.isEmpty()) out.add(Rec.of("show_type", st, "type_name", name, "photo_data", photos));
            }
            return ok(out);
        }
        if (action.equals("photos")) {
            List<Rec> photos = new ArrayList<Rec>();
            for (Rec p : store.where("photos", "cxid", s.s("cxid"))) {
                if (p.s("show_type").equals(r.p("show_type"))) photos.add(Rec.of("pid", p.s("pid"), "url", p.s("img")));
            }
            return ok(Rec.of("count", String.valueOf(photos.size()), "list", Rec.of(r.p("show_type"), photos)));
        }
        return fail(404, "no such call: " + action, null);
    }
}
