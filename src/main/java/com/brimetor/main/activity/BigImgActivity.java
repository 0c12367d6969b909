/*
 * Shows the image whose path or URL arrives in the "paths" extra in a zoomable PhotoView, and lets
 * the user pick a replacement through the system document picker. The picked image is uploaded to
 * Tencent COS, and the resulting URL is sent to the server as the new background. main() starts
 * three independent asynchronous steps: reading the COS app id, region, bucket and image directory
 * from the app config; loading the image with Glide; and fetching temporary credentials, which
 * initUpload turns into mCosXmlService. Uploads need both the config fields and that service.
 * Going back returns RESULT_OK only after an upload succeeded.
 */
package com.brimetor.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.CommonAppContext;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.utils.L;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.main.R;
import com.brimetor.main.http.MainHttpUtil;
import com.brimetor.common.utils.FileUtils;
import com.brimetor.video.http.VideoHttpUtil;
import com.brimetor.video.upload.VideoUploadTxImpl;
import com.github.chrisbanes.photoview.PhotoView;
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

public class BigImgActivity extends AbsActivity {

    /**
     * These permissions are checked by lacksPermissions and requested by goEdit with request code
     * 400.
     */
    public static String[] permissionsREAD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String imgPaths;
    /**
     * Holds the bitmap decoded from the most recent pick.
     */
    Bitmap bitmap;
    private PhotoView pv;
    private TextView tvEdit;
    /**
     * Request code 6 marks the picker result handled in onActivityResult.
     */
    private final int REQUEST_IMAGE = 0X6;
    //腾讯云上传图片配置
    private CosXmlService mCosXmlService;
    private String mAppId;
    private String mRegion;
    private String mBucketName;
    private ConfigBean mConfigBean;
    /**
     * Directory prefix inside the bucket, kept ending in "/" so uploadFile can append the file
     * name directly.
     */
    private String mCosImagePath;
    private VideoUploadTxImpl.OnSuccessCallback mImageOnSuccessCallback;
    /**
     * Set in the upload success path and read by onBackPressed to decide the activity result.
     */
    private boolean isUploadSuccess = false;

    /**
     * @parms path  图片地址
     * @parms  requestCode
     */
    public static void forwardForResult(Activity activity, String path, int requestCode) {
        // The path travels under the "paths" extra, which main() reads back.
        Intent intent = new Intent(activity, BigImgActivity.class);
        intent.putExtra("paths", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_img;
    }

    @Override
    protected void main() {
        tvEdit = findViewById(R.id.tv_edit);
        pv = findViewById(R.id.pv);
        imgPaths = getIntent().getStringExtra("paths");

        // Fills the COS fields from the config; initUpload and uploadFile read them, so they stay
        // null until this callback runs.
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                mConfigBean = bean;
                mAppId = bean.getTxCosAppId();
                mRegion = bean.getTxCosRegion();
                mBucketName = bean.getTxCosBucketName();
                mCosImagePath = bean.getTxCosImagePath();
                // Normalises the prefix so that, for example, "img" becomes "img/" and a picked
                // "a.jpg" is stored as "img/a.jpg".
                if (!mCosImagePath.endsWith("/")) {
                    mCosImagePath += "/";
                }

            }
        });
        // Glide loads imgPaths as a bitmap and shows img_fail on error; null resources are
        // skipped, so the view keeps whatever it already shows.
        Glide.with(pv)
                .asBitmap()
                .load(imgPaths)
                .error(R.mipmap.img_fail)
                .into(new ImageViewTarget<Bitmap>(pv) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            view.setImageBitmap(resource);
                        }
                    }
                });
        //腾讯云
        VideoHttpUtil.getTxSign(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 builds the service, with info[0] holding the credential JSON; any
                // other code leaves mCosXmlService null, so later picks show the failure toast
                // instead of uploading.
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    initUpload(obj.getString("txcloud_secret_id"), obj.getString("txcloud_secret_key"), obj.getString("txcloud_token"), obj.getLong("txcloud_time"), obj.getLong("txcloud_ten_time"));
                }
            }
        });

        tvEdit.setOnClickListener(view -> goEdit());
    }

    @Override
    public void onBackPressed() {
        // Without an upload no result is set, so the caller started through forwardForResult
        // receives the default RESULT_CANCELED.
        if (isUploadSuccess) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void goBack(View view) {
        // Routes through onBackPressed so the same result rule applies.
        onBackPressed();
    }

    private void goEdit() {
        // When a permission is missing, the request is made and the picker is not opened; the user
        // has to tap edit again.
        boolean per = lacksPermissions(mContext);
        if (per) {
            ToastUtil.show("未获取读写权限");
            // 如果没有权限，则申请权限
            ActivityCompat.requestPermissions((Activity) mContext, permissionsREAD, 400);
        } else {
            // ACTION_OPEN_DOCUMENT restricted to openable image content; the chosen URI comes back
            // in onActivityResult under REQUEST_IMAGE.
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");//选择图片
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_IMAGE);
        }
    }


    /**
     * 初始化腾讯云
     */
    public void initUpload(String txcloud_secret_id, String txcloud_secret_key, String txcloud_token, Long txcloud_time, Long txcloud_ten_time) {
        try {
            // Session credentials carry a validity window between the two timestamps; initUpload
            // also reads mAppId and mRegion, which the config callback has to have set first.
            SessionQCloudCredentials credentials = new SessionQCloudCredentials(
                    txcloud_secret_id,
                    txcloud_secret_key
                    , txcloud_token,
                    txcloud_time/* 密钥有效开始时间戳 */,
                    txcloud_ten_time/* 密钥失效截止时间戳 */);
            QCloudCredentialProvider qCloudCredentialProvider = new StaticCredentialProvider(credentials);
            //CosXmlServiceConfig实例
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setAppidAndRegion(mAppId, mRegion)
                    .builder();
            //CosXmlService实例
            mCosXmlService = new CosXmlService(CommonAppContext.sInstance, serviceConfig, qCloudCredentialProvider);
        } catch (Exception e) {
            // Any failure here leaves mCosXmlService null, so later uploads are not started.
            ToastUtil.show("初始化腾讯云失败");
        }
    }


    //权限检查方法,true代表缺少其中某项权限,false代表权限齐全
    public static boolean lacksPermissions(Context mContexts) {
        // Returns true as soon as any one permission is missing, so both must be granted for
        // false.
        for (String permission : permissionsREAD) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Non-OK results, such as a cancelled pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    try {
                        // If decoding the picked URI throws, the method returns before anything is
                        // uploaded.
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                    } catch (Exception e) {
                        return;
                    }
                    if (bitmap != null) {
                        pv.setImageBitmap(bitmap);
                    }
                    // Chain on success: COS returns a URL, uploadBackground sends it to the
                    // server, and the server's message is shown as a toast.
                    mImageOnSuccessCallback = new VideoUploadTxImpl.OnSuccessCallback() {
                        @Override
                        public void onUploadSuccess(String resultUrl) {
                            L.e("上传背景", "图片上传结果-------->" + resultUrl);
                            MainHttpUtil.uploadBackground(resultUrl, new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    ToastUtil.show(msg);
                                }
                            });
                        }
                    };
                    // PutObjectRequest takes a file path, so the content URI is resolved to one;
                    // when it cannot be resolved, nothing is uploaded and the user is asked to
                    // check permissions.
                    String address = FileUtils.getRealPathFromUri(mContext, data.getData());
                    L.e("返回地址", address);
                    if (address != null) {
                        uploadFile(mCosImagePath, new File(address), mImageOnSuccessCallback);
                    } else {
                        ToastUtil.show("请检查权限");
                    }
            }
        }
    }


    /**
     * @param cosPath  COS 上存放图片的目录
     * @param file     要上传的文件
     * @param callback 上传成功后的回调
     */
    private void uploadFile(String cosPath, File file, final VideoUploadTxImpl.OnSuccessCallback callback) {
        // Until initUpload has built the service, a pick is not uploaded, and the user is told so.
        if (mCosXmlService == null) {
            ToastUtil.show("初始化腾讯云失败");
            return;
        }
        // The object key is the directory prefix plus the local file name, for example "img/" +
        // "a.jpg".
        PutObjectRequest putObjectRequest = new PutObjectRequest(mBucketName, cosPath + file.getName(), file.getAbsolutePath());
        Log.e("test_upload-->", mBucketName + "||" + mRegion + "||" + cosPath + file.getName() + "||" + file.getAbsolutePath());
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Multiplying by 100L before dividing keeps the percentage from truncating to
                // zero, for example 512 of 2048 logs 25.
                L.e("上传背景", "---上传进度--->" + 100L * progress / max);
            }
        });
        mCosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (result != null) {
                    final String resultUrl = "http://" + result.accessUrl;
                    if (callback != null) {
                        // The flag is set only when there is both a result and a callback, just
                        // before the server call starts.
                        isUploadSuccess = true;
                        callback.onUploadSuccess(resultUrl);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The failure listener posts its toast to the UI thread.
                runOnUiThread(() -> ToastUtil.show("图片上传失败"));
            }
        });
    }

}
