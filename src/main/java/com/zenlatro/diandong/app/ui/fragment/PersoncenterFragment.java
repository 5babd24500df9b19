/*
 * Shows the personal-center screen: a header with the logged-in user's name, avatar and
 * unread-message badge, plus entry buttons that open other activities. onCreateView builds the
 * view, registers a receiver for ACTION_NAME and calls UserInfo. The reply to UserInfo either
 * fills the header and the profile fields, or clears the stored "loginToken" and shows a login
 * prompt. A daemon Timer fires every 3 s and, through the handler, calls getnotice to refresh the
 * badge. Each button other than login_layout opens LoginActivity while the stored token is empty;
 * the receiver is removed in onDestroyView and the timer is cancelled in onDestroy.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.loginxinxi;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.AcountSetActivity;
import com.zenlatro.diandong.app.ui.activity.DaijinquanActivity;
import com.zenlatro.diandong.app.ui.activity.JiangPinActivity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.activity.MyoederActivity;
import com.zenlatro.diandong.app.ui.activity.MytieziActivity;
import com.zenlatro.diandong.app.ui.activity.PinglunhuitieActivity;
import com.zenlatro.diandong.app.ui.activity.ShijiaActivity;
import com.zenlatro.diandong.app.ui.activity.UseinfamationActivity;
import com.zenlatro.diandong.app.ui.activity.myinformation;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.wxapi.CircleImage;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersoncenterFragment extends Fragment implements View.OnClickListener {
    private View view;
    private CircleImage personimg;
    private ImageView shezhi;
    private RelativeLayout personmassge, ownmassge, pinglun, tiezi;
    private TextView login, text, textxiaoxi;
    private Button dingdan, shijai, daijinquan, jiangpin;
    private LinearLayout login_layout;
    private Timer timer;
    private String sexType, name, img, self_desc;//修改资料传值
    private LodingDialog lodingDialog;
    /**
     * Bound to the looper of the thread that creates the fragment, the UI thread for fragments, so
     * handleMessage runs there and getnotice may update views; the timer thread only posts
     * messages to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Only what == 1 starts a notice poll, and only while attached (a tick queued before
            // onDestroy arrives after onDetach). Any other message is ignored.
            if (msg.what == 1 && getActivity() != null) {
                getnotice();
            }
        }
    };
    /**
     * Posts what = 1 to handler instead of calling getnotice directly, because run executes on the
     * Timer's background thread. A TimerTask can be scheduled only once, and the timer == null
     * check in initView keeps it from being scheduled a second time.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    //自定义广播，该Fragment只处理ACTION_NAME的消息
    private final String ACTION_NAME = "发送广播";
    /**
     * Re-runs UserInfo each time a broadcast with ACTION_NAME arrives, so the header reloads from
     * the server; the filter built in registerBoradcastReceiver admits only that action.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_NAME)) {
                UserInfo();
            }
        }
    };
    private loginxinxi slogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_personcenter, container,
                false);
        // The order matters: initView fills the widget fields that initData and UserInfo use, and
        // the dialog must exist before UserInfo shows it.
        initView();
        lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
        registerBoradcastReceiver();
        initData();
        UserInfo();
        return view;
    }

    public void onResume() {
        super.onResume();
    }

    //初始化组件
    private void initView() {
        // Each cast must match the widget type declared in fragment_personcenter, or it throws
        // ClassCastException.
        personimg = (CircleImage) view.findViewById(R.id.personimg);
        login = (TextView) view.findViewById(R.id.login);
        shezhi = (ImageView) view.findViewById(R.id.shezhi);
        personmassge = (RelativeLayout) view.findViewById(R.id.personmassge);
        ownmassge = (RelativeLayout) view.findViewById(R.id.ownmassge);
        pinglun = (RelativeLayout) view.findViewById(R.id.pinglun);
        tiezi = (RelativeLayout) view.findViewById(R.id.tiezi);
        textxiaoxi = (TextView) view.findViewById(R.id.textxiaoxi);
        text = (TextView) view.findViewById(R.id.text);
        dingdan = (Button) view.findViewById(R.id.dingdan);
        shijai = (Button) view.findViewById(R.id.shijia);
        daijinquan = (Button) view.findViewById(R.id.daijinquan);
        jiangpin = (Button) view.findViewById(R.id.jiangpin);
        login_layout = (LinearLayout) view.findViewById(R.id.login_layout);
        // One timer per fragment: a new view (after onDestroyView) keeps the running one, which
        // onDestroy cancels. The true argument makes the timer thread a daemon, so it does not keep
        // the process alive by itself.
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(task, 1000, 3000); //延时1000ms后执行，3000ms执行一次
        }
        // Starts as a plain link to LoginActivity through onClick; UserInfo later replaces this
        // listener according to the server's reply.
        login_layout.setOnClickListener(this);
    }

    //设置点击监听
    private void initData() {
        // Routes each of these views to onClick, which dispatches by view id.
        shezhi.setOnClickListener(this);
        personmassge.setOnClickListener(this);
        ownmassge.setOnClickListener(this);
        pinglun.setOnClickListener(this);
        tiezi.setOnClickListener(this);
        dingdan.setOnClickListener(this);
        shijai.setOnClickListener(this);
        daijinquan.setOnClickListener(this);
        jiangpin.setOnClickListener(this);

    }

    //实现点击事件
    public void onClick(View v) {
        // Every case except login_layout checks the stored "loginToken": an empty value sends the
        // user to LoginActivity, and any other value opens the target screen. The token is not
        // validated here; UserInfo clears it when the reply code is not "0".
        switch (v.getId()) {
            case R.id.pinglun:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PinglunhuitieActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.login_layout: {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.shezhi:
                // Settings and profile editing first require a network connection; without one
                // only a toast appears and no screen opens.
                if (!Tool.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.isnetwork, Toast.LENGTH_LONG).show();
                } else {
                    if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), AcountSetActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.dingdan:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MyoederActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shijia:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShijiaActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.daijinquan:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DaijinquanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.jiangpin:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), JiangPinActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.personmassge:
                if (!Tool.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.isnetwork, Toast.LENGTH_LONG).show();
                } else {
                    if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), UseinfamationActivity.class);
                        // Passes the profile fields saved by the last successful UserInfo reply;
                        // if none has arrived yet, all four are null.
                        Bundle bundle = new Bundle();
                        bundle.putString("sexType", sexType);
                        bundle.putString("name", name);
                        bundle.putString("img", img);
                        bundle.putString("self_desc", self_desc);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ownmassge:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), myinformation.class);
                    startActivity(intent);
                }
                break;
            case R.id.tiezi:
                if (Tool.getValue(getActivity(), "loginToken").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MytieziActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the profile for the stored token. Code "0" switches the header to the logged-in state.
     * Any other code clears the token and shows the login prompt. The dialog shown here is
     * dismissed when the reply or the failure arrives.
     */
    private void UserInfo() {
        try {
            // Without a network only a toast appears: the header keeps its current state and the
            // dialog is not shown.
            if (!Tool.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.isnetwork, Toast.LENGTH_LONG).show();
            } else {
                lodingDialog.show();
                // Sends the stored token, which may be empty; this call's checked
                // UnsupportedEncodingException is handled by the outer catch.
                NetworkHttpServer.getUserinfo(Tool.getValue(getActivity(), "loginToken"), "1", new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The dialog is dismissed before the activity check, so it closes even
                        // when the fragment has already detached.
                        lodingDialog.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.isnetwork, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(final String loginxinxi) {
                        lodingDialog.dismiss();
                        // A reply after the fragment has left its activity has nothing to update.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(loginxinxi);
                            if (jsonObject.getString("code").equals("0")) {
                                // Once logged in, the header opens the profile editor with the
                                // same four fields as the personmassge entry. The fields are read
                                // at click time, so a later reload is reflected.
                                login_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), UseinfamationActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sexType", sexType);
                                        bundle.putString("name", name);
                                        bundle.putString("img", img);
                                        bundle.putString("self_desc", self_desc);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                                text.setVisibility(View.GONE);
                                login.setText(jsonObject.getJSONObject("data").getString("name"));
                                // Picasso loads only a non-empty URL; with an empty one the avatar
                                // keeps whatever it showed before.
                                if (!TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("img"))) {
                                    Picasso.with(getActivity()).load(jsonObject.getJSONObject("data").getString("img")).into(personimg);
                                }
                                // Stores the mobile number under "Mobile" in the same key store
                                // that holds "loginToken".
                                Tool.putValue(getActivity(), "Mobile", jsonObject.getJSONObject("data").getString("mobile"));
                                // Refreshes the badge at once instead of waiting up to 3 s for the
                                // next timer tick.
                                getnotice();
                                // getString throws JSONException on a missing key, which stops the
                                // remaining assignments and leaves those fields with their earlier
                                // values.
                                sexType = jsonObject.getJSONObject("data").getString("sex");
                                img = jsonObject.getJSONObject("data").getString("img");
                                name = jsonObject.getJSONObject("data").getString("name");
                                self_desc = jsonObject.getJSONObject("data").getString("self_desc");
                            } else {
                                // Any code other than "0" clears the token, so every token-gated
                                // click opens LoginActivity until a new login stores one.
                                Tool.putValue(getActivity(), "loginToken", "");
                                login_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                    }
                                });
                                // Resets the avatar to the placeholder and hides the badge, which
                                // undoes any earlier logged-in state.
                                Glide.with(getActivity()).load(R.mipmap.zhanwei_icon).into(personimg);
                                textxiaoxi.setVisibility(View.GONE);
                                text.setVisibility(View.VISIBLE);
                                login.setText("立即登录 >");

                            }
                        } catch (JSONException e) {
                            // A malformed reply leaves the header as it was; the dialog has
                            // already been dismissed.
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the unread count for the stored token. It is called on every timer tick and after
     * each successful UserInfo, even when the token is empty, and the server's reply decides what
     * is shown.
     */
    private void getnotice() {
        NetworkHttpServer.getmyxiaoxi(Tool.getValue(getActivity(), "loginToken"), "1", new ResultCallback<String>() {
            // Failures are ignored: the badge keeps its last state, and the next tick 3 s later
            // tries again.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s.toString());
                    if (object.optString("code").equals("0")) {
                        // "data" carries the count as a string: "3" shows the badge with the text
                        // 3, while "0" hides it, as does any code other than "0".
                        if (Integer.valueOf(object.optString("data")) > 0) {
                            textxiaoxi.setVisibility(View.VISIBLE);
                            textxiaoxi.setText(object.optString("data"));
                        } else {
                            textxiaoxi.setVisibility(View.GONE);
                        }
                    } else {
                        textxiaoxi.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancelling stops further ticks; a message already queued is still delivered and is then
     * dropped by the getActivity check in handler.
     */
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * 动态注册广播
     */
    public void registerBoradcastReceiver() {
        // Registered on the activity in each onCreateView and removed in each onDestroyView, so
        // the registration lasts as long as the view.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Pairs with registerBoradcastReceiver; the fragment is still attached to its activity at this
     * point, so getActivity returns it.
     */
    public void onDestroyView() {
        super.onDestroyView();
        // 注销广播
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }


}
