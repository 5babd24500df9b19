/*
 * Runs the account settings screen. onCreate stores the instance in a static field, then initView
 * binds every view before initData fills them and attaches listeners. On opening, the screen shows
 * the current cache size and the installed version name. Its rows lead to a password change when a
 * login token is stored, to a prompt for clearing the cache directory, and to the about screen.
 * Logging out goes through the server; once the server answers, the stored login values are wiped,
 * a broadcast announces the change and the screen closes.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.DataCleanManager;
import com.zenlatro.diandong.app.util.PublicDialog;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.File;

public class AcountSetActivity extends BaseActivity{
    /** 账号设置界面 */
    private RelativeLayout about,acount,huancun,checkbanben,mBack;
    private CheckBox imgtuisong,imgwifi;
    private ImageView back;
    private TextView toptext,banbenhao;
    private TextView tuichu;
    private TextView texthuancun;
    /**
     * Holds the last size text computed by cashes(). cacheDialog quotes this value, so it reflects
     * the latest measurement rather than the moment of the click.
     */
    String caches=null;
    String files=null;
    /**
     * Set to the live instance in onCreate, so code holding the class can reach this screen
     * statically.
     */
    static  Activity activity;

    /**
     * Action string of the logout broadcast. A receiver must register for this exact text to learn
     * that the stored login values were cleared.
     */
    private final String ACTION_NAME = "发送广播";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_acountset);
        activity = this;
        // initView must run before initData, because initData sets text on texthuancun and
        // banbenhao and attaches listeners to the rows found there.
        initView();
        initData();
    }

    private void initData() {
        cashes();
        banben();
        acount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored loginToken is the logged-out state, the same value getlogout
                // writes back after a successful logout.
                if (Tool.getValue(AcountSetActivity.this,"loginToken").equals("")){
                    Toast.makeText(AcountSetActivity.this, "您还没有登录", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(AcountSetActivity.this,PwChangeActivity.class);
                    startActivity(intent);
                }
            }
        });
        imgtuisong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        imgwifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空登录缓存
                getlogout(Tool.getValue(AcountSetActivity.this,"loginToken"),"1");
            }
        });
        huancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               cacheDialog();
            }
        });

        checkbanben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AcountSetActivity.this,AboutOwnActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText("账号设置");
        mBack=(RelativeLayout) findViewById(R.id.mBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        tuichu = (TextView) findViewById(R.id.tuichu);
        acount= (RelativeLayout) findViewById(R.id.acount);
        huancun= (RelativeLayout) findViewById(R.id.huancun);
        checkbanben= (RelativeLayout) findViewById(R.id.checkbanben);
        about= (RelativeLayout) findViewById(R.id.about);
        imgtuisong= (CheckBox) findViewById(R.id.imgtuisong);
        imgwifi= (CheckBox) findViewById(R.id.imgwifi);
        texthuancun= (TextView) findViewById(R.id.texthuancun);
        banbenhao= (TextView) findViewById(R.id.banbenhao);
    }

    /** 获取缓存大小 */
    private void cashes(){
        // Measures getCacheDir through DataCleanManager and shows the text it returns. Any failure
        // is only printed, leaving both the label and caches unchanged.
        File file = getCacheDir();
            try {
                caches=DataCleanManager.getCacheSize(file);
                texthuancun.setText(caches);
            } catch (Exception e){
                e.printStackTrace();
            }
    }

    /** 清理缓存提示窗口 */
    private void cacheDialog() {
        final PublicDialog dialog = new PublicDialog(this);
        dialog.setContent("缓存大小为" + caches + ",确定清理吗");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = getCacheDir();
                // file + "" turns the File into its path string, and the true flag is passed
                // through to DataCleanManager. cashes() then measures again, so the label shows
                // the size after deletion.
                DataCleanManager.deleteFolderFile(file + "", true);
                cashes();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling still measures again, so the label catches up with any growth since
                // the screen opened.
                cashes();
                dialog.dismiss();
            }
        });
    }

    /** 获取安装版本号 */
    private void banben(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Looks up this app's own package with no flags and shows its versionName. A lookup
            // failure is only printed, leaving the label as the layout set it.
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            String verson = packInfo.versionName;
            banbenhao.setText(verson);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getlogout(String loginToken,String appid){
        NetworkHttpServer.getlogout(loginToken,appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed logout request is only logged, from the request body; nothing is
                // cleared and the screen stays open.
                Log.e("request",request.body().toString());
            }

            @Override
            public void onResponse(String json) {
                // Runs for any server reply, whatever its content. The four stored keys are
                // blanked, which the account row then reads as logged out, and after that the
                // broadcast goes out and the screen closes.
                Tool.putValue(AcountSetActivity.this,"loginToken","");
                Tool.putValue(AcountSetActivity.this,"UserImg","");
                Tool.putValue(AcountSetActivity.this,"UserName","");
                Tool.putValue(AcountSetActivity.this,"uid","");
                Intent intent=new Intent();
                intent.setAction(ACTION_NAME);
                AcountSetActivity.this.sendBroadcast(intent);
                AcountSetActivity.this.finish();
            }
        });
    }
}
