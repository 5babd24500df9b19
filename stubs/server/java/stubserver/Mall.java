// Part of the server replacement (see StubServer): promotions, orders, test drives, vouchers, prizes
// and the payment signing: the server signs the order fields with its own key and
// the notify URLs (/pay/weixinAppNotify, /pay/aliyunAppNotify) mark a signed order paid.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class Mall {
    static final String PAY_KEY = "diandong-pay-key";
    static final String WX_APPID = "YOUR_WECHAT_APP_ID";
    private final Store store;

    Mall(StubServer server) {
        this.store = server.store;
    }

    /** A promotion rule runs until its end_time (epoch ms) in the cities it lists. */
    static boolean active(Rec rule, String city) {
        return Long.parseLong(rule.s("end_time")) > System.currentTimeMillis()
                && (city.isEmpty() || rule.list("cities").contains(city));
    }

    /** A model's subsidy in a city (万), "0" where it has none. */
    String subsidy(String pzid, String city) {
        for (Rec s : store.where("subsidies", "pzid", pzid)) if (s.s("city").equals(city)) return s.s("amount");
        return "0";
    }

    private Object bad(String message) {
        return fail(1001, message, Rec.of("message", message));
    }

    private static boolean mobile(String m) {
        return m.trim().matches("1\\d{10}");
    }

    private static Rec order(Rec o) {
        return o.pick("oid", "order_status", "c_name", "pz_name", "final_total_fee", "total_fee", "focus", "time", "nickname", "name",
                "mobile", "pzid", "cxid", "prid", "pay_end_time", "invoice_status", "ctime");
    }

    /** WeChat-style sign: md5 of the sorted k=v pairs + "&key=" + the server key, upper case. */
    static String wxSign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return Store.md5(sb.append("key=").append(PAY_KEY).toString()).toUpperCase();
    }

    /** Alipay-style sign of an order string: base64 HMAC-SHA256 with the server key. */
    static String aliSign(String para) {
        try {
            // Alipay signs app order strings with the merchant's RSA private key (sign_type RSA or
            // RSA2) and checks them with the matching public key; this stub instead returns a
            // Base64 HMAC-SHA256 of the string under the shared PAY_KEY.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_KEY.getBytes("UTF-8"), "HmacSHA256"));
            return java.util.Base64.getEncoder().encodeToString(mac.doFinal(para.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Object handle(String action, StubServer.Req r) throws ParseException {
        for (Rec o : store.t("orders")) {
            // an unpaid order past its pay_end_time (epoch s) has expired
            if (o.s("order_status").equals("2") && Long.parseLong(o.s("pay_end_time")) * 1000 < System.currentTimeMillis()) o.put("order_status", "6");
        }
        int page = r.i("page", 1), size = r.i("pageNum", r.i("limit", 10));
        if (action.equals("mall/activeRules")) {
            List<Rec> out = new ArrayList<Rec>();
            for (Rec rule : store.where("rules", "pzid", r.p("pzid"))) {
                if (active(rule, r.p("city"))) {
                    out.add(rule.pick("prid", "pzid", "cxid", "name", "pay_amount", "rule_price", "preferential", "img", "end_time"));
                }
            }
            return ok(out);
        }
        if (action.equals("mall/subsidy")) return ok(Rec.of(r.p("pzid"), subsidy(r.p("pzid"), r.p("city"))));
        if (action.equals("mall/guide")) return ok(store.seed.get("mall_guide"));
        if (action.equals("mall/service")) return ok(store.seed.get("service"));
        if (action.equals("mall/refundReasons")) return ok(store.seed.get("refund_reasons"));
        if (action.equals("mall/dealsOfSeries")) {
            List<Rec> deals = new ArrayList<Rec>();
            for (Rec o : store.where("orders", "cxid", r.p("cxid"))) {
                if (o.s("order_status").equals("1")) deals.add(0, o.pick("nickname", "pz_name", "total_fee", "ctime"));
            }
            return ok(Rec.of("total", String.valueOf(deals.size()), "list", page(deals, page, size)));
        }
        if (action.equals("mall/reserve")) {
            Rec m = store.find("models", "pzid", r.p("pzid"));
            if (m == null || !m.s("cxid").equals(r.p("cxid"))) return fail(1, "车型不存在", null);
            if (r.p("name").trim().isEmpty()) return fail(1, "请填写姓名", null);
            if (!mobile(r.p("mobile"))) return fail(1, "请填写正确的手机号", null);
            Rec res = store.insert("reservations", "id", Rec.of("pzid", r.p("pzid"), "cxid", r.p("cxid"), "name", r.p("name").trim(),
                    "mobile", r.p("mobile").trim(), "pid", r.p("pid"), "created", Store.now()));
            return ok(Rec.of("res", "ok", "id", res.s("id")));
        }
        if (action.equals("mall/testDrive")) return testDrive(r);
        if (action.startsWith("pay/")) return pay(action, r);

        Rec u = store.user(r.p("loginToken"));
        if (u == null) {
            return action.equals("mall/voucherActivate") ? fail(1, "请先登录", null) : fail(1002, "请先登录", Rec.of("message", "请先登录"));
        }
        if (action.equals("mall/orders") || action.equals("mall/order")) {
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec o : store.where("orders", "uid", u.s("id"))) {
                if (action.equals("mall/orders") || o.s("oid").equals(r.p("oid"))) rows.add(0, order(o));
            }
            if (action.equals("mall/order") && rows.isEmpty()) return fail(1, "订单不存在", null);
            return ok(Rec.of("list", page(rows, page, size)));
        }
        if (action.equals("mall/testDrives")) {
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec d : store.where("test_drives", "mobile", u.s("mobile"))) {
                Rec s = store.find("series", "cxid", d.s("cxid"));
                Rec row = d.pick("id", "drive_date", "drive_time", "drive_dealername", "pick_up", "addr");
                row.put("chexi_data", s == null ? Rec.of("focus", "", "name", "") : s.pick("focus", "name"));
                rows.add(0, row);
            }
            return ok(Rec.of("lists", page(rows, page, size)));
        }
        if (action.equals("mall/vouchers")) {
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec v : store.where("vouchers", "uid", u.s("id"))) {
                Rec row = v.pick("id", "code", "name", "money", "is_used", "createtime", "valid_end");
                if (row.s("is_used").equals("0") && expired(v)) row.put("is_used", "2");
                rows.add(0, row);
            }
            return ok(Rec.of("list", page(rows, page, size)));
        }
        if (action.equals("mall/voucherActivate")) {
            Rec v = store.find("vouchers", "code", r.p("code").trim().toUpperCase());
            if (v == null) return fail(1, "激活码无效", null);
            if (v.s("uid").equals(u.s("id"))) return fail(1, "该代金券已激活", null);
            if (!v.s("uid").isEmpty() || !v.s("is_used").equals("0")) return fail(1, "该代金券已被使用", null);
            if (expired(v)) return fail(1, "该代金券已过期", null);
            v.put("uid", u.s("id"));
            v.put("createtime", Store.nowSeconds());
            return StubServer.env(0, "激活成功", false, "激活成功", new Rec());
        }
        if (action.equals("mall/prizes")) {
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec p : store.where("prizes", "uid", u.s("id"))) {
                rows.add(Rec.of("id", p.s("id"), "mobile", p.s("mobile"), "award_data", p.rec("award"), "project_data", p.rec("project")));
            }
            return ok(Rec.of("list", page(rows, page, size)));
        }
        if (action.equals("mall/ruleOrder")) return ruleOrder(u, r);
        if (action.equals("mall/order/cancel") || action.equals("mall/order/refund")) {
            Rec o = store.find("orders", "oid", r.p("oid"));
            if (o == null || !o.s("uid").equals(u.s("id"))) return fail(1, "订单不存在", null);
            boolean cancel = action.endsWith("cancel");
            if (!o.s("order_status").equals(cancel ? "2" : "1")) return fail(1, "订单状态已改变", null);
            o.put("order_status", cancel ? "3" : "4");
            if (!cancel) {
                o.put("refund_reason", r.p("yuanyin"));
                o.put("refund_type", r.p("type"));
            }
            return ok(Rec.of("res", "ok"));
        }
        return fail(404, "no such call: " + action, null);
    }

    private static boolean expired(Rec v) {
        return !v.s("valid_end").isEmpty() && Long.parseLong(v.s("valid_end")) * 1000 < System.currentTimeMillis();
    }

    private Object testDrive(StubServer.Req r) throws ParseException {
        if (r.p("name").trim().isEmpty()) return bad("请填写姓名");
        if (!mobile(r.p("mobile"))) return bad("请填写正确的手机号");
        Rec s = store.find("series", "cxid", r.p("cxid"));
        Rec m = store.find("models", "pzid", r.p("pzid"));
        if (s == null || !s.s("ppid").equals(r.p("brand")) || (m != null && !m.s("cxid").equals(s.s("cxid")))) return bad("请选择车型");
        if (!r.p("city").matches("\\d{4}") || !r.p("city").startsWith(r.p("province"))) return bad("请选择城市");
        Rec dealer = store.find("dealers", "jxsid", r.p("jxsid"));
        if (!r.p("jxsid").isEmpty() && (dealer == null || !dealer.s("city").equals(r.p("city")) || !dealer.list("cxids").contains(s.s("cxid")))) {
            return bad("请选择经销商");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setLenient(false);
        if (!r.p("drive_date").matches("\\d{4}-\\d{2}-\\d{2}")
                || day.parse(r.p("drive_date")).before(day.parse(day.format(new Date())))) {
            return bad("请选择正确的试驾日期");
        }
        if (!r.p("drive_time").matches("\\d{1,2}") || Integer.parseInt(r.p("drive_time")) > 23) return bad("请选择试驾时间");
        if (r.p("pick_up").equals("1") && r.p("addr").trim().isEmpty()) return bad("请填写上门接送地址");
        for (Rec d : store.where("test_drives", "mobile", r.p("mobile").trim())) {
            if (d.s("cxid").equals(s.s("cxid")) && d.s("drive_date").equals(r.p("drive_date"))) return bad("您已预约过该车型的试驾");
        }
        Rec d = store.insert("test_drives", "id", Rec.of("brand", r.p("brand"), "cxid", s.s("cxid"), "pzid", r.p("pzid"),
                "name", r.p("name").trim(), "mobile", r.p("mobile").trim(), "province", r.p("province"), "city", r.p("city"),
                "jxsid", r.p("jxsid"), "drive_dealername", dealer == null ? "" : dealer.s("jxsm"), "drive_date", r.p("drive_date"),
                "drive_time", r.p("drive_time"), "pick_up", r.p("pick_up"), "addr", r.p("addr"), "created", Store.now()));
        return ok(Rec.of("res", "ok", "id", d.s("id")));
    }

    private Object ruleOrder(Rec u, StubServer.Req r) {
        Rec rule = store.find("rules", "prid", r.p("prid"));
        if (rule == null || !rule.s("pzid").equals(r.p("pzid")) || !active(rule, "")) return bad("活动已结束");
        if (r.p("name").trim().isEmpty()) return bad("请填写姓名");
        if (!mobile(r.p("mobile"))) return bad("请填写正确的手机号");
        Rec voucher = null;
        if (!r.p("did").isEmpty()) {
            voucher = store.find("vouchers", "id", r.p("did"));
            if (voucher == null || !voucher.s("uid").equals(u.s("id")) || !voucher.s("is_used").equals("0") || expired(voucher)) {
                return bad("代金券不可用");
            }
            voucher.put("is_used", "1");
        }
        Rec m = store.find("models", "pzid", rule.s("pzid"));
        Rec s = store.find("series", "cxid", rule.s("cxid"));
        long now = System.currentTimeMillis() / 1000;
        Rec o = store.insert("orders", "oid", Rec.of("uid", u.s("id"), "pzid", rule.s("pzid"), "cxid", rule.s("cxid"), "prid", rule.s("prid"),
                "colorid", r.p("colorid"), "c_name", s == null ? "" : s.s("name"), "pz_name", m == null ? "" : m.s("niankuan") + "款 " + m.s("name"),
                "nickname", u.s("name"), "name", r.p("name").trim(), "mobile", r.p("mobile").trim(), "focus", m == null ? "" : m.s("img"),
                "total_fee", rule.s("pay_amount"), "final_total_fee", rule.s("pay_amount"),
                "order_status", "2", "time", String.valueOf(now),
                "ctime", Store.now().substring(0, 16), "pay_end_time", String.valueOf(now + 1800), "invoice_status", "0",
                "did", voucher == null ? "" : voucher.s("id")));
        return ok(Rec.of("oid", o.s("oid"), "time", o.s("ctime"), "total_fee", o.s("total_fee")));
    }

    private Object pay(String action, StubServer.Req r) {
        if (action.equals("pay/wxSign")) {
            Rec o = store.find("orders", "oid", r.p("out_trade_no"));
            if (o == null || !o.s("order_status").equals("2")) return fail(1, "订单不存在或已支付", null);
            if (Math.round(Double.parseDouble(o.s("final_total_fee")) * 100) != r.i("total_fee", -1)) return fail(1, "订单金额不符", null);
            Map<String, String> req = new TreeMap<String, String>();
            req.put("appid", WX_APPID);
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + Store.hex(14));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", Store.hex(8));
            req.put("timestamp", Store.nowSeconds());
            req.put("sign", wxSign(req));
            store.t("payments").add(Rec.of("oid", o.s("oid"), "channel", "wx", "prepayid", req.get("prepayid"), "amount", r.p("total_fee")));
            return ok(Rec.of("appid", req.get("appid"), "partnerid", req.get("partnerid"), "prepayid", req.get("prepayid"),
                    "package", req.get("package"), "noncestr", req.get("noncestr"), "timestamp", req.get("timestamp"), "sign", req.get("sign")));
        }
        if (action.equals("pay/aliSign")) {
            Rec o = store.find("orders", "oid", r.p("out_trade_no"));
            String para = r.p("para_string");
            if (o == null || !o.s("order_status").equals("2") || !para.contains("out_trade_no=\"" + o.s("oid") + "\"")) {
                return fail(1, "订单不存在或已支付", "");
            }
            store.t("payments").add(Rec.of("oid", o.s("oid"), "channel", "ali", "amount", o.s("final_total_fee")));
            return ok(aliSign(para));
        }
        // provider notify (pay/weixinAppNotify, pay/aliyunAppNotify): out_trade_no + sign over the other fields
        Rec o = store.find("orders", "oid", r.p("out_trade_no"));
        // Both notify paths are checked here with the MD5 wxSign over the request parameters and
        // answered with plain-text SUCCESS or FAIL, unlike the real services: an Alipay notify
        // carries an RSA signature and expects the plain text success in lower case, and WeChat
        // Pay expects an XML reply whose return_code is SUCCESS.
        if (o == null || !wxSign(r.p).equals(r.p("sign"))) return new StubServer.Raw(400, "text/plain", "FAIL".getBytes());
        if (o.s("order_status").equals("2")) o.put("order_status", "1");
        return new StubServer.Raw(200, "text/plain", "SUCCESS".getBytes());
    }
}
