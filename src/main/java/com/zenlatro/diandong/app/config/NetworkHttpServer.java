/*
 * Every public method only fixes a route, the HTTP verb and the order of key/value pairs, then
 * hands them to get or post; those build the request and pass it to send, which enqueues it and
 * returns at once. The reply is read and parsed on an OkHttp worker thread, and deliver moves the
 * outcome onto the main thread before the callback runs. One OkHttpClient, one main-looper Handler
 * and one Gson are shared by all calls. A pair whose value is null is left out of the request
 * entirely.
 */
package com.zenlatro.diandong.app.config;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zenlatro.diandong.app.bean.ActiveRule;
import com.zenlatro.diandong.app.bean.BuyCarDetail;
import com.zenlatro.diandong.app.bean.CarBrand;
import com.zenlatro.diandong.app.bean.CarDeployList;
import com.zenlatro.diandong.app.bean.CarModel;
import com.zenlatro.diandong.app.bean.CarSeriesList;
import com.zenlatro.diandong.app.bean.ColorBy;
import com.zenlatro.diandong.app.bean.CompeCar;
import com.zenlatro.diandong.app.bean.DealerBySeries;
import com.zenlatro.diandong.app.bean.FeedNotice;
import com.zenlatro.diandong.app.bean.FeedTopicList;
import com.zenlatro.diandong.app.bean.ForumPosts;
import com.zenlatro.diandong.app.bean.ForumPostsDetail;
import com.zenlatro.diandong.app.bean.ForumPostsHome;
import com.zenlatro.diandong.app.bean.Home;
import com.zenlatro.diandong.app.bean.HomeList;
import com.zenlatro.diandong.app.bean.ListData;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.bean.MallGuide;
import com.zenlatro.diandong.app.bean.Mydaijinquan;
import com.zenlatro.diandong.app.bean.Myjiangpin;
import com.zenlatro.diandong.app.bean.Myorder;
import com.zenlatro.diandong.app.bean.Myshijia;
import com.zenlatro.diandong.app.bean.NewList;
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.bean.PhotoIndex;
import com.zenlatro.diandong.app.bean.PinglunList;
import com.zenlatro.diandong.app.bean.Reviews;
import com.zenlatro.diandong.app.bean.ReviewsDetail;
import com.zenlatro.diandong.app.bean.SeachList;
import com.zenlatro.diandong.app.bean.SearchWords;
import com.zenlatro.diandong.app.bean.Series;
import com.zenlatro.diandong.app.bean.SeriesId;
import com.zenlatro.diandong.app.bean.Tiezilist;
import com.zenlatro.diandong.app.bean.Transaction;
import com.zenlatro.diandong.app.bean.VideoDetail;
import com.zenlatro.diandong.app.bean.VideoList;
import com.zenlatro.diandong.app.bean.noticelist;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

/**
 * The app's API: one static method per server call. Each sends its arguments (query parameters
 * for a GET, a form body for a POST) to AppConfig.API_HOST + its route and hands the reply to the
 * callback on the main thread: the body itself for ResultCallback<String>, else the body parsed
 * with Gson into the callback's type. A failed call, an HTTP error or a body that does not parse
 * goes to onError.
 */
public class NetworkHttpServer {

    /**
     * Shared across all calls and threads so they reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Tied to the main looper, so whatever thread calls deliver, the callback runs on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Default settings: JSON keys must equal bean field names exactly, unknown keys are ignored
     * and absent ones leave fields null or 0.
     */
    private static final Gson gson = new Gson();

    /**
     * Builds API_HOST + route and reads params as alternating key/value pairs: keys must be
     * Strings, values pass through String.valueOf, and a pair with a null value is skipped. For
     * example get("/api/content/news", cb, "catid", "5", "page", 2, "limit", null) requests
     * API_HOST + /api/content/news?catid=5&page=2. An odd number of params throws
     * ArrayIndexOutOfBoundsException, and a URL that HttpUrl.parse rejects yields null and a
     * NullPointerException; both happen on the calling thread before anything is sent.
     */
    private static <T> void get(String route, ResultCallback<T> callback, Object... params) {
        HttpUrl.Builder url = HttpUrl.parse(AppConfig.API_HOST + route).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // addQueryParameter percent-encodes the value, so callers pass raw text with spaces or
            // non-ASCII characters.
            if (params[i + 1] != null) url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        send(new Request.Builder().url(url.build()).build(), callback);
    }

    /**
     * Same pairing, String casting and null-skipping as get, but the pairs become a url-encoded
     * form body POSTed to API_HOST + route, with no query string; "newsid", "42" gives the body
     * newsid=42.
     */
    private static <T> void post(String route, ResultCallback<T> callback, Object... params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) form.add((String) params[i], String.valueOf(params[i + 1]));
        }
        send(new Request.Builder().url(AppConfig.API_HOST + route).post(form.build()).build(), callback);
    }

    /**
     * enqueue hands the call to OkHttp's dispatcher and returns immediately, so every public
     * method returns before the reply exists; the Callback methods run on a worker thread. The
     * request built here, not the one OkHttp passes in, is what onError receives.
     */
    private static <T> void send(final Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                // Connection, DNS and timeout failures land here with no response to read.
                deliver(callback, request, null, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Reading first consumes and closes the body on every path, error statuses
                    // included, which frees the connection.
                    String body = response.body().string();
                    // Because the status check comes after reading, the error body is dropped and
                    // the message carries only the code, such as "HTTP 500".
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The comparison is with String.class itself, so only a callback typed exactly
                    // String skips Gson. An empty body makes Gson return null, so a bean callback
                    // can receive onResponse(null) rather than onError.
                    deliver(callback, request, callback.getType() == String.class ? body : gson.fromJson(body, callback.getType()), null);
                } catch (Exception e) {
                    deliver(callback, request, null, e);
                }
            }
        });
    }

    /**
     * Posts the outcome to the main looper so callbacks may touch views. Exceptions thrown by the
     * callback itself happen later on the main thread and are not caught by send.
     */
    private static <T> void deliver(final ResultCallback<T> callback, final Request request, final Object result, final Exception error) {
        handler.post(new Runnable() {
            // The cast to T holds because result is either the body String, when the callback's
            // type is String.class, or the object Gson built for that type.
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // error is tested first, so onResponse runs only when no exception occurred.
                if (error != null) callback.onError(request, error);
                else callback.onResponse((T) result);
            }
        });
    }

    /**
     * The login-style calls here (this one, register, password login and oauthCallback) POST their
     * fields and parse the reply as Login.
     */
    public static void getPhotoLogin(String mobile, String code, String appid, ResultCallback<Login> callback) {
        post("/clientapi/loginByMobile", callback, "mobile", mobile, "code", code, "appid", appid);
    }

    public static void getPOSTRegister(String mobile, String code, String appid, ResultCallback<Login> callback) {
        post("/clientapi/register", callback, "mobile", mobile, "code", code, "appid", appid);
    }

    /**
     * The account name goes out under the key email and the password under chat_pwd.
     */
    public static void getPwLogin(String email, String chat_pwd, String appid, ResultCallback<Login> callback) {
        post("/clientapi/login", callback, "email", email, "chat_pwd", chat_pwd, "appid", appid);
    }

    /**
     * All six values go as form fields; a null uavatar or uname is simply omitted rather than sent
     * empty.
     */
    public static void getoauthCallback(String token, String uid, String uname, String uavatar, String type, String appid, ResultCallback<Login> callback) {
        post("/clientapi/oauthCallback", callback, "token", token, "uid", uid, "uname", uname, "uavatar", uavatar, "type", type, "appid", appid);
    }

    /**
     * String callback: the raw JSON text is passed on and the caller parses code and message
     * itself.
     */
    public static void getcheckResetCode(String mobile, String code, String appid, ResultCallback<String> callback) {
        post("/clientapi/checkResetCode", callback, "mobile", mobile, "code", code, "appid", appid);
    }

    /**
     * password and password_confirmation are both sent as given; nothing here compares them.
     */
    public static void getresetByPhone(String password, String resetToken, String password_confirmation, String appid, ResultCallback<String> callback) {
        post("/clientapi/resetByPhone", callback, "password", password, "resetToken", resetToken, "password_confirmation", password_confirmation, "appid", appid);
    }

    public static void getEamil(String email, String appid, ResultCallback<String> callback) {
        post("/clientapi/sendResetEmail", callback, "email", email, "appid", appid);
    }

    /**
     * Parameter order differs from the reset call: appid and loginToken come first here.
     */
    public static void ChagePw(String appid, String loginToken, String old_password, String password, String password_confirmation, ResultCallback<String> callback) {
        post("/clientapi/changePassword", callback, "appid", appid, "loginToken", loginToken, "old_password", old_password, "password", password, "password_confirmation", password_confirmation);
    }

    public static void getlogout(String loginToken, String appid, ResultCallback<String> callback) {
        post("/clientapi/logout", callback, "loginToken", loginToken, "appid", appid);
    }

    /**
     * As a GET, loginToken and appid travel in the query string; the declared checked
     * UnsupportedEncodingException must be caught or rethrown by every caller.
     */
    public static void getUserinfo(String loginToken, String appid, ResultCallback<String> callback) throws UnsupportedEncodingException {
        get("/api/user/info", callback, "loginToken", loginToken, "appid", appid);
    }

    /**
     * This and the next three profile updates each POST one changed field with loginToken and
     * appid and parse the reply as Login.
     */
    public static void getChageNiCheng(String loginToken, String appid, String name, ResultCallback<Login> callback) {
        post("/api/user/updateName", callback, "loginToken", loginToken, "appid", appid, "name", name);
    }

    public static void getUserTouXiang(String img, String loginToken, String appid, ResultCallback<Login> callback) {
        post("/api/user/updateAvatar", callback, "img", img, "loginToken", loginToken, "appid", appid);
    }

    public static void changmioashu(String loginToken, String appid, String self_desc, ResultCallback<Login> callback) {
        post("/api/user/updateDesc", callback, "loginToken", loginToken, "appid", appid, "self_desc", self_desc);
    }

    public static void changesex(String loginToken, String appid, String sex, ResultCallback<Login> callback) {
        post("/api/user/updateSex", callback, "loginToken", loginToken, "appid", appid, "sex", sex);
    }

    /**
     * Raw body as String; the caller extracts whatever keys it needs.
     */
    public static void getacccssKey(String loginToken, String appid, ResultCallback<String> callback) {
        get("/api/user/ossToken", callback, "loginToken", loginToken, "appid", appid);
    }

    public static void getmyxiaoxi(String loginToken, String appid, ResultCallback<String> callback) {
        get("/api/user/unreadCount", callback, "loginToken", loginToken, "appid", appid);
    }

    /**
     * page and pageNum are ints and become text through String.valueOf, so page 2 and pageNum 10
     * give page=2&pageNum=10; the paged methods taking Strings send their text unchanged.
     */
    public static void getnoticelist(int page, int pageNum, String loginToken, String appid, ResultCallback<noticelist> callback) {
        get("/api/user/messages", callback, "page", page, "pageNum", pageNum, "loginToken", loginToken, "appid", appid);
    }

    public static void gettiezi(int page, int pageNum, String loginToken, String appid, ResultCallback<Tiezilist> callback) {
        get("/api/user/threads", callback, "page", page, "pageNum", pageNum, "loginToken", loginToken, "appid", appid);
    }

    /**
     * Parses into the same PinglunList as getmyreply, so only the route tells comments and replies
     * apart; note that loginToken and appid come before page here.
     */
    public static void getmypinhlun(String loginToken, String appid, int page, int pageNum, ResultCallback<PinglunList> callback) {
        get("/api/user/comments", callback, "loginToken", loginToken, "appid", appid, "page", page, "pageNum", pageNum);
    }

    public static void getmyreply(String loginToken, String appid, int page, int pageNum, ResultCallback<PinglunList> callback) {
        get("/api/user/replies", callback, "loginToken", loginToken, "appid", appid, "page", page, "pageNum", pageNum);
    }

    /**
     * A null id or topic_id leaves that parameter out of the URL instead of sending an empty
     * value.
     */
    public static void getFeedList(String id, String topic_id, String appid, String loginToken, ResultCallback<String> callback) {
        get("/api/feed/list", callback, "id", id, "topic_id", topic_id, "appid", appid, "loginToken", loginToken);
    }

    public static void getMyFeedList(String id, String appid, String loginToken, ResultCallback<String> callback) {
        get("/api/feed/mine", callback, "id", id, "appid", appid, "loginToken", loginToken);
    }

    /**
     * Sends the login token under the key token, whereas the other feed calls use loginToken.
     */
    public static void getFeedDetail(String appid, String token, String id, ResultCallback<String> callback) {
        get("/api/feed/detail", callback, "appid", appid, "token", token, "id", id);
    }

    /**
     * The feed id is sent under the key fid.
     */
    public static void getFeedDel(String loginToken, String appid, String fid, ResultCallback<String> callback) {
        post("/api/feed/delete", callback, "loginToken", loginToken, "appid", appid, "fid", fid);
    }

    public static void getlike(String cid, String appid, String loginToken, ResultCallback<String> callback) {
        post("/api/feed/like", callback, "cid", cid, "appid", appid, "loginToken", loginToken);
    }

    /**
     * Passing null for ref_id drops it from the form.
     */
    public static void getcommentPost(String content, String loginToken, String cid, String ref_id, String appid, ResultCallback<String> callback) {
        post("/api/feed/comment", callback, "content", content, "loginToken", loginToken, "cid", cid, "ref_id", ref_id, "appid", appid);
    }

    /**
     * images is one String form field, sent as given.
     */
    public static void getFabudongtai(String loginToken, String appid, String content, String topic_id, String images, ResultCallback<String> callback) {
        post("/api/feed/publish", callback, "loginToken", loginToken, "appid", appid, "content", content, "topic_id", topic_id, "images", images);
    }

    public static void getTopicList(String appid, String loginToken, ResultCallback<FeedTopicList> callback) {
        get("/api/feed/topics", callback, "appid", appid, "loginToken", loginToken);
    }

    public static void getnotice(String appid, String loginToken, ResultCallback<String> callback) {
        get("/api/feed/noticeSummary", callback, "appid", appid, "loginToken", loginToken);
    }

    public static void getNoticeList(String loginToken, String appid, ResultCallback<FeedNotice> callback) {
        get("/api/feed/notices", callback, "loginToken", loginToken, "appid", appid);
    }

    /**
     * Takes page and pageNum as Strings and sends them unchanged; no login token is sent.
     */
    public static void getComment(String page, String pageNum, String uuid, ResultCallback<String> callback) {
        get("/api/comment/list", callback, "page", page, "pageNum", pageNum, "uuid", uuid);
    }

    /**
     * The reference id goes under refID here, unlike ref_id in getcommentPost; each key matches
     * its own route.
     */
    public static void getNewsPost(String content, String loginToken, String uuid, String refID, String appid, ResultCallback<String> callback) {
        post("/api/comment/post", callback, "content", content, "loginToken", loginToken, "uuid", uuid, "refID", refID, "appid", appid);
    }

    /**
     * Differs from getCommentUpLike only in the case of one letter: this one posts cid and
     * loginToken to /api/comment/like, the other posts uid to /api/comment/likeThread with no
     * token.
     */
    public static void getcommentUpLike(String cid, String appid, String loginToken, String uuid, ResultCallback<String> callback) {
        post("/api/comment/like", callback, "cid", cid, "appid", appid, "loginToken", loginToken, "uuid", uuid);
    }

    public static void getCommentUpLike(String appid, String uid, String uuid, ResultCallback<String> callback) {
        post("/api/comment/likeThread", callback, "appid", appid, "uid", uid, "uuid", uuid);
    }

    public static void getLikeNum(String appid, String uuid, ResultCallback<String> callback) {
        get("/api/comment/likeCount", callback, "appid", appid, "uuid", uuid);
    }

    /**
     * page, limit and city are Strings passed as given; a null city omits it.
     */
    public static void appIndexData(String page, String limit, String city, ResultCallback<Home> callback) {
        get("/api/content/home", callback, "page", page, "limit", limit, "city", city);
    }

    public static void getIndexList(String page, String limit, ResultCallback<HomeList> callback) {
        get("/api/content/homeList", callback, "page", page, "limit", limit);
    }

    public static void getNews(String catid, String page, String limit, ResultCallback<NewList> callback) {
        get("/api/content/news", callback, "catid", catid, "page", page, "limit", limit);
    }

    public static void getVideoList(String page, String limit, ResultCallback<VideoList> callback) {
        get("/api/content/videos", callback, "page", page, "limit", limit);
    }

    public static void getOneVideo(String newsid, ResultCallback<VideoDetail> callback) {
        get("/api/content/video", callback, "newsid", newsid);
    }

    /**
     * Overloaded with getReviews(newsid): two String arguments select this paged GET parsed as
     * Reviews.
     */
    public static void getReviews(String page, String limit, ResultCallback<Reviews> callback) {
        get("/api/content/reviews", callback, "page", page, "limit", limit);
    }

    /**
     * Overload of the paged getReviews that POSTs instead and adds sign, BaseHttp's md5 over the
     * single pair newsid. For newsid "42" the signed text is "newsid=42&key=" followed by
     * AppConfig.SIGN_KEY, so only newsid is covered. A null newsid is dropped from the form yet
     * still signed as "newsid=null&key=…", since singletonMap accepts null values.
     */
    public static void getReviews(String newsid, ResultCallback<ReviewsDetail> callback) {
        post("/api/content/review", callback, "newsid", newsid, "sign", BaseHttp.getMd5StringMap(Collections.singletonMap("newsid", newsid)));
    }

    public static void getRelationNews(String tags, ResultCallback<NewRelation> callback) {
        get("/api/content/related", callback, "tags", tags);
    }

    /**
     * words is percent-encoded into the query by HttpUrl.
     */
    public static void getSearch(String words, ResultCallback<SeachList> callback) {
        get("/api/content/searchSuggest", callback, "words", words);
    }

    public static void getSearchWords(String words, ResultCallback<SearchWords> callback) {
        get("/api/content/hotWords", callback, "words", words);
    }

    public static void getForumPosts(String ac, String page, String pageNum, ResultCallback<ForumPosts> callback) {
        get("/api/bbs/threads", callback, "ac", ac, "page", page, "pageNum", pageNum);
    }

    public static void getpostDetail(String ac, String tid, String first, ResultCallback<ForumPostsDetail> callback) {
        get("/api/bbs/thread", callback, "ac", ac, "tid", tid, "first", first);
    }

    /**
     * No pairs are passed, so the request has no query string at all.
     */
    public static void gethomeFocusImg(ResultCallback<ForumPostsHome> callback) {
        get("/api/bbs/focus", callback);
    }

    public static void getSpecDetail(String pzid, ResultCallback<BuyCarDetail> callback) {
        get("/api/car/spec", callback, "pzid", pzid);
    }

    public static void getlistDataModel(String cxid, String appid, ResultCallback<CarModel> callback) {
        get("/api/car/specsOfSeries", callback, "cxid", cxid, "appid", appid);
    }

    public static void getListData(String seriesid, ResultCallback<ListData> callback) {
        get("/api/car/seriesInfo", callback, "seriesid", seriesid);
    }

    public static void getSeries(String seriesid, String city, ResultCallback<Series> callback) {
        get("/api/car/series", callback, "seriesid", seriesid, "city", city);
    }

    /**
     * Looks up by seriesname on the seriesByPinyin route and parses into SeriesId.
     */
    public static void getSeriesId(String seriesname, String appid, ResultCallback<SeriesId> callback) {
        get("/api/car/seriesByPinyin", callback, "seriesname", seriesname, "appid", appid);
    }

    public static void getCompeCar(String cxid, ResultCallback<CompeCar> callback) {
        get("/api/car/competitors", callback, "cxid", cxid);
    }

    public static void getColor(String pzid, String appid, ResultCallback<ColorBy> callback) {
        get("/api/car/colors", callback, "pzid", pzid, "appid", appid);
    }

    public static void getPhotoIndex(String cxid, String appid, ResultCallback<PhotoIndex> callback) {
        get("/api/car/photoIndex", callback, "cxid", cxid, "appid", appid);
    }

    /**
     * Unlike getPhotoIndex, this returns the raw body as String; all four values are query
     * parameters.
     */
    public static void getPhotos(String pzid, String appid, String cxid, String show_type, ResultCallback<String> callback) {
        get("/api/car/photos", callback, "pzid", pzid, "appid", appid, "cxid", cxid, "show_type", show_type);
    }

    public static void getBrandList(String type, String appid, ResultCallback<CarBrand> callback) {
        get("/api/car/brands", callback, "type", type, "appid", appid);
    }

    public static void getSeriesList(String type, String ppid, String appid, ResultCallback<CarSeriesList> callback) {
        get("/api/car/seriesList", callback, "type", type, "ppid", ppid, "appid", appid);
    }

    public static void getDeployList(String type, String cxid, String appid, ResultCallback<CarDeployList> callback) {
        get("/api/car/models", callback, "type", type, "cxid", cxid, "appid", appid);
    }

    public static void getDealerBySeries(String cxid, String appid, String city, ResultCallback<DealerBySeries> callback) {
        get("/api/car/dealers", callback, "cxid", cxid, "appid", appid, "city", city);
    }

    public static void getActiveRule(String pzid, String city, String direct, ResultCallback<ActiveRule> callback) {
        get("/api/mall/activeRules", callback, "pzid", pzid, "city", city, "direct", direct);
    }

    public static void getSubsidyByCityPzid(String pzid, String city, ResultCallback<String> callback) {
        get("/api/mall/subsidy", callback, "pzid", pzid, "city", city);
    }

    public static void getMallGuide(String appid, ResultCallback<MallGuide> callback) {
        get("/api/mall/guide", callback, "appid", appid);
    }

    /**
     * Raw String reply; appid is its only parameter.
     */
    public static void getQQ(String appid, ResultCallback<String> callback) {
        get("/api/mall/service", callback, "appid", appid);
    }

    /**
     * Parsed into Transaction; page and limit are Strings sent unchanged.
     */
    public static void getOrderSucByCxid(String cxid, String page, String limit, String appid, ResultCallback<Transaction> callback) {
        get("/api/mall/dealsOfSeries", callback, "cxid", cxid, "page", page, "limit", limit, "appid", appid);
    }

    /**
     * Sends neither appid nor loginToken, only the five order fields.
     */
    public static void getoutRuleOrder(String pzid, String cxid, String name, String mobile, String pid, ResultCallback<String> callback) {
        post("/api/mall/reserve", callback, "pzid", pzid, "cxid", cxid, "name", name, "mobile", mobile, "pid", pid);
    }

    /**
     * Thirteen positional String parameters map in order onto the form keys; because every one is
     * a String, swapping two arguments still compiles and sends wrong values.
     */
    public static void getPreOrder(String brand, String appid, String name, String mobile, String province, String city, String jxsid, String drive_date, String drive_time, String pick_up, String addr, String cxid, String pzid, ResultCallback<String> callback) {
        post("/api/mall/testDrive", callback, "brand", brand, "appid", appid, "name", name, "mobile", mobile, "province", province, "city", city, "jxsid", jxsid, "drive_date", drive_date, "drive_time", drive_time, "pick_up", pick_up, "addr", addr, "cxid", cxid, "pzid", pzid);
    }

    public static void getMyorder(String page, String pageNum, String appid, String loginToken, ResultCallback<Myorder> callback) {
        get("/api/mall/orders", callback, "page", page, "pageNum", pageNum, "appid", appid, "loginToken", loginToken);
    }

    /**
     * Parses one order into the same Myorder class the paged getMyorder uses.
     */
    public static void getoneoid(String loginToken, String appid, String oid, ResultCallback<Myorder> callback) {
        get("/api/mall/order", callback, "loginToken", loginToken, "appid", appid, "oid", oid);
    }

    public static void getmyShijia(String page, String pageNum, String appid, String loginToken, ResultCallback<Myshijia> callback) {
        get("/api/mall/testDrives", callback, "page", page, "pageNum", pageNum, "appid", appid, "loginToken", loginToken);
    }

    /**
     * Sends no appid, unlike getMyorder and getmyShijia.
     */
    public static void getmyDaijinquan(String page, String pageNum, String loginToken, ResultCallback<Mydaijinquan> callback) {
        get("/api/mall/vouchers", callback, "page", page, "pageNum", pageNum, "loginToken", loginToken);
    }

    public static void getjihuojinquan(String code, String appid, String loginToken, ResultCallback<String> callback) {
        post("/api/mall/voucherActivate", callback, "code", code, "appid", appid, "loginToken", loginToken);
    }

    /**
     * Also sends no appid.
     */
    public static void getMyjiangpin(String page, String pageNum, String loginToken, ResultCallback<Myjiangpin> callback) {
        get("/api/mall/prizes", callback, "page", page, "pageNum", pageNum, "loginToken", loginToken);
    }

    public static void gettuikuanyuanyin(String appid, String loginToken, ResultCallback<String> callback) {
        get("/api/mall/refundReasons", callback, "appid", appid, "loginToken", loginToken);
    }

    /**
     * Nine positional Strings, sent in this order as form fields; null ones are dropped.
     */
    public static void getRuleOrder(String loginToken, String appid, String pzid, String cxid, String prid, String colorid, String name, String mobile, String did, ResultCallback<String> callback) {
        post("/api/mall/ruleOrder", callback, "loginToken", loginToken, "appid", appid, "pzid", pzid, "cxid", cxid, "prid", prid, "colorid", colorid, "name", name, "mobile", mobile, "did", did);
    }

    public static void getquxiaodingdan(String loginToken, String appid, String oid, ResultCallback<String> callback) {
        post("/api/mall/order/cancel", callback, "loginToken", loginToken, "appid", appid, "oid", oid);
    }

    /**
     * Raw String reply; yuanyin and type go as given.
     */
    public static void getshenqingtuikuan(String loginToken, String appid, String oid, String yuanyin, String type, ResultCallback<String> callback) {
        post("/api/mall/order/refund", callback, "loginToken", loginToken, "appid", appid, "oid", oid, "yuanyin", yuanyin, "type", type);
    }

    /**
     * Sends no loginToken or appid; total_fee and the other values are passed through as text
     * without checks.
     */
    public static void getWxinpaysign(String body, String attach, String out_trade_no, String total_fee, String notify_url, String product_id, ResultCallback<String> callback) {
        post("/api/pay/wxSign", callback, "body", body, "attach", attach, "out_trade_no", out_trade_no, "total_fee", total_fee, "notify_url", notify_url, "product_id", product_id);
    }

    /**
     * para_string is sent as one form field exactly as the caller built it.
     */
    public static void getalipaysign(String loginToken, String partner, String out_trade_no, String service, String para_string, ResultCallback<String> callback) {
        post("/api/pay/aliSign", callback, "loginToken", loginToken, "partner", partner, "out_trade_no", out_trade_no, "service", service, "para_string", para_string);
    }
}
