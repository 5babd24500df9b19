package com.zenlatro.diandong.app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zenlatro.diandong.app.util.Tool;

/**
 * Loads the passport's captcha image from the given URL into the ImageView and keeps the session
 * cookie that came with it in the pref "ls"; the captcha check and the SMS request send it back.
 */
public class MyAsynaTask extends AsyncTask<String, Void, Bitmap> {

    private final ImageView imageView;
    private final Context context;

    public MyAsynaTask(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute();
            String cookie = response.header("Set-Cookie");
            if (cookie != null) {
                Tool.putValue(context, "ls", cookie.split(";")[0]);
            }
            byte[] image = response.body().bytes();
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
