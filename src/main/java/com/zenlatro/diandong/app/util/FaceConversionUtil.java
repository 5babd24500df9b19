/*
 * Turns bracketed face codes in comment text into inline images. The lazily created singleton
 * reads emoji.txt from assets into a map from code to drawable resource id the first time it finds
 * the map empty. getCommentString then scans the text for bracket tokens and puts a 20dp ImageSpan
 * over each known one.
 */
package com.zenlatro.diandong.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：assets/emoji.txt 每行“图片名,[表情码]”，把评论里的表情码换成图片
 */
public class FaceConversionUtil {
    private static FaceConversionUtil instance;
    /**
     * The map is replaced whole and never filled in place, and volatile lets other threads see the
     * new one.
     */
    private volatile Map<String, Integer> faces = new LinkedHashMap<>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 读取表情表
     */
    public void getFileText(Context context) {
        Map<String, Integer> map = new LinkedHashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines with exactly one comma are used. E.g. "a,[b]" maps [b] to drawable a.
                String[] parts = line.split(",");
                if (parts.length == 2) {
                    // getIdentifier returns 0 when no drawable has that name. Such entries stay in
                    // the map and are skipped when rendering.
                    map.put(parts[1], context.getResources().getIdentifier(parts[0], "drawable", context.getPackageName()));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an I/O failure the partly read map still replaces faces. If it is empty, the next
        // getFaces call reads the file again.
        faces = map;
    }

    /**
     * 表情码 → 图片资源
     */
    public Map<String, Integer> getFaces(Context context) {
        // Loads on first use. While the table is empty, every call tries to read the asset again.
        if (faces.isEmpty()) {
            getFileText(context);
        }
        return faces;
    }

    public SpannableString getCommentString(Context context, String text) {
        // Null text becomes an empty span with nothing to match.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Map<String, Integer> map = getFaces(context);
        int size = ScreenUtil.dp2px(context, 20);
        // Matches "[" then one or more non-bracket characters then "]". E.g. "hi[a][b]" yields [a]
        // and [b], and "[[a]" yields only [a].
        Matcher matcher = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(spannable);
        while (matcher.find()) {
            Integer resId = map.get(matcher.group());
            // Unknown codes and codes whose drawable was not found (id 0) stay as plain text.
            if (resId != null && resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                // A new Drawable has empty bounds, so without this call the span would draw
                // nothing. The size is 20dp converted to pixels.
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
