/*
 * Takes payment for an order by Alipay or WeChat Pay. The starting intent supplies the order id,
 * car type and amount as text, and the amount is parsed into a Double that both paths use. For
 * Alipay, the screen builds a quoted key=value order string, gets a signature for it from the
 * server, appends it and runs PayTask on a worker thread, whose result returns through mHandler.
 * For WeChat, the server returns prepaid request fields that are sent to WeChat, and the outcome
 * arrives as a broadcast caught by mBroadcastReceiver. Both paths open the same success page with
 * the same extras.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.apppay.PayResult;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.wxapi.WXPayEntryActivity;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplayMethodActivity extends BaseActivity {
    /** 订金和售价的支付界面 */
    private RelativeLayout zhifubaopay,weixinpay,mBack;
    private TextView toptext,carstype,ordermoney,ordernumber;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Set to the live instance in onCreate, so code holding the class can finish this screen, the
     * same way this class finishes CmOrderActivity.activity.
     */
    public static Activity activity;
    /**
     * The what code the Alipay worker thread posts; mHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String oid;
    private IWXAPI api;
    private Double money;
    private String chexing;

    /**
     * Created on the main thread along with the activity, so the worker thread's result is handled
     * on the UI thread, where toasts and startActivity are allowed.
     */
    private Handler mHandler = new Handler(){
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string returned by PayTask.pay, and only
                    // resultStatus decides the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ApplayMethodActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(ApplayMethodActivity.this,PaySuccessPageActivty.class);
                        intent.putExtra("oid",oid);
                        intent.putExtra("chexing",chexing);
                        // money is taken from the label text, so it carries the 元 suffix added in
                        // intiView, the same as in the receiver's success path.
                        intent.putExtra("money",ordermoney.getText()+"");
                        // name and time are forwarded unchanged from the intent that opened this
                        // screen, and they are null if that intent did not carry them.
                        intent.putExtra("name",getIntent().getStringExtra("name"));
                        intent.putExtra("time",getIntent().getStringExtra("time"));
                        startActivity(intent);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ApplayMethodActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(ApplayMethodActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };

    String device_info = "";
    String nonce_str = Tool.generateShortUuid();
    String sign = "";
    String body = "";
    String detail = "";
    String out_trade_no = "";
    String fee_type = "CNY";
    String total_fee = "";
    String spbill_create_ip = "";
    String time_start = "";
    String notify_url = "";
    String trade_type = "APP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_applay_method);
        activity=this;
        // intiView must run first, because it reads the intent extras that initData shows on
        // screen and uses to build both payment requests.
        intiView();
        initData();
    }

    private void intiView() {
        toptext= (TextView) findViewById(R.id.toptext);
        toptext.setText("请选择支付方式");
        carstype= (TextView) findViewById(R.id.carstype);
        ordermoney= (TextView) findViewById(R.id.ordermoney);
        ordernumber= (TextView) findViewById(R.id.ordernumber);
        zhifubaopay= (RelativeLayout) findViewById(R.id.zhifubaopay);
        weixinpay= (RelativeLayout) findViewById(R.id.weixinpay);
        mBack= (RelativeLayout) findViewById(R.id.mBack);
        oid= getIntent().getStringExtra("oid");
        chexing= getIntent().getStringExtra("chexing");
        // The dingjin extra must be numeric text; for example, "500" parses to 500.0. A missing or
        // non-numeric value throws here and stops onCreate.
        money= Double.parseDouble(getIntent().getStringExtra("dingjin"));
        ordermoney.setText(getIntent().getStringExtra("dingjin")+"元");
    }

    private void initData() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out also closes the order screen when its static reference is set, so
                // the user returns past that screen rather than to it.
                if (CmOrderActivity.activity!=null){
                    CmOrderActivity.activity.finish();
                }
                ApplayMethodActivity.this.finish();
            }
        });
        ordernumber.setText(oid+"");
        carstype.setText(chexing+"");
        // The WeChat API object is created here, but it is registered with an app id only later,
        // using the appid the server returns in Wxinpay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        zhifubaopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用服务器端支付宝签名接口
                Toast.makeText(ApplayMethodActivity.this, "请稍后...", Toast.LENGTH_LONG).show();
                 String partner = "YOUR_ALIPAY_PARTNER_ID";
                 String service= "mobile.securitypay.pay";
                 String out_trade_no = oid;
                 String body = "订单号:"+oid;
                 // price is the Double text of money, so "500" from the intent becomes "500.0".
                 // The partner, out_trade_no and service locals go to the signing request along
                 // with this string.
                 String para_string =getOrderInfo(chexing,body,""+String.valueOf(money));
                alipaymothod(partner,out_trade_no,service,para_string);
            }
        });
        weixinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked through Tool before any request, so no server call is made when WeChat
                // cannot take the payment.
                if (!Tool.isWXAppInstalledAndSupported(ApplayMethodActivity.this)){
                    Toast.makeText(ApplayMethodActivity.this, "请安装微信客户端", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(ApplayMethodActivity.this, "请稍后...", Toast.LENGTH_LONG).show();
                    Log.i("微信支付","asdf");
                    String body = "订单号"+oid+"车型"+chexing;//产品描述
                    String attch = oid;
                    String out_trade_no = oid;//自定义的订单号
                    // 金额单位为分
                    String total_fee =""+Math.round(money*100d);
                    String notify_url = "http://pay.example/pay/weixinAppNotify";
                    // An absent pzid extra is concatenated as the text null.
                    String product_id = ""+getIntent().getStringExtra("pzid");
                    Log.i("微信支付===",body+"|"+attch+"|"+out_trade_no+"|"+total_fee+"|"+notify_url+"|"+product_id+"|");
                    Wxinpay(body,attch,out_trade_no,total_fee,notify_url,product_id);
                }
            }
        });
        // The receiver listens for the action constant and is unregistered in onDestroy, so these
        // two calls must stay paired.
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(mBroadcastReceiver, filter);
    }

    private void Wxinpay(String body, String attch, String out_trade_no, String total_fee, String notify_url, String product_id) {
        NetworkHttpServer.getWxinpaysign(body, attch, out_trade_no, total_fee, notify_url, product_id, new ResultCallback<String>() {
            // Errors are ignored, so the user sees only the earlier wait toast and no payment
            // starts.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String s) {
                Log.i("微信支付===",""+s.toString());
                try {
                    JSONObject object=new JSONObject(s.toString());
                    // optInt yields 0 both for code 0 and for a reply with no code; any other
                    // value starts nothing. The data field is read as text and parsed again into
                    // an object.
                    if (object.optInt("code")==0){
                        JSONObject dataobject=new JSONObject(object.optString("data"));
                        Log.i("data数据",dataobject.toString());
                        PayReq req = new PayReq();
                        // Each PayReq field is copied from the server's data by its lowercase key,
                        // and an absent key gives an empty string through optString.
                        req.appId =dataobject.optString("appid");
                        req.partnerId =dataobject.optString("partnerid");
                        req.prepayId =dataobject.optString("prepayid");
                        req.packageValue = dataobject.optString("package");
                        req.nonceStr =dataobject.optString("noncestr");
                        req.timeStamp =""+dataobject.optString("timestamp");
                        req.sign =dataobject.optString("sign");
                        req.extData = "app data";
                        // Registers with the returned appid just before sendReq. This class learns
                        // the outcome only through a broadcast of the action constant that carries
                        // a zhifu extra.
                        api.registerApp(""+dataobject.optString("appid"));
                        api.sendReq(req);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private void alipaymothod(String partner,String out_trade_no,final String service,final String para_string) {

        // The server receives the login token and the unsigned order string, and the data field of
        // its JSON reply is taken as the signature.
        NetworkHttpServer.getalipaysign(Tool.getValue(ApplayMethodActivity.this, "loginToken"), partner, out_trade_no, service, para_string, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("支付失败",request.toString());
            }
            @Override
            public void onResponse(String s) {
               Log.i("支付sign",s.toString());
                try {
                    JSONObject object=null;
                    object=new JSONObject(s.toString());
                    // The signature is URL-encoded as UTF-8 and then quoted, so the final string
                    // reads partner="…"…&goods_type="0"&sign="<encoded>"&sign_type="RSA".
                    String sign= URLEncoder.encode(object.optString("data"),"UTF-8");
                    payInfo=para_string +"&sign=" + "\"" + sign + "\"&" + getSignType();
                    Log.i("singsadf",sign);
                    Log.i("签名之前的字符串",""+payInfo);
                    // The runnable reads payInfo from the field, so it pays with whatever string
                    // was last assigned there before the thread runs.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(ApplayMethodActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfo, true);
                            // Only the raw result string is passed back, and mHandler does all the
                            // parsing and UI work.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The full signed order string, set in the signing callback and read by the payment thread.
     */
    String payInfo ="";

    /**
     * PARTNER and SELLER are quoted into every order string that getOrderInfo builds.
     */
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "seller@shop.example";

    /**
     * The broadcast action this screen registers for; a sender must use this exact value along
     * with a zhifu extra.
     */
    public static final String action="com.ApplayMethodActivity";

    public class mBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a zhifu extra equal to 成功 leads anywhere. It closes the WeChat result screen
            // when its static reference is set and opens the success page with the same extras as
            // the Alipay path.
            if (intent.getStringExtra("zhifu").equals("成功")){
                if (WXPayEntryActivity.activity!=null){
                    WXPayEntryActivity.activity.finish();
                }
                Intent intents=new Intent(ApplayMethodActivity.this,PaySuccessPageActivty.class);
                intents.putExtra("oid",oid);
                intents.putExtra("chexing",chexing);
                intents.putExtra("money",ordermoney.getText()+"");
                intents.putExtra("name",getIntent().getStringExtra("name"));
                intents.putExtra("time",getIntent().getStringExtra("time"));
                startActivity(intents);
            }
        }
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + oid + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://pay.example/pay/aliyunAppNotify" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

       // Each value is wrapped in double quotes and pairs are joined by &. out_trade_no comes from
       // the oid field rather than a parameter, and goods_type ends the string before the
       // signature is appended.
       return orderInfo += "&goods_type=\"0\"";

    }


    /**
     * get the sign type we use. 获取签名方式
     * 
     */
    private String getSignType() {
        // Appended after the signature, so the final pay string ends with sign_type="RSA".
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

}
