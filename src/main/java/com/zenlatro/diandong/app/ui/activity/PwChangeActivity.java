/*
 * Lets a signed-in user change the password. Clicking the button reads three fields, checks the
 * old password against the locally stored Userpass value, and checks that the two new entries are
 * non-empty, equal and at least six characters long; only then does it call the change-password
 * endpoint. A response code of "0" shows a centered custom toast and logs out, which clears the
 * stored loginToken and opens PwLoginActivity. Every toast in the class uses the same inflated
 * toastView, toggling which of its three text views is visible.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//修改密码
public class PwChangeActivity extends BaseActivity implements View.OnClickListener {

    static Activity activity;
    private TextView edit_jiuPass, edit_newPass, edit_Pass;
    private Button btn_pwchange;
    /**
     * Refilled from the fields on each click; the empty defaults matter only before the first
     * click.
     */
    private String jiupass = "",newpass = "",pass;
    /**
     * Inflated once in initView and reused as the view of every Toast built in onClick.
     */
    View toastView;
    private TextView textjiu,textpass,textxin;
    private RelativeLayout back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pwchange);
        initView();
        initData();

    }

    private void initView() {
        edit_jiuPass = (TextView) findViewById(R.id.edit_jiuPass);
        edit_newPass = (TextView) findViewById(R.id.edit_newPass);
        edit_Pass =  (TextView) findViewById(R.id.edit_Pass);
        btn_pwchange = (Button) findViewById(R.id.btn_pwchange);
        back = (RelativeLayout) findViewById(R.id.back);
        btn_pwchange.setOnClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated with no parent, so it is not attached to this screen's layout; textjiu,
        // textpass and textxin are looked up inside it.
        toastView=getLayoutInflater().inflate(R.layout.item_toastview, null);
        textjiu = (TextView) toastView.findViewById(R.id.textjiu);
        textpass = (TextView) toastView.findViewById(R.id.text);
        textxin = (TextView) toastView.findViewById(R.id.textxin);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {

        //获取到界面上的TextView的值转化成字符串
        jiupass = edit_jiuPass.getText() + "";
        newpass = edit_newPass.getText() + "";
        pass = edit_Pass.getText() + "";
        // Logs only the three lengths, never the passwords themselves.
        Log.i("位数",jiupass.length()+"/"+newpass.length()+"/"+pass.length());


       /*验证所有条件*/
        if (jiupass.equals(Tool.getValue(PwChangeActivity.this,"Userpass")) && !(jiupass.equals("")) && !(newpass.equals("")) && !pass.equals("")
                && (pass.equals(newpass)) && newpass.length()>=6 && pass.length()>=6 ) {

            // Reached only when every condition above holds. For example, new and confirm both
            // "abc123" (6 characters) pass, while "abc12" (5) fails and falls through to the
            // checks below.
            NetworkHttpServer.ChagePw("1", Tool.getValue(PwChangeActivity.this, "loginToken"), jiupass, newpass, pass,
                    /*修改密码接口调用*/
                    new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }
                        @Override
                        public void onResponse(String s) {
                            JSONObject jsonObject = null;
                            try {
                                // The body is parsed as JSON and its code is read as a string.
                                // optString returns "" when code is absent, which matches neither
                                // branch, so nothing happens.
                                jsonObject = new JSONObject(s.toString());
                                String code = jsonObject.optString("code");
                                if (code.equals("0")) {
                                    /*提示设置成功*/
                                    Toast toast = new Toast(getApplicationContext());
                                    toast.setGravity(Gravity.CENTER,0,0);
                                    // Hides the other two text views so the shared toastView shows
                                    // only textjiu.
                                    textpass.setVisibility(View.GONE);textxin.setVisibility(View.GONE);
                                    textjiu.setVisibility(View.VISIBLE);
                                    textjiu.setText("修改成功请重新登录");
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setView(toastView);
                                    toast.show();
                                    /*注销登录*/
                                    getlogout(Tool.getValue(PwChangeActivity.this, "loginToken"), "1");
                                } else if (code.equals("3001")) {
                                    JSONObject dataobj = new JSONObject(jsonObject.optString("data"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
       else if(!(jiupass.equals(Tool.getValue(PwChangeActivity.this,"Userpass")))){
            // Shown when the old password differs from the stored Userpass. This check is separate
            // from the chain below, so a single click can also produce a second toast, for example
            // when the new password is empty.
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            textxin.setVisibility(View.GONE);textpass.setVisibility(View.GONE);
            textjiu.setVisibility(View.VISIBLE);
            textjiu.setText("旧密码填写错误");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
        // Evaluated on every click, including after a valid request was sent. With all inputs
        // valid none of these branches match, so no extra toast appears.
        if (jiupass.equals("")) {
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            textxin.setVisibility(View.GONE);textpass.setVisibility(View.GONE);
            textjiu.setText("旧密码不能为空");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        } else if (newpass.equals("")) {

            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            textjiu.setVisibility(View.GONE); textpass.setVisibility(View.GONE);
             textxin.setVisibility(View.VISIBLE);
            textxin.setText("新密码不能为空");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();


        } else if (!(pass.equals(newpass))){
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            textjiu.setVisibility(View.GONE); textpass.setVisibility(View.GONE);
            textxin.setVisibility(View.VISIBLE);
            textxin.setText("新设密码和确认密码不一致");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }else if (newpass.length()<6){
            // Only reached when both new fields are non-empty and equal, so checking newpass alone
            // also covers pass.
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            textjiu.setVisibility(View.GONE); textpass.setVisibility(View.GONE);
            textxin.setVisibility(View.VISIBLE);
            textxin.setText("密不能少于6位");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }

    /**
     * Ends the session after a successful change. On any response, whatever its content, it
     * removes loginToken, opens PwLoginActivity with tag 1 and finishes this screen. On error it
     * only logs the request body.
     */
    private void getlogout(String token,String appid) {
        NetworkHttpServer.getlogout(token,appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("request", request.body().toString());
            }
            @Override
            public void onResponse(String json) {
                Tool.RemoveValue(PwChangeActivity.this, "loginToken");
                Intent it = new Intent(PwChangeActivity.this, PwLoginActivity.class);
                it.putExtra("tag", 1);
                startActivity(it);
                finish();
            }
        });
    }
}
