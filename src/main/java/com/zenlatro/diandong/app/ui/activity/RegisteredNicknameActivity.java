/*
 * Lets a newly registered user set a nickname and, optionally, an avatar. On creation it asks the
 * server for temporary storage credentials and builds an OSS client from them. The avatar path
 * runs from the gallery or the camera, through a crop activity, to a saved local image, and then
 * to an upload to the bucket. After the upload the server is told the image's public address.
 * Submitting the nickname sends it with the stored login token; on success the returned token and
 * user fields are stored, the login screen is closed, a broadcast is sent and this screen
 * finishes. The oss field is null until the credential reply arrives, so the upload step checks it
 * first.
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
import android.view.View;
import android.widget.EditText;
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
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.PopupWindowHelper;
import com.zenlatro.diandong.app.wxapi.CircleImage;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredNicknameActivity extends BaseActivity implements View.OnClickListener {
    /* 头像文件 */
    private static String newFilePic;
    EditText name;
    private CircleImage image;
    /**
     * These four credential fields are filled from the server reply in initView and handed to
     * STSoss.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;
    LodingDialog lodingDialog;

    /**
     * These request codes let onActivityResult tell the gallery, camera and crop results apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Bitmap returned by the cropper; kept until the avatar update succeeds, then shown in image.
     */
    private Bitmap touxiangbitmap;


    private static final int NICHENG = 4;
    private static final int SEX = 5;
    private int tag;
    /**
     * Action of the broadcast sent after the nickname is saved; a receiver must register this
     * exact string.
     */
    private final String ACTION_NAME = "发送广播";
    private String loginToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_registered_nickname);
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        initView();
    }

    private void initView() {
        name = (EditText) findViewById(R.id.name);
        image = (CircleImage) findViewById(R.id.image);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        image.setOnClickListener(this);

        //获取Tocken
        NetworkHttpServer.getacccssKey(Tool.getValue(this,"loginToken"), "", new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Log.i("获取失败","sadf");
            }

            @Override
            public void onResponse(String response){
                try {
                    // If "data" is missing, optString gives "" and new JSONObject("") throws
                    // JSONException; that is caught here, so STSoss is never reached and oss stays
                    // null.
                    JSONObject obj = new JSONObject("" + response.toString());
                    String data = obj.optString("data");
                    JSONObject dataobj = new JSONObject(data);
                    AccessKeyId = dataobj.optString("AccessKeyId");
                    AccessKeySecret = dataobj.optString("AccessKeySecret");
                    SecurityToken = dataobj.optString("SecurityToken");
                    Expiration = dataobj.optString("Expiration");
                    STSoss(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
                    Log.i("===a=sd", AccessKeyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                showImagePopupWindow().show();
                break;
            case R.id.btn_ok:
                // Only an exactly empty field is rejected; a name of spaces is sent as is.
                if (name.getText().toString().equals("")) {
                    Toast.makeText(this, "用户昵称不能为空", Toast.LENGTH_LONG).show();
                } else {
                    getupdateUser(name.getText().toString(), Tool.getValue(RegisteredNicknameActivity.this,"loginToken"), "1");
                }
                break;
        }

    }

    private void getupdateUser(String name, String loginToken, String appid) {
        // Only a reply with code 0 is acted on; other codes and network errors leave the screen
        // open with no message.
        NetworkHttpServer.getChageNiCheng(loginToken, "1", name, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Login login) {
                Log.i("修改昵称", "" + login.getCode());
                if (login.getCode() == 0) {
                    // The new token replaces the stored one, so later calls such as the avatar
                    // update read it from storage.
                    Tool.putValue(RegisteredNicknameActivity.this, "loginToken", login.getData().getToken().toString());
                    Tool.putValue(RegisteredNicknameActivity.this, "UserImg", login.getData().getUser().getImg().toString());
                    Tool.putValue(RegisteredNicknameActivity.this, "UserName", login.getData().getUser().getName().toString());
                    Tool.putValue(RegisteredNicknameActivity.this, "uid", "" + login.getData().getUser().getId());
                    // Closes the login screen through its static reference, so going back cannot
                    // return to it.
                    LoginActivity.activity.finish();

                    Intent intent = new Intent();
                    intent.setAction(ACTION_NAME);
                    sendBroadcast(intent);

                   finish();
                }
            }
        });
    }


    /**
     * Builds the storage client. The provider returns a token made from the four values captured
     * here, so every request uses these same credentials.
     */
    private void STSoss(String ak,String sk,String token,String  expiration) {
        String endpoint = "https://oss-cn-beijing.aliyuncs.com/";
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(ak, sk, token, expiration) ;
            }

        };
        // Assigning oss is what marks the credentials as ready; chulibitmap checks for null before
        // uploading.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }
    private OSS oss;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) { // 相册
            // A cancelled pick returns null data, which is ignored here.
            if (data != null) {
                Uri uri = data.getData();
                Log.i("图片的", "" + uri);
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) { // 相机
            // The camera returns no data intent here, so the result is found through the path
            // saved in newFilePic.
            File tempFile = new File(newFilePic);

            // getPhotoFileName creates the file empty. A cancelled capture leaves it at 0 bytes,
            // which fails this check, and the file is deleted.
            if (tempFile.length() > 10) {
                crop(Uri.fromFile(tempFile));
            } else {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }

        } else if (requestCode == PHOTO_REQUEST_CUT && data != null) { // 剪切成功
            // The bitmap comes back in the "data" extra because crop asks for return-data.
            touxiangbitmap = data.getParcelableExtra("data");
            String filepathName = "photo" + Tool.generateShortUuid() + ".jpg";

            // Each crop gets a new folder named by the current milliseconds, holding a file named
            // "photo" plus a short uuid plus ".jpg".
            File file = new File(Tool.getSDPath(RegisteredNicknameActivity.this) + "/diandongbang/" + System.currentTimeMillis());
            if (!file.exists()) {
                file.mkdirs();
            }

            File dir = new File(file, filepathName);
            if (touxiangbitmap != null) {
                // saveImage's returned path goes to chulibitmap, which skips a null path.
                String pathimage = Tool.saveImage(touxiangbitmap, dir);
                chulibitmap(pathimage);
            }

        }

    }


    //弹窗对话框
    private Dialog showImagePopupWindow() {
        // The first button opens the gallery and the second the camera. The caller shows the
        // returned dialog.
        PopupWindowHelper pwHelper = new PopupWindowHelper(this);
        pwHelper.setmOnBtnClickListener(new PopupWindowHelper.OnBtnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void firstClick() {
                // 相册选取图片
                if (Build.VERSION.SDK_INT >= 23) {
                    int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        }
                        requestCameraPermission();
                    }
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                }
            }

            @Override
            public void secondClick() {
                // 相机拍照
                newFilePic = getPhotoFileName();
                if (newFilePic == null) {
                    Toast.makeText(RegisteredNicknameActivity.this, "无法创建照片文件", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(newFilePic)));
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
            }
        });
        return pwHelper.showDialog();
    }

    //动态申明写入SD卡权限
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        // The answer arrives in onRequestPermissionsResult with this same request code.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA_CODE);
    }

    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x01;

    //获取当前SD卡图片路径
    public static String getPhotoFileName() {
        // Creates the folder under external storage if needed, then an empty temp file named
        // "pic", random digits, ".jpg". The path is null if creation throws IOException, which
        // secondClick reports.
        String filePath = null;
        File sampleDir = new File(Environment.getExternalStorageDirectory() + File.separator + "diandongbang/");
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        File vecordDir = sampleDir;
        try {
            File f = File.createTempFile("pic", ".jpg", vecordDir);
            filePath = f.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }


    /**
     * The object key and the public address share the same name. For example, timemills "123" and
     * suijima "abc" give key "uimage/123-abc-1000w-90h.png", and img ends with that same name. The
     * server is therefore told the address of the object just uploaded.
     */
    private void OssUpData(String bucketName, String suijima, final String timemills, String path) {
        final String img = "http://i1.dd-img.com/uimage/" + timemills + "-" + suijima + "-1000w-90h.png";

        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(bucketName, "uimage/" + timemills + "-" + suijima + "-1000w-90h.png", path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                // Progress is only logged; the screen does not show it.
                Log.i("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("img", img);
                // The address is reported with whatever token is stored when the upload completes.
                UserTouXiang(img, Tool.getValue(RegisteredNicknameActivity.this, "loginToken"));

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
            }

        });


    }

    /**
     * 裁剪图片
     */
    private void crop(Uri uri) {
        // A null uri is skipped, so no crop starts.
        if (uri != null) {
            // Asks the system crop activity for a square 200x200 result returned as a bitmap in
            // the result intent. The PHOTO_REQUEST_CUT branch reads it.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1); // 裁剪宽高比
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("outputFormat", "PNG"); // 返回格式
            intent.putExtra("return-data", true);
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        }
    }

    private void chulibitmap(String pathImage) {
        // Reached only with the path saveImage returned; null means nothing was saved.
        if (pathImage != null) {
            Log.i("saf", "" + pathImage);
            // The client exists only once the credential request has answered.
            if (oss == null) {
                Toast.makeText(this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                return;
            }
            // Uploads to the "global-img" bucket. The random short id and current milliseconds
            // make the object name, so repeated uploads do not overwrite each other.
            OssUpData("global-img", Tool.generateShortUuid(), "" + System.currentTimeMillis(), pathImage);
        }
    }


    private void UserTouXiang(final String img, String loginToken) {
        // Only a reply with code 0 updates the screen: it shows the cropped bitmap, stores the new
        // token and dismisses the loading dialog. Errors are ignored.
        NetworkHttpServer.getUserTouXiang(img, loginToken, "1", new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Login login) {
                if (login.getCode() == 0) {

                    image.setImageBitmap(touxiangbitmap);
                    Tool.putValue(RegisteredNicknameActivity.this, "loginToken", login.getData().getToken().toString());
                    lodingDialog.dismiss();
                }
            }
        });
    }

}
