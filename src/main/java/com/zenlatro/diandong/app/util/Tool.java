/*
 * Static helpers used across screens: string values in one private SharedPreferences file, URL and
 * phone checks, short random ids, saving images, network images loaded through one lazily built
 * Volley ImageLoader, time and countdown text, and a bottom share popup built on the Umeng share
 * API. The only shared state is the static imageLoader; every other method works only on its
 * arguments.
 */
package com.zenlatro.diandong.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.ui.adapter.ForumPostsAdapter;
import com.zenlatro.diandong.app.widget.BuyCarTime;
import com.zenlatro.diandong.app.widget.RushBuyCountDownTimerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 工具类：本地存储、时间格式、网络图片、分享面板等
 */
public class Tool {
    /**
     * Name of the preferences file read and written by getValue, putValue and RemoveValue.
     */
    private static final String PREFS = "diandong";
    private static ImageLoader imageLoader;

    public static String getValue(Context context, String key) {
        // A missing key returns an empty string rather than null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory copy is updated at once, so a
        // getValue right after sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void RemoveValue(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * url with the fromApp=1 marker: joined with "&" when url already has a query, else with "?".
     */
    public static String fromApp(String url) {
        return url + (url.indexOf("?") > -1 ? "&" : "?") + "fromApp=1";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobileNO(String mobiles) {
        // Exactly 11 digits, with 1 first and 3 to 9 second; e.g. "13812345678" matches and
        // "12812345678" does not. Null returns false.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 微信客户端是否安装
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Both must hold: the client is installed and its version supports the SDK's API.
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * 8位随机串
     */
    public static String generateShortUuid() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Each of the 8 rounds reads 4 hex digits of a random UUID (0..65535) and maps the
            // value mod 62 into chars; e.g. "00ff" = 255, 255 % 62 = 7, giving 'h'.
            sb.append(chars.charAt(Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16) % 62));
        }
        return sb.toString();
    }

    public static String getSDPath(Context context) {
        // Falls back to the app's internal files directory when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    /**
     * 保存图片，返回文件路径，失败返回null
     */
    public static String saveImage(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; any exception, such as a missing parent directory, is printed
            // and reported by returning null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setNetworkImageView(Context context, NetworkImageView view, String url) {
        // Built on the first call with the application context, so the static field does not hold
        // an Activity; all later calls share its request queue and cache.
        if (imageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                // This LruCache counts entries, so it holds at most 40 bitmaps whatever their
                // size.
                private LruCache<String, Bitmap> cache = new LruCache<>(40);

                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                public void putBitmap(String key, Bitmap bitmap) {
                    cache.put(key, bitmap);
                }
            });
        }
        view.setImageUrl(url, imageLoader);
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式的时间转换为 dd/MM HH:mm 格式
     */
    public static String ConverToDate(String strDate) {
        return ForumPostsAdapter.ConverToDate(strDate);
    }

    /**
     * 评论时间：几分钟前/几小时前/几天前，更早显示日期。接受秒数或 yyyy-MM-dd HH:mm:ss
     */
    public static String getStandardDate(String time) {
        long ms;
        try {
            // An all-digit string is read as seconds since the epoch and scaled to ms; anything
            // else is parsed as yyyy-MM-dd HH:mm:ss, and text that fails to parse is returned
            // unchanged.
            ms = time.matches("\\d+") ? Long.parseLong(time) * 1000
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return time;
        }
        // Whole minutes elapsed; e.g. 150 gives "2小时前" and 3000 gives 2 days. A time in the future
        // gives a negative count and lands in "刚刚".
        long minutes = (System.currentTimeMillis() - ms) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / 60 / 24 + "天前";
        }
        // 30 days or older: the plain date is shown instead of a relative time.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /**
     * 秒 → yyyy-MM-dd
     */
    public static String timestr(String seconds) {
        // Input is seconds; text that is not a number throws NumberFormatException to the caller.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 秒 → yyyy-MM-dd HH:mm
     */
    public static String timetostr(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 秒 → yyyy-MM-dd HH:mm
     */
    public static String strtotime(String seconds) {
        return timetostr(seconds);
    }

    /**
     * 秒 → mm:ss
     */
    public static String cal(int second) {
        // e.g. 125 gives "02:05"; past 99 minutes the minute field simply gets wider.
        return String.format("%02d:%02d", second / 60, second % 60);
    }

    /**
     * "03" → "3"
     */
    public static String getNum(String num) {
        // Parsing drops the leading zeros; text that is not a number throws NumberFormatException.
        return String.valueOf(Integer.parseInt(num));
    }

    /**
     * 到 end_time（毫秒）为止的倒计时
     */
    public static void countdownTime(String endTime, BuyCarTime view) {
        // endTime is in ms; the seconds left are clamped to 0 once it has passed, then split, e.g.
        // 90061 s gives 1 day, 1 h, 1 min, 1 s. The value is computed once at call time.
        long left = Math.max(0, (Long.parseLong(endTime) - System.currentTimeMillis()) / 1000);
        view.setTime((int) (left / 86400), (int) (left % 86400 / 3600), (int) (left % 3600 / 60), (int) (left % 60));
    }

    public static void countdown(String endTime, RushBuyCountDownTimerView view) {
        // This call compiles only because RushBuyCountDownTimerView is a BuyCarTime, so it gets
        // the same days/hours/minutes/seconds split.
        countdownTime(endTime, view);
    }

    /**
     * 分享面板
     */
    public static void initPopupWindow(final Activity activity, View parent, final String url, final String title, final String thumb) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share_popup, null);
        // Full width, as tall as its content, and focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first on every click, so the cancel button, which falls through to the
                // final else, just closes the panel.
                popupWindow.dismiss();
                SHARE_MEDIA platform;
                if (v.getId() == R.id.share_weixin) {
                    // For the share_weixin button, a toast is shown and nothing is shared when the
                    // client is missing or too old.
                    if (!isWXAppInstalledAndSupported(activity)) {
                        Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_LONG).show();
                        return;
                    }
                    platform = SHARE_MEDIA.WEIXIN;
                } else if (v.getId() == R.id.share_sina) {
                    platform = SHARE_MEDIA.SINA;
                } else if (v.getId() == R.id.share_qq) {
                    platform = SHARE_MEDIA.QQ;
                } else {
                    return;
                }
                ShareContent sc = new ShareContent();
                // Title and url are sent together as the text; a thumbnail is attached only when
                // thumb is non-null and non-empty.
                sc.mText = title + " " + url;
                if (thumb != null && !thumb.equals("")) {
                    sc.mMedia = new UMImage(activity, thumb);
                }
                new ShareAction(activity).setPlatform(platform).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Result toasts show the platform enum's string form before the message.
                        Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                }).setShareContent(sc).share();
            }
        };
        view.findViewById(R.id.share_weixin).setOnClickListener(listener);
        view.findViewById(R.id.share_sina).setOnClickListener(listener);
        view.findViewById(R.id.share_qq).setOnClickListener(listener);
        view.findViewById(R.id.share_cancel).setOnClickListener(listener);
        // parent 是新填充的布局，没有窗口，所以挂在当前窗口上
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
