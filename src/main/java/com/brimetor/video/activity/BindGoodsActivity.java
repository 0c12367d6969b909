/*
 * Lets the user attach a product, with name, price, link and image, to the video whose id arrives
 * in the "video_id" extra set by openBind. main starts two independent requests. The config
 * callback stores the storage app id, region, bucket and image folder. The signature request
 * supplies temporary credentials that initUpload turns into mCosXmlService, reading the app id and
 * region the config callback stored. Tapping the image checks storage permissions and opens the
 * system picker; the picked image is shown, resolved to a file path and uploaded, and a successful
 * upload writes its URL into imgUrl. The confirm button validates the fields and imgUrl before
 * sending the bind request.
 */
package com.brimetor.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.CommonAppContext;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.utils.FileUtils;
import com.brimetor.common.utils.L;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.http.VideoHttpUtil;
import com.brimetor.video.upload.VideoUploadTxImpl;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.auth.StaticCredentialProvider;

import java.io.File;

public class BindGoodsActivity extends AbsActivity {
    private EditText tvName;
    private EditText tvPrice;
    private EditText tvLink;
    private ImageView ivAddImg;
    private String videoId = "";
    /**
     * Empty until an upload of the current pick succeeds; checkInput refuses to bind while it is
     * blank.
     */
    private String imgUrl = "";
    Bitmap bitmap;

    /**
     * Object key prefix for images. The config callback appends a missing "/", so "goods" becomes
     * "goods/" and a file a.jpg is stored as "goods/a.jpg".
     */
    private String mCosImagePath;
    private String mBucketName;
    private String mRegion;
    private String mAppId;

    /**
     * Stays null until initUpload succeeds; uploadFile checks it before every upload.
     */
    private CosXmlService mCosXmlService;
    private VideoUploadTxImpl.OnSuccessCallback mImageOnSuccessCallback;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private final int REQUEST_IMAGE = 6;
    /**
     * Both storage permissions are required; lacksPermissions reports true if either is denied.
     */
    public static String[] permissionsREAD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_goods;
    }

    public static void openBind(Context context, String videoId) {
        Intent intent = new Intent(context, BindGoodsActivity.class);
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        super.main();
        videoId = getIntent().getStringExtra("video_id");

        tvName = findViewById(R.id.tv_goods_name);
        tvPrice = findViewById(R.id.tv_goods_price);
        tvLink = findViewById(R.id.tv_goods_link);
        ivAddImg = findViewById(R.id.iv_add_img);
        ivAddImg.setOnClickListener(v -> {
            boolean per = lacksPermissions(mContext);
            // The tap ends after the permission request, so the picker opens only on a later tap
            // once both permissions are granted.
            if (per) {
                ToastUtil.show("未获取读写权限");
                ActivityCompat.requestPermissions((Activity) mContext, permissionsREAD, 400);
                return;
            }
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);//缩小打开选择框的范围，只有可以被打开的文件类型才会展示
            intent.setType("image/*");
            // ACTION_OPEN_DOCUMENT returns a content URI, which onActivityResult both decodes into
            // a bitmap and resolves to a file path.
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_IMAGE);
        });
        findViewById(R.id.tv_make_sure).setOnClickListener(v -> {
            checkInput();
        });
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            onBackPressed();
        });

        //文件上传，获取腾讯云的上传配置路径
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                // Until this callback runs, mBucketName and mCosImagePath are null, and initUpload
                // reads whatever mAppId and mRegion hold at the moment the credentials arrive.
                mAppId = bean.getTxCosAppId();
                mRegion = bean.getTxCosRegion();
                mBucketName = bean.getTxCosBucketName();
                mCosImagePath = bean.getTxCosImagePath();
                if (mCosImagePath != null && !mCosImagePath.endsWith("/")) {
                    mCosImagePath = mCosImagePath + "/";
                }

            }
        });

        // Temporary COS credentials come from the server and are used only when code is 0; the
        // fields are read from the JSON in info[0]. Until this succeeds mCosXmlService stays null
        // and uploadFile only shows that the upload service is not ready.
        VideoHttpUtil.getTxSign(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    initUpload(obj.getString("txcloud_secret_id"),
                            obj.getString("txcloud_secret_key"),
                            obj.getString("txcloud_token"),
                            obj.getLong("txcloud_time"),
                            obj.getLong("txcloud_ten_time"));
                }
            }
        });
    }

    /**
     * The app id and region are read from the fields set by the config callback. Any exception
     * shows a toast and leaves mCosXmlService unset, so later uploads are not started.
     */
    private void initUpload(String tencentSecretID, String tencentSecretKey, String token, Long tencentTime, Long tencentTenTime) {
        try {
            SessionQCloudCredentials qCloudCredentials = new SessionQCloudCredentials(
                    tencentSecretID,
                    tencentSecretKey,
                    token,
                    tencentTime,
                    tencentTenTime);
            QCloudCredentialProvider qCloudCredentialProvider = new StaticCredentialProvider(qCloudCredentials);
            // The service config carries only the app id and region; the bucket is named on each
            // request in uploadFile.
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setAppidAndRegion(mAppId, mRegion).builder();

            // Uses the application context through CommonAppContext.sInstance rather than this
            // activity.
            mCosXmlService = new CosXmlService(CommonAppContext.sInstance, serviceConfig, qCloudCredentialProvider);

        } catch (Exception e) {
            ToastUtil.show("初始化腾讯云失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (resultData != null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), resultData.getData());
                } catch (Exception e) {
                    // If decoding fails, the method returns before imgUrl is reset, so an earlier
                    // uploaded URL stays in place.
                    return;
                }
                if (bitmap != null) {
                    ivAddImg.setImageBitmap(bitmap);
                }
                // A new pick drops the earlier upload, so only this image's URL can be bound.
                imgUrl = "";


                // A fresh callback for each pick; when its upload succeeds it overwrites imgUrl
                // with that file's URL.
                mImageOnSuccessCallback = new VideoUploadTxImpl.OnSuccessCallback() {
                    @Override
                    public void onUploadSuccess(String url) {
                        imgUrl = url;
                    }
                };

                String uriString = FileUtils.getRealPathFromUri(this.mContext, resultData.getData());
                L.e("返回地址", uriString);
                // A null path skips the upload and asks the user to check permissions, leaving
                // imgUrl empty.
                if (uriString != null) {
                    File file = new File(uriString);
                    uploadFile(mCosImagePath, file, mImageOnSuccessCallback);
                } else {
                    ToastUtil.show("请检查权限");
                }
            }
        }
    }

    /**
     * Returns true as soon as one permission in permissionsREAD is denied, and false only when all
     * are granted.
     */
    public static boolean lacksPermissions(Context mContexts) {
        for (String permission : permissionsREAD) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Uploads the file asynchronously into mBucketName under path plus the file's own name. The
     * callback receives the URL only on success and may be null.
     */
    private void uploadFile(String path, File file, final VideoUploadTxImpl.OnSuccessCallback callback) {
        if (mCosXmlService == null) {
            ToastUtil.show("初始化腾讯云失败");
            return;
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest(mBucketName, path + file.getName(), file.getAbsolutePath());
        Log.e("test_upload-->", mBucketName + "||" + mRegion + "||" + path + file.getName() + "||" + file.getAbsolutePath());
        //设置上传进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // The percentage is computed in long arithmetic with the multiplication first, so
                // 512 of 2048 bytes gives 51200 / 2048 = 25 rather than 0.
                L.e("上传背景", "---上传进度--->" + 100 * complete / target);
            }
        });
        //使用异步的方式进行上传
        mCosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (result != null) {
                    String newFilePath = "http://" + result.accessUrl;
                    if (callback != null) {
                        callback.onUploadSuccess(newFilePath);
                    }
                }
            }

            // Failures are shown, and imgUrl stays empty, so the form asks for an image again.
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Posted to the UI thread so the toast is shown there, whichever thread reports
                // the failure.
                runOnUiThread(() -> ToastUtil.show("图片上传失败"));
                // serviceException is null when the failure is on the client side
                if (serviceException != null) {
                    Log.e("CosXmlServiceException", serviceException.getHttpMessage() + "||" + serviceException.getMessage());
                }
            }
        });
    }


    /**
     * Checks name, price and link for non-empty trimmed text in that order, stopping at the first
     * empty one with an error and focus on that field, then requires an uploaded image. The price
     * is sent as typed, with no numeric check here.
     */
    private void checkInput() {
        String goodsName = tvName.getText().toString().trim();
        String goodsPrice = tvPrice.getText().toString().trim();
        String goodsLink = tvLink.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            tvName.setError("商品名称不能为空");
            tvName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(goodsPrice)) {
            tvPrice.setError("商品价格不能为空");
            tvPrice.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(goodsLink)) {
            tvLink.setError("商品链接不能为空");
            tvLink.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(imgUrl.trim())) {
            ToastUtil.show("请先上传商品图片");
            return;
        }
        VideoHttpUtil.bindGoodsToVideo(videoId, goodsName, goodsPrice, imgUrl, goodsLink, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is shown whatever the code, and the activity stays open after
                // binding.
                ToastUtil.show(msg);
            }
        });
    }
}
