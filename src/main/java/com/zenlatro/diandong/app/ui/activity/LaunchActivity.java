/*
 * Splash screen that shows a full-screen logo for two seconds, then opens the guide pages on the
 * first launch and the main screen after that. Meanwhile it measures the app cache and clears it
 * when it is large. The first-launch flag is stored under "firststart" in the private "phone"
 * preferences and is set to false before the guide opens, so the guide appears only once.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.DataCleanManager;

import java.io.File;

/**
 * Launch
 */
public class LaunchActivity extends Activity {
    private ImageView img_logo;
    private SharedPreferences preferences;//记录是否首次启动
    private SharedPreferences.Editor editor;
    String caches=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置为全屏
        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Both window changes come before setContentView, which requestWindowFeature requires.
        Window myWindow = this.getWindow();
        myWindow.setFlags(flag, flag);
        setContentView(R.layout.ac_launch);
        preferences=getSharedPreferences("phone",MODE_PRIVATE);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        new Handler().postDelayed(new Runnable() {
                    @Override
                public void run() {
                        // A missing key counts as a first start. commit writes the false value
                        // synchronously before the guide activity starts.
                        if (preferences.getBoolean("firststart",true)){
                            editor=preferences.edit();
                            editor.putBoolean("firststart",false);
                            editor.commit();
                            startActivity(new Intent(LaunchActivity.this, GuidePageActivity.class));
                            finish();
                        }else
                        {
                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                            finish();
                        }

                }
                }, 2000);
        cashes();
    }

    /**
     * Gets the cache folder size as a string, drops its last character and parses the rest as a
     * float, then deletes the folder's contents when the value is at least 10. Any exception from
     * measuring, parsing or deleting is caught and printed, so start-up continues.
     */
    private void cashes() {
            //获取系统默认缓存位置
        File file = getCacheDir();
try {
    caches=DataCleanManager.getCacheSize(file);
    // 缓存达到10个单位及以上时清理
    if (Float.parseFloat(caches.substring(0,caches.length()-1))>=10.0f){
        DataCleanManager.deleteFolderFile(""+file, true);
    }
}
catch (Exception e) {
    e.printStackTrace();
}

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
