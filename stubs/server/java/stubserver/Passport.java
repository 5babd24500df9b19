// Part of the server replacement (see StubServer): passport (captcha, SMS codes, logins, passwords)
// and the user's profile and "my ..." lists.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class Passport {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final StubServer server;
    private final Store store;

    Passport(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** md5 of the sorted {@code k=v} pairs (all but sign and appid) joined by '&', then "&key=" + the key. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (e.getKey().equals("sign") || e.getKey().equals("appid")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return Store.md5(sb.append("&key=").append(StubServer.SIGN_KEY).toString());
    }

    static boolean signed(StubServer.Req r) {
        return r.p("sign").equalsIgnoreCase(sign(r.p));
    }

    /** The captcha session id of the Cookie header ("captcha_sid=<id>", or the bare id). */
    static String sid(StubServer.Req r) {
        String c = r.header("cookie");
        for (String part : c.split(";")) {
            part = part.trim();
            if (part.startsWith("captcha_sid=")) return part.substring(12);
        }
        return c.contains("=") ? "" : c.trim();
    }

    private boolean captchaOk(StubServer.Req r) {
        String text = store.captchas.get(sid(r));
        return text != null && text.equalsIgnoreCase(r.p("captcha").trim());
    }

    Object handle(String action, StubServer.Req r) throws Exception {
        if (action.equals("captcha")) {
            String sid = sid(r);
            if (!store.captchas.containsKey(sid)) sid = Store.hex(12);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 5; i++) text.append(CAPTCHA_CHARS.charAt(Store.RANDOM.nextInt(CAPTCHA_CHARS.length())));
            store.captchas.put(sid, text.toString());
            r.setCookie = "captcha_sid=" + sid + "; Path=/";
            return new StubServer.Raw(200, "image/png", Media.captchaPng(text.toString()));
        }
        if (action.equals("captchaCheck")) {
            return captchaOk(r) ? ok(Rec.of("res", "ok")) : fail(1, "图片验证码错误", null);
        }
        String mobile = r.p("mobile").trim();
        if (action.equals("sendVerifyCode")) {
            if (!signed(r)) return fail(1, "签名错误", null);
            if (!mobile.matches("1\\d{10}")) return fail(1, "手机号格式错误", null);
            if (!captchaOk(r)) return fail(1, "图片验证码错误", null);
            String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
            store.smsCodes.put(mobile, code);
            server.outbox.send(mobile, "【电动】您的验证码是" + code + "，10分钟内有效。");
            return ok(Rec.of("res", "验证码发送成功"));
        }
        if (action.equals("loginByMobile") || action.equals("register")) {
            if (!smsOk(mobile, r.p("code"))) return loginFail(1, "手机验证码错误");
            Rec u = store.find("users", "mobile", mobile);
            if (u == null) {
                u = store.insert("users", "id", Rec.of("mobile", mobile, "email", "", "password", "",
                        "name", "手机用户" + mobile.substring(7), "img", "", "sex", "0", "self_desc", ""));
            }
            return login(u);
        }
        if (action.equals("login")) {
            String id = r.p("email").trim();
            Rec u = store.find("users", id.contains("@") ? "email" : "mobile", id);
            if (u == null || u.s("password").isEmpty() || !u.s("password").equals(Store.md5(r.p("chat_pwd")))) {
                return loginFail(1002, "用户名或密码错误");
            }
            return login(u);
        }
        if (action.equals("oauthCallback")) {
            String type = r.p("type"), uid = r.p("uid");
            if (uid.isEmpty() || !(type.equals("qq") || type.equals("weibo") || type.equals("weixin"))) {
                return loginFail(1, "授权信息错误");
            }
            Rec u = null;
            for (Rec x : store.t("users")) if (x.s("oauth").equals(type + ":" + uid)) u = x;
            if (u == null) {
                u = store.insert("users", "id", Rec.of("mobile", "", "email", "", "password", "", "name", r.p("uname"),
                        "img", r.p("uavatar"), "sex", "0", "self_desc", "", "oauth", type + ":" + uid));
            }
            return login(u);
        }
        if (action.equals("checkResetCode")) {
            Rec u = store.find("users", "mobile", mobile);
            if (u == null || !smsOk(mobile, r.p("code"))) return fail(1, "请输入正确的验证码", null);
            String t = Store.hex(16);
            store.resetTokens.put(t, u.s("id"));
            return ok(Rec.of("resetToken", t));
        }
        if (action.equals("resetByPhone")) {
            String uid = store.resetTokens.get(r.p("resetToken"));
            if (uid == null) return fail(1, "重置凭证无效", null);
            String bad = badPassword(r.p("password"), r.p("password_confirmation"));
            if (bad != null) return fail(1, bad, null);
            store.resetTokens.remove(r.p("resetToken"));
            store.find("users", "id", uid).put("password", Store.md5(r.p("password")));
            return ok(Rec.of("res", "ok"));
        }
        if (action.equals("sendResetEmail")) {
            Rec u = store.find("users", "email", r.p("email").trim());
            if (u == null || u.s("email").isEmpty()) return fail(1, "请输入正确邮箱", null);
            String t = Store.hex(8);
            store.resetTokens.put(t, u.s("id"));
            server.outbox.send(u.s("email"), "您正在找回密码，重置验证码：" + t
                    + " ，或打开 http://passport.example/reset?resetToken=" + t);
            return ok(Rec.of("res", "邮箱发送成功"));
        }
        Rec u = store.user(r.p("loginToken"));
        if (action.equals("changePassword")) {
            if (u == null) return fail(1, "请先登录", null);
            if (!u.s("password").isEmpty() && !u.s("password").equals(Store.md5(r.p("old_password")))) {
                return fail(3001, "原密码错误", Rec.of("", "原密码错误"));
            }
            String bad = badPassword(r.p("password"), r.p("password_confirmation"));
            if (bad != null) return fail(3001, bad, Rec.of("", bad));
            u.put("password", Store.md5(r.p("password")));
            return ok(Rec.of("res", "ok"));
        }
        if (action.equals("logout")) {
            if (u == null) return fail(1, "未登录", null);
            store.tokens.remove(r.p("loginToken"));
            return ok(Rec.of("res", "ok"));
        }
        return fail(404, "no such call: " + action, null);
    }

    private boolean smsOk(String mobile, String code) {
        String sent = store.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code.trim())) return false;
        store.smsCodes.remove(mobile);
        return true;
    }

    private static String badPassword(String p, String confirm) {
        if (p.length() < 6) return "密码不能少于6位";
        return p.equals(confirm) ? null : "两次输入的密码不一致";
    }

    private Object login(Rec u) {
        return loginReply(u, store.issueToken(u));
    }

    private static Object loginReply(Rec u, String token) {
        return ok(Rec.of("token", token, "user", u.pick("id", "name", "img")));
    }

    /** A refused Login: data.token and data.user are still there (U4/U5 read them unchecked). */
    private static Object loginFail(int code, String message) {
        return fail(code, message, Rec.of("token", "", "user", Rec.of("id", "", "name", "", "img", "")));
    }

    Object user(String action, StubServer.Req r) {
        String token = r.p("loginToken");
        Rec u = store.user(token);
        if (u == null) {
            if (action.equals("unreadCount")) return fail(1, "请先登录", "0");
            return action.startsWith("update") ? loginFail(1, "请先登录") : fail(1, "请先登录", null);
        }
        int page = r.i("page", 1), size = r.i("pageNum", 10);
        if (action.equals("info")) return ok(u.pick("name", "img", "mobile", "sex", "self_desc"));
        if (action.equals("updateName")) {
            String name = r.p("name").trim();
            if (name.isEmpty() || name.length() > 16) return loginFail(1, "昵称长度为1-16个字符");
            Rec other = store.find("users", "name", name);
            if (other != null && other != u) return loginFail(1, "该昵称已被使用");
            u.put("name", name);
            return loginReply(u, token);
        }
        if (action.equals("updateAvatar")) {
            if (!r.p("img").startsWith("http")) return loginFail(1, "头像地址错误");
            u.put("img", r.p("img"));
            return loginReply(u, token);
        }
        if (action.equals("updateDesc")) {
            if (r.p("self_desc").length() > 100) return loginFail(1, "描述不能超过100字");
            u.put("self_desc", r.p("self_desc"));
            return loginReply(u, token);
        }
        if (action.equals("updateSex")) {
            if (!r.p("sex").matches("[012]")) return loginFail(1, "性别错误");
            u.put("sex", r.p("sex"));
            return loginReply(u, token);
        }
        if (action.equals("ossToken")) {
            java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Rec sts = Rec.of("AccessKeyId", "STS." + Store.hex(8), "AccessKeySecret", Store.hex(16),
                    "SecurityToken", Store.hex(24), "Expiration", iso.format(new java.util.Date(System.currentTimeMillis() + 3600000)));
            store.t("sts").add(sts);
            return ok(sts);
        }
        List<Rec> mine = store.where("messages", "uid", u.s("id"));
        if (action.equals("unreadCount")) {
            int n = 0;
            for (Rec m : mine) if (!m.s("read").equals("1")) n++;
            return ok(String.valueOf(n));
        }
        if (action.equals("messages")) {
            Collections.reverse(mine);
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec m : page(mine, page, size)) {
                m.put("read", "1");
                rows.add(m.pick("id", "dateline", "note"));
            }
            return ok(Rec.of("list", rows));
        }
        if (action.equals("threads")) {
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec t : store.where("threads", "authorid", u.s("id"))) {
                rows.add(t.pick("tid", "subject", "replies", "views", "message", "dateline"));
            }
            Collections.reverse(rows);
            return ok(Rec.of("list", page(rows, page, size)));
        }
        if (action.equals("comments") || action.equals("replies")) {
            List<Rec> rows = new ArrayList<Rec>();
            for (Rec c : store.t("comments")) {
                Rec parent = c.s("ref_id").isEmpty() ? null : store.find("comments", "id", c.s("ref_id"));
                boolean hit = action.equals("comments") ? c.s("uid").equals(u.s("id"))
                        : parent != null && parent.s("uid").equals(u.s("id"));
                if (!hit) continue;
                Rec row = Social.commentView(store, c);
                row.put("subjectBrief", Rec.of("title", server.content.title(c.s("uuid"))));
                rows.add(row);
            }
            Collections.reverse(rows);
            return ok(Rec.of("list", page(rows, page, size)));
        }
        return fail(404, "no such call: " + action, null);
    }
}
