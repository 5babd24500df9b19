/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and self-description. On
 * start it asks the app server for temporary storage credentials and builds an OSS client from
 * them, while the profile values come from the launching intent. Nickname and description are
 * edited in other activities whose results come back through onActivityResult; sex is chosen in a
 * popup and sent to the server at once. A new avatar goes from the gallery or camera to the system
 * crop screen, then to a saved file, an OSS upload, and finally a server call that stores the
 * returned token and user fields and broadcasts ACTION_NAME.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.BasePopupWindow;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.PopupWindowHelper;
import com.zenlatro.diandong.app.wxapi.CircleImage;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UseinfamationActivity extends BaseActivity {
    private RelativeLayout mback, renicheng;
    private TextView toptext, nicheng, sex, miaoshu;
    private CircleImage acount;
    private RelativeLayout resex, reshu;
    /**
     * Action of the broadcast sent after the server accepts a new avatar, so receivers registered
     * for this string learn that the profile changed.
     */
    private final String ACTION_NAME = "发送广播";
    private LinearLayout linearcount;//头像那一行,用线性布局判断是否被点击
    /**
     * Raw sex code from the launching intent; initData turns it into a label.
     */
    private String sexType;
    /**
     * Reused for the sex chooser; each click on resex replaces its content with a newly inflated
     * item_sex layout.
     */
    BasePopupWindow popupWindow;

    private int tag;
    /**
     * Request codes given to startActivityForResult, which onActivityResult uses to route each
     * result.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int NICHENG = 4;
    /**
     * SEX is also the request code of the self-description screen, so onActivityResult tells that
     * screen's results apart by resultCode, 2 or 5.
     */
    private static final int SEX = 5;

    private String loginToken;
    /**
     * Temporary credentials parsed from the access key reply and passed straight to STSoss.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;
    /**
     * Stays null until the access key reply has been parsed and STSoss has run.
     */
    private OSS oss;
    LodingDialog lodingDialog;
    /**
     * Bitmap from the last crop, kept so UserTouXiang can show it once the server accepts the
     * upload.
     */
    private Bitmap touxiangbitmap;
    /**
     * File the camera writes into; being static, one value is shared by all instances of this
     * activity, and it is read back when the camera result arrives.
     */
    private static String newFilePic;
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personnalinfamation);
        initView();
        // Without a stored token only the views are bound and no click listeners are set, so the
        // screen cannot be edited; initView has already started the credential request either way.
        if(Tool.getValue(this,"loginToken").equals("")){
            Toast.makeText(this,"请先登录",Toast.LENGTH_LONG).show();
        }else {
            initData();
        }

    }


    private void initView() {
        toptext = (TextView) findViewById(R.id.toptext);
        mback = (RelativeLayout) findViewById(R.id.mBack);
        renicheng = (RelativeLayout) findViewById(R.id.renicheng);//昵称
        nicheng = (TextView) findViewById(R.id.nicheng);
        acount = (CircleImage) findViewById(R.id.acount);//头像
        resex = (RelativeLayout) findViewById(R.id.resex);
        sex = (TextView) findViewById(R.id.sex);
        miaoshu = (TextView) findViewById(R.id.miaoshu);

        linearcount = (LinearLayout) findViewById(R.id.linearcount);//头像按钮
        sexType = getIntent().getStringExtra("sexType");
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);

        reshu = (RelativeLayout) findViewById(R.id.reshu);//修改自我描述
        popupWindow = new BasePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Asks the server for temporary OSS credentials. The reply's "data" member holds a JSON
        // object read as text and parsed again; optString gives "" for any missing key.
        NetworkHttpServer.getacccssKey(Tool.getValue(this, "loginToken"), "", new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("获取失败", "sadf");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json = new JSONObject("" + s.toString());

                    String tu = json.optString("data");
                    JSONObject obj = new JSONObject(tu);
                    AccessKeyId = obj.optString("AccessKeyId");
                    AccessKeySecret = obj.optString("AccessKeySecret");
                    SecurityToken = obj.optString("SecurityToken");
                    Expiration = obj.optString("Expiration");
                    STSoss(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
                    Log.i("===a=sd", AccessKeyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * OSS
     */
    private void STSoss(final String ak, final String sk, final String token, final String expiration) {
        // 在移动端建议使用STS的方式初始化OSSClient。
        String endpoint = "https://oss-cn-beijing.aliyuncs.com/";

        // 15000 ms connection and socket timeouts, at most 5 requests in flight and 2 retries
        // after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // The provider never fetches new values itself; each time the SDK asks, it returns a token
        // built from the four captured strings.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {

                // 构造federationToken，federationToken可以缓存，也可以每次都去获取新的

                return new OSSFederationToken(ak,
                        sk,
                        token,
                        expiration);
            }
        };

        // Assigning oss here is what lets avatar uploads run.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }


    private void initData() {
        toptext.setText("个人中心");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(getIntent().getStringExtra("img")).into(acount);
        //性别
        String sexname = sexType;
        // "0" shows 保密, "1" shows 男, and any other value shows 女.
        if (sexname.equals("0")) {
            sex.setText("保密");

        } else if (sexname.equals("1")) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }

        //昵称

        nicheng.setText(getIntent().getStringExtra("name"));
        //自我描叙
        miaoshu.setText(getIntent().getStringExtra("self_desc"));

        //昵称
        renicheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current nickname and tag "1"; the edited name comes back in extra
                // "ni" with resultCode 1.
                Intent intent_nicheng = new Intent(UseinfamationActivity.this, XiugaiNicheng.class);
                intent_nicheng.putExtra("nicheng", "" + nicheng.getText());
                intent_nicheng.putExtra("tag", "1");
                startActivityForResult(intent_nicheng, NICHENG);//NICHENG为请求码
            }
        });

        linearcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showImagePopupWindow builds the gallery or camera chooser and returns its
                // dialog, which is shown here.
                showImagePopupWindow().show();
            }
        });

        //修改性别
        resex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // The layout is inflated again on each click, so no check from an earlier showing
                // carries over; the listener is attached after the popup is shown.
                View mMenuView = LayoutInflater.from(UseinfamationActivity.this).inflate(R.layout.item_sex, null);
                popupWindow.setContentView(mMenuView);
                popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow.showAtLocation((View) findViewById(R.id.renicheng), Gravity.CENTER, 0, 0);

                RadioGroup group = (RadioGroup) mMenuView.findViewById(R.id.sex);

                //设置监听

                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // The label changes locally before the request is sent; women sends "2"
                        // and men sends "1", the same codes initData reads.
                        switch (checkedId) {

                            case R.id.women:
                                sex.setText("女");
                                changesex("2");
                                popupWindow.dismiss();

                                break;

                            case R.id.men:
                                sex.setText("男");
                                changesex("1");
                                popupWindow.dismiss();

                                break;
                        }

                    }
                });
            }
        });


        //修改自我描叙
        reshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_miaoshu = new Intent(UseinfamationActivity.this, ziwomiaoshu.class);
                // The description screen reports back on request code SEX; onActivityResult reads
                // extra "miaoshu" when resultCode is 5.
                startActivityForResult(intent_miaoshu, SEX);//SEX为请求码
            }
        });


    }

    private void chanagemiaoshu(String miaoShu) {//改变自我描述
        // Sends the new description with the stored token and the fixed "1"; on a reply, the token
        // it carries replaces the stored loginToken, so later calls use the newest token.
        NetworkHttpServer.changmioashu(Tool.getValue(this, "loginToken"), "1", miaoShu, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Login login) {
                Tool.putValue(UseinfamationActivity.this, "loginToken", login.getData().getToken().toString());

            }
        });
    }

    private void changesex(String Sex) {//改变性别
        // Same pattern as chanagemiaoshu: the reply's token replaces the stored loginToken, and
        // onError does nothing.
        NetworkHttpServer.changesex(Tool.getValue(this, "loginToken"), "1", Sex, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Login login) {
                Tool.putValue(UseinfamationActivity.this, "loginToken", login.getData().getToken().toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text results: nickname on (NICHENG, 1), a sex label on (SEX, 2), description on (SEX,
        // 5); other result codes leave the labels as they are. The "" prefix turns a missing extra
        // into the text "null".
        if (requestCode == NICHENG && resultCode == 1) {
            nicheng.setText("" + data.getStringExtra("ni"));

        } else if (requestCode == SEX && resultCode == 2) {
            sex.setText("" + data.getStringExtra("ni"));

        } else if (requestCode == SEX && resultCode == 5) {
            miaoshu.setText("" + data.getStringExtra("miaoshu"));
        }

        // The image branches run whatever the resultCode is; a gallery result with null data is
        // skipped.
        if (requestCode == PHOTO_REQUEST_GALLERY) {//读取的本地相册
            if (data != null) {
                Uri uri = data.getData();
                Log.i("图片的", "" + uri);
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {  //打开照相机的回调至
            //调用新打开的activity,把文件传过去
            File tempFile = new File(newFilePic);//获取拍照的路径
            // A file of 10 bytes or fewer, such as the 0-byte file createTempFile made if nothing
            // was written, is deleted; 11 bytes or more goes on to crop.
            if (tempFile.length() > 10) {
                crop(Uri.fromFile(tempFile));
            } else {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CUT && data != null) {//等于3,裁剪回调
            // The crop request asked for return-data, so the 200 by 200 bitmap arrives in the
            // "data" extra rather than as a file.
            touxiangbitmap = data.getParcelableExtra("data");
            String filepathName = "photo" + Tool.generateShortUuid() + ".jpg";
            // Each crop gets its own directory named by the current milliseconds under
            // diandongbang; for example millis 123 and uuid ab12 give
            // diandongbang/123/photoab12.jpg below the SD path.
            File file = new File(Tool.getSDPath(this) + "/" + "diandongbang/" + System.currentTimeMillis());
            //保存文件
            if (!file.exists()) {
                file.mkdirs();
            }
            File dir = new File(file, filepathName);
            if (touxiangbitmap != null) {
                // The path returned by saveImage is the one uploaded; chulibitmap does nothing
                // with a null path.
                String pathimage = Tool.saveImage(touxiangbitmap, dir);
                chulibitmap(pathimage);
            }
        }
    }

    /**
     * 显示选择图片的popuwindows
     */
    private Dialog showImagePopupWindow() {
        // firstClick picks from the gallery and secondClick takes a photo; both end in
        // onActivityResult under their own request code.
        PopupWindowHelper pwHelper = new PopupWindowHelper(this);
        pwHelper.setmOnBtnClickListener(new PopupWindowHelper.OnBtnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void firstClick() {
                //判断6.0以上是否已经授予权限
                if (Build.VERSION.SDK_INT >= 23) {
                    //检查权限
                    int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        }
                        //申请权限
                        requestCameraPermission();
                    }
                    Intent getImage = new Intent(Intent.ACTION_PICK);
                    getImage.setType("image/*");
                    startActivityForResult(getImage, PHOTO_REQUEST_GALLERY);
                } else {
                    Intent getImage = new Intent(Intent.ACTION_PICK);
                    getImage.setType("image/*");
                    startActivityForResult(getImage, PHOTO_REQUEST_GALLERY);
                }
            }

            @Override
            public void secondClick() {
                // A fresh temp file is made before each capture; null means it could not be
                // created, so the camera is not started.
                newFilePic = getPhotoFileName();
                if (newFilePic == null) {
                    Toast.makeText(UseinfamationActivity.this, "无法创建照片文件", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image into that file, which the
                // PHOTO_REQUEST_CAMERA branch reads back.
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(newFilePic)));
                UseinfamationActivity.this.startActivityForResult(getImageByCamera, PHOTO_REQUEST_CAMERA);
            }
        });
        return pwHelper.showDialog();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        //权限还没有授予，进行申请
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA_CODE);

    }

    /**
     * 拍照生成图片名
     */
    public static String getPhotoFileName() {
        // Creates diandongbang under external storage if needed, then an empty file named pic,
        // random digits, .jpg inside it; returns null when createTempFile throws.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "diandongbang/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File vecordDir = file;
        String photoPath = null;
        try {
            photoPath = File.createTempFile("pic", ".jpg", vecordDir).getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photoPath;
    }

    /**
     * @param uri 要裁剪的图片
     */
    private void crop(Uri uri) {
        //打开系统裁剪功能

        if (uri != null) {
            // Starts the crop activity for a square 1:1 region scaled to 200 by 200 and returned
            // inline; a null uri starts nothing.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // 宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 裁剪图片的宽高
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("outputFormat", "PNG");
            intent.putExtra("return-data", true);
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        }
    }

    /**
     * 头像bitmp进行处理
     *
     * @param pathimage 保存后的图片路径
     */
    private void chulibitmap(String pathimage) {
        if (pathimage != null) {
            Log.i("saf", "" + pathimage);
            // The client exists only once the access key request has answered.
            if (oss == null) {
                Toast.makeText(UseinfamationActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog stays up across the asynchronous upload and server call.
            lodingDialog.show();
            // The timestamp and random code together make the object name unique. The loading
            // dialog is closed when the upload fails or when UserTouXiang gets its reply.
            OssUpData("global-img", Tool.generateShortUuid(), "" + System.currentTimeMillis(), pathimage);//上传头像
        }
    }

    /**
     * 获取权限结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE && grantResults.length > 0) {
            //如果请求被取消，那么结果数组是空的，否则我们可以获取结果
            int grantReult = grantResults[0];
        }
    }

    /**
     * 上传头像到阿里云OSS
     * @param bucket               bucket名称
     * @param suiJiMa              这第一部分是个随机码
     * @param timemills            时间戳
     * @param path                 图片路径
     */
    private void OssUpData(String bucket, String suiJiMa, String timemills, String path) {
        // Key and public address share the name uimage/timemills-suiJiMa-1000w-90h.png; with
        // timemills "123" and suiJiMa "ab12" the key is uimage/123-ab12-1000w-90h.png and img ends
        // in that same path. The local .jpg is stored under this .png name.
        final String img = "http://i1.images.example/uimage/" + timemills + "-" + suiJiMa + "-1000w-90h.png";

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, "uimage/" + timemills + "-" + suiJiMa + "-1000w-90h.png", path);
        // 异步上传时可以设置进度回调

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged.
                Log.i("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        // Asynchronous upload; on success the public address, not the object key, goes to
        // UserTouXiang, which closes the loading dialog.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Log.i("img", img);
                UserTouXiang(img);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // This callback runs on an OSS thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lodingDialog.dismiss();
                        Toast.makeText(UseinfamationActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 上传头像传给服务器
     * @param img 头像地址
     */
    private void UserTouXiang(String img) {
        // Registers the uploaded address as the avatar. Code 0 means accepted: token, image, name
        // and uid from the reply are stored and ACTION_NAME is broadcast. Any other code shows the
        // server's message; both paths close the loading dialog.
        NetworkHttpServer.getUserTouXiang(img, Tool.getValue(UseinfamationActivity.this, "loginToken"), "1", new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(UseinfamationActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Login json) {
                Log.e("loginJson", json.getMessage());
                if (json.getCode() == 0) {
                    Tool.putValue(UseinfamationActivity.this, "loginToken", json.getData().getToken().toString());
                    Tool.putValue(UseinfamationActivity.this, "UserImg", json.getData().getUser().getImg().toString());
                    Tool.putValue(UseinfamationActivity.this, "UserName", json.getData().getUser().getName().toString());
                    Tool.putValue(UseinfamationActivity.this, "uid", json.getData().getUser().getId() + "");
                    // Shows the local cropped bitmap rather than loading the uploaded image.
                    acount.setImageBitmap(touxiangbitmap);
                    Tool.putValue(UseinfamationActivity.this, "loginToken", json.getData().getToken().toString());
                    lodingDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(ACTION_NAME);
                    sendBroadcast(intent);
                } else {
                    lodingDialog.dismiss();
                    Toast.makeText(UseinfamationActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
