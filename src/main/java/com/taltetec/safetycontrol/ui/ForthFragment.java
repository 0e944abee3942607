/*
 * Drives the signed-in user's profile tab: it shows the stored name and server avatar, and lets
 * the user replace the avatar, change the password, clear recorded videos, open a privacy popup
 * and log out. Avatar changes flow from popWindow to the camera (photo) or the gallery picker,
 * then through onActivityResult to startPhotoZoom, and back to onActivityResult for the crop
 * result, which frames the image, shows it and calls uploadHeadPic. startPhotoZoom records the
 * crop target both as the last entry of Bimp.drr and in headPicUri, and the crop handler and
 * uploadHeadPic read them back from there, so the crop must run before either is used. userId is
 * set in initViews, and every server call here sends it.
 */
package com.taltetec.safetycontrol.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.api.Constants;
import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.HttpFactory;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.base.BaseFragment;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.ChangePWEntity;
import com.taltetec.safetycontrol.entity.LoginEntity;
import com.taltetec.safetycontrol.entity.ResultEntity;
import com.taltetec.safetycontrol.entity.UploadPic;
import com.taltetec.safetycontrol.service.SendOnLineService;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.taltetec.safetycontrol.utils.Bimp;
import com.taltetec.safetycontrol.utils.DialogUtils;
import com.taltetec.safetycontrol.utils.FileUtils;
import com.taltetec.safetycontrol.utils.ToastUtil;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.tamic.novate.callback.RxStringCallback;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.utils.log.XLog;
import com.youth.xframe.widget.XToast;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.plugin.common.SDKCoreHelper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForthFragment extends BaseFragment {
    /**
     * 拍照
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * 相册选图
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * 相册选图的裁剪
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    /**
     * One HttpApi from HttpFactory, held statically and so shared by all instances of this
     * fragment.
     */
    protected static final HttpApi mHttpApi = HttpFactory.getHttpApi();
    /**
     * File Uri that photo() hands to the camera as its output. The TAKE_PICTURE result handler
     * reads it back to start the crop.
     */
    private Uri photoUri;
    /**
     * Path of the latest camera output file. It is set together with photoUri.
     */
    private String path = "";
    String headPicUrl = null;
    String fileKey;

    ImageView mIconIv;
    TextView mNameTv;
    /**
     * Filled from the stored login JSON in initViews. It keys the avatar fetch, the password
     * change, the avatar upload and the logout call.
     */
    String userId;
    /**
     * Read from preferences only when the logout row is tapped, just before exitApp sends it.
     */
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forth;
    }

    String realName;
    String username;
    /**
     * Pixel size of R.dimen.dp. It is reloaded on every onActivityResult and scales the avatar
     * frame width.
     */
    private float dp;

    /**
     * Binds the avatar and name views, fills in the user fields from the saved login JSON, and
     * then requests the avatar.
     */
    @Override
    protected void initViews(View v) {
        mIconIv = v.findViewById(R.id.iv_icon_main);
        mNameTv = v.findViewById(R.id.tv_me_name);
        // The login response is stored as JSON in preferences and parsed here with Gson.
        String userJson = (String) XPreferencesUtils.get("loginUser", "user");
        LoginEntity userEntity = new Gson().fromJson(userJson, LoginEntity.class);
        // When parsing yields null, the names and userId stay unset, but getHeadPic below still
        // runs with a null userId.
        if (userEntity != null) {
            realName = userEntity.getMessage().getRealname();
            username = userEntity.getMessage().getUserName();
            userId = userEntity.getMessage().getUserId();
            // This early return also skips getHeadPic, so without the name view no avatar request
            // is made.
            if(XEmptyUtils.isEmpty(mNameTv)){
                return;
            }
            if (XEmptyUtils.isEmpty(realName)) {
                mNameTv.setText(username);
            } else {
                mNameTv.setText(realName);
            }
        }
        getHeadPic();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initDataAndLoadData() {

    }

    public static ForthFragment getInstance() {
        ForthFragment forthFragment = new ForthFragment();
        return forthFragment;
    }

    /**
     * Butter Knife routes taps on these five rows to one handler; each row id picks one action.
     */
    @OnClick({R.id.ll_icon_main, R.id.ll_me_clean, R.id.ll_me_changepwd, R.id.ll_forthfrag_out, R.id.ll_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_icon_main:
                popWindow();
                break;
            case R.id.ll_me_clean:
                showClearVideoCacheDialog();
                break;
            case R.id.ll_me_changepwd:
                ShowchangePWDDialog();
                break;
            case R.id.ll_forthfrag_out:
                // The token is read here rather than in initViews, so logout sends the value
                // stored at tap time.
                token = (String) XPreferencesUtils.get("token", "null");
                exitApp();
                break;
            case R.id.ll_privacy:
                mJumpPri();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the privacy layout in a focusable popup four fifths of the screen wide. For example,
     * on a 1080 px wide display it is 864 px wide. The window behind is dimmed while the popup is
     * open.
     */
    private void mJumpPri() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.pop_privacywindow, null);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.v("zxy", "width=" + width + ",height=" + height);
        // The final true makes the popup focusable. Together with the background drawable and
        // outside-touchable settings below, a tap outside or Back dismisses it.
        final PopupWindow popWindow = new PopupWindow(view, width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        // Halving the host window's alpha dims it. The dismiss listener restores alpha to 1, so
        // every way of closing the popup undims it.
        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.5f;
        mContext.getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
            }
        });
        popWindow.showAtLocation(inflater.inflate(R.layout.fragment_forth, null), Gravity.CENTER, 0, 0);
        Button button1 = (Button) view.findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons only close the popup. Alpha is reset here as well as in the dismiss
                // listener, so it is set to 1 twice.
                view.setVisibility(View.INVISIBLE);
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
                popWindow.dismiss();
            }
        });
        Button button2 = (Button) view.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                view.setVisibility(View.INVISIBLE);
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
                popWindow.dismiss();
            }
        });
    }

    /**
     * Offers two clean-ups of the video folder from getVideoCache: delete everything, or only
     * delete entries older than seven days.
     */
    private void showClearVideoCacheDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("清空缓存文件")
                .setMessage("是否清空安全监督管理App拍摄的视频文件？")
                .setPositiveButton("全部视频", (dialog, which) -> {
                    // The toast depends on FileUtils.deleteDirectory's boolean result.
                    boolean isClear = clearVideoCache(getVideoCache());
                    if (isClear) {
                        XToast.info("清除成功");
                    } else {
                        XToast.info("已经清理干净了");
                    }
                })
                .setNegativeButton("拍摄时间超过七天的视频", (dialog, which) -> {
                    // claer7DaysVideoCache returns true whatever happens, so this choice shows the
                    // success toast every time.
                    boolean isClear = claer7DaysVideoCache(getVideoCache());
                    if (isClear) {
                        XToast.info("清除成功");
                    } else {
                        XToast.info("已经清理干净了");
                    }

                })
                .show();
    }

    /**
     * 获取视频缓存路径
     */
    private String getVideoCache() {
        String videoPath;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // 得到DICM文件夹路径
        // When DeviceUtils.isZte() is true and DCIM does not exist, /sdcard/ in the DCIM path is
        // replaced with /sdcard-ext/. In every other case the folder sits directly under DCIM.
        // startPhotoZoom builds the same path, so cropped avatars land in this folder too.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                videoPath = dcim + "/1安全监督/";
            } else {
                videoPath = dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/1安全监督/";
            }
        } else {
            videoPath = dcim + "/1安全监督/";
        }
        return videoPath;
    }

    /**
     * 清除视频缓存/sdcard/DCIM/1安全监督/下的所有内容
     */
    private boolean clearVideoCache(String videoPath) {
        // Passes through FileUtils.deleteDirectory's result unchanged.
        boolean isClear = FileUtils.deleteDirectory(videoPath);
        return isClear;
    }

    /**
     * 清除视频缓存/sdcard/DCIM/1安全监督/下的7天前的缓存
     */
    private boolean claer7DaysVideoCache(String videoPath) {
        // The outcome of delete7DaysDirectory is not inspected.
        FileUtils.delete7DaysDirectory(videoPath);
        return true;
    }

    /**
     * Kept as fields so that changePWD's success callback can dismiss the dialog that
     * ShowchangePWDDialog built most recently.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    /**
     * Builds the change-password dialog from a custom layout. The OK and cancel handlers are set
     * on the layout's own text views rather than on dialog buttons, so the dialog stays open until
     * cancel or a successful change.
     */
    private void ShowchangePWDDialog() {
        builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.changepwslayout, null);
        final EditText oldPWD = view.findViewById(R.id.et_changepwd_oldpwd);
        final EditText newPWD = view.findViewById(R.id.et_changepwd_newpwd);
        final EditText resurePWD = view.findViewById(R.id.et_changepwd_resurepwd);
        TextView changepwd = view.findViewById(R.id.btn_changepwd_ok);
        TextView cancelChange = view.findViewById(R.id.btn_changepwd_cancel);
        builder.setTitle("修改密码").setIcon(R.mipmap.icon).setView(view);
        alertDialog = builder.create();
        changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpassword = oldPWD.getText().toString().trim();
                String newpassword = newPWD.getText().toString().trim();
                String resurepassword = resurePWD.getText().toString().trim();
                // All three fields are trimmed first, so input made only of spaces counts as
                // empty.
                if (!XEmptyUtils.isEmpty(newpassword) && !XEmptyUtils.isEmpty(resurepassword) && !XEmptyUtils.isEmpty(oldpassword)) {
                    // Only the new password and its confirmation must have at least 6 characters;
                    // the old password has no length rule. For example, "abc12" has 5 characters
                    // and fails.
                    if (newpassword.length() < 6 || resurepassword.length() < 6) {
                        XToast.error("密码最少是6位");
                    } else {
                        // On a mismatch, both new-password fields are cleared and the old password
                        // is kept.
                        if (!newpassword.equals(resurepassword)) {
                            XToast.error("两次新密码不一致");
                            resurePWD.setText("");
                            newPWD.setText("");
                        } else {
                            // The dialog stays open while the request runs. Only a successful
                            // reply in changePWD closes it.
                            changePWD(userId, oldpassword, newpassword);
                        }
                    }

                } else {
                    XToast.error("密码不能为空");
                }
            }
        });
        cancelChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Sends the change through Novate. Any reply shows the server's message: an error toast when
     * isSuccess is false, or an info toast plus closing the dialog when it is true. Network
     * failure shows a generic retry toast.
     */
    private void changePWD(String id, String oldpwd, String newpwd) {

        NovateInit novateInit = new NovateInit(getContext());
        novateInit.getNovate().call(novateInit.getmHttpApi().changePWD(id, oldpwd, newpwd),
            new MyBaseSubscriber<ChangePWEntity>(getContext()) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    XToast.error("网络异常，请重试！");
                }

                @Override
                public void onNext(ChangePWEntity changePWEntity) {
                    if (!changePWEntity.isSuccess()) {
                        XToast.error(changePWEntity.getMsg());
                    } else {
                        XToast.info(changePWEntity.getMsg());
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }

                    }
                }
            });
    }

    /**
     * Shows the avatar source popup at two thirds of the screen width, for example 720 px on a
     * 1080 px display. It offers three buttons: camera, gallery or cancel. The dimming works as in
     * mJumpPri.
     */
    private void popWindow() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.pop_window, null);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.v("zxy", "width=" + width + ",height=" + height);
        final PopupWindow popWindow = new PopupWindow(view, width * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.5f;
        mContext.getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
            }
        });
        popWindow.showAtLocation(inflater.inflate(R.layout.fragment_forth, null), Gravity.CENTER, 0, 0);
        Button button1 = (Button) view.findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera starts before the popup closes. Its result comes back to this
                // fragment under TAKE_PICTURE.
                photo();
                view.setVisibility(View.INVISIBLE);
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
                popWindow.dismiss();
            }
        });
        Button button2 = (Button) view.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_PICK on external image media opens a gallery picker. The chosen image's
                // Uri returns under RESULT_LOAD_IMAGE.
                Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
                view.setVisibility(View.INVISIBLE);
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
                popWindow.dismiss();
            }
        });
        Button button3 = (Button) view.findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cancel button only restores the window and closes the popup.
                view.setVisibility(View.INVISIBLE);
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
                popWindow.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    public void photo() {
        // Launches the camera, writing to a new millisecond-named .JPEG under
        // safetycontrol/tempImage on external storage. When storage is not mounted, file stays
        // null and nothing starts, with no message. Any exception shows a camera error toast.
        try {
            Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = Environment.getExternalStorageDirectory().getPath() + "/safetycontrol/tempImage/";
            File file = null;
            // The directory is created on demand; a failed mkdirs is not checked.
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                file = new File(sdcardPathDir + System.currentTimeMillis() + ".JPEG");
            }
            if (file != null) {
                // The path and Uri are set only when the camera is about to start, so photoUri
                // always refers to the latest launch.
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XToast.error("无法打开相机");
        }
    }


    /**
     * Handles the three request codes in sequence. Camera and gallery results start the crop, and
     * the crop result displays and uploads the avatar. A resultCode of -1 is Activity.RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dp = getResources().getDimension(R.dimen.dp);
        Bitmap bitmap;
        switch (requestCode) {
            case TAKE_PICTURE://拍照完成回调
                // The crop starts only while Bimp.drr holds fewer than 3 paths. A cancelled camera
                // result does nothing.
                if (Bimp.drr.size() < 3 && resultCode == -1) {
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE://相册选图
                // Besides RESULT_OK, a non-null intent carrying a non-null data Uri is required,
                // because the picked image is known only through that Uri.
                if (Bimp.drr.size() < 3 && resultCode == -1 && data != null && requestCode == 1) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        //处理图片，选择相册图片后进行裁剪页面
                        startPhotoZoom(uri);
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                // The crop writes to a file (return-data is false), so the image is found through
                // the path startPhotoZoom appended to Bimp.drr, not in the intent extras.
                if (resultCode == -1 && data != null && requestCode == 2) {
                    //获得裁剪后的图片
                    try {
                        // Removing the last drr entry consumes the path added by startPhotoZoom,
                        // which keeps the list in step with crop launches. The loaded bitmap is
                        // also appended to PhotoActivity.bitmap.
                        bitmap = Bimp.getLoacalBitmap(Bimp.drr.remove(Bimp.drr.size() - 1));
                        PhotoActivity.bitmap.add(bitmap);
                        // The avatar is framed at 480 by 480 with an edge width of 1.6 times dp,
                        // truncated. For example, if dp resolves to 3.0 px, the width is (int) 4.8
                        // = 4.
                        bitmap = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6f));
                        mIconIv.setImageBitmap(bitmap);
                        // The upload reads headPicUri, which startPhotoZoom set to this same file.
                        // Its URISyntaxException is caught below and shown as an unknown-error
                        // toast.
                        uploadHeadPic();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "未知错误！");
                    }
                } else {
                    // On a cancelled or empty crop result, the path added by startPhotoZoom is
                    // dropped, so drr does not grow with files that were never written.
                    int lastIndex = Bimp.drr.size();
                    Bimp.drr.remove(lastIndex - 1);
                }
                break;
        }
    }

    /**
     * Requests the avatar record for userId. An empty real path or an error loads the bundled
     * placeholder; otherwise Glide loads the server file with full disk caching. The method
     * returns whatever headPicUrl holds when it returns, not the value the callback sets later.
     */
    private String getHeadPic() {
        NovateInit novateInit = new NovateInit(getContext());
        novateInit.getNovate().call(novateInit.getmHttpApi().getHeadPic(userId),
            new MyBaseSubscriber<UploadPic>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // mContext is cast to Activity for Glide, so this fragment must be hosted by
                    // an Activity.
                    Glide.with((Activity) mContext)
                        .load(R.drawable.username)
                        .into(mIconIv);
                }

                @Override
                public void onNext(UploadPic uploadPic) {
                    // The server returns a relative path, which is appended to Constants.TestUrl.
                    headPicUrl = uploadPic.getRealpath();
                    if (!XEmptyUtils.isEmpty(headPicUrl)) {
                        Glide.with((Activity) mContext)
                            .load(Constants.TestUrl + headPicUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mIconIv);
                    } else {
                        Glide.with((Activity) mContext)
                            .load(R.drawable.username)
                            .into(mIconIv);
                    }

                }
            });
        return headPicUrl;
    }

    /**
     * Uploads the cropped avatar file as a multipart part to the save-head-photo endpoint, with
     * userId in the query string. Success and failure are only reported by toasts. If headPicUri
     * is empty, nothing is sent.
     */
    private void uploadHeadPic() throws URISyntaxException {
        if (!XEmptyUtils.isEmpty(headPicUri)) {
            NovateInit novateInit = new NovateInit(getContext());
            File file1 = new File(new URI(headPicUri.toString()));
            Log.e("file1: ", file1.getAbsolutePath());
            String url = Constants.TestUrl + "appController/app/appSaveHeadPhoto.do?userId=" + userId;
            novateInit.getNovate().rxUploadWithPart(url, file1, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    XLog.e("头像上传成功" + response);
                    XToast.info("头像上传成功");
                }

                @Override
                public void onError(Object tag, com.tamic.novate.Throwable e) {
                    XToast.info("网络异常,请重试");
                }

                @Override
                public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                }
            });
        }
    }

    /**
     * Crop output location, set by startPhotoZoom and read by uploadHeadPic.
     */
    Uri headPicUri;

    /**
     * 相册拿到的图片进行裁剪
     */
    private void startPhotoZoom(Uri uri) {
        //处理图片，选择相册图片后进行裁剪页面
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss"); // 以系统当前时间保存个文件名
        // The formatted current time becomes the file name, which keeps each crop output separate.
        String address = sDateFormat.format(new Date());
        // When FileUtils reports that the empty relative path does not exist, createSDDir is asked
        // to create it. An IOException is only printed, and the crop still goes ahead.
        if (!FileUtils.isFileExist("")) {
            try {
                FileUtils.createSDDir("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String picPath;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // 得到DICM文件夹路径
        // Resolves the folder with the same DCIM rules as getVideoCache, so the avatar crops are
        // inside the folder that the video clean-up deletes.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                picPath = dcim + "/1安全监督/";
            } else {
                picPath = dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/1安全监督/";
            }
        } else {
            picPath = dcim + "/1安全监督/";
        }
        File file = new File(picPath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        // The target path is recorded here and removed again by the CUT_PHOTO_REQUEST_CODE handler
        // on both success and cancel, so each launch adds exactly one entry.
        Bimp.drr.add(picPath + address + ".JPEG");// 保存文件地址
        Uri imageUri = Uri.parse("file://" + picPath + address + ".JPEG");
        headPicUri = imageUri;
        // Asks a crop activity through the com.android.camera.action.CROP action, with the source
        // Uri and an image type.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置裁剪框的宽高的比例
        intent.putExtra("aspectX", 1);
        // An aspect of 1 to 1 keeps the crop frame square to match the square avatar frame.
        intent.putExtra("aspectY", 1);
        // 设置返回的图片的宽高
        intent.putExtra("outputX", 1080);
        // Requests 1080 by 1080 output, which the display step then frames at 480 by 480.
        intent.putExtra("outputY", 1080);
        // The output is written to imageUri as JPEG rather than returned in the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat",
            Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // With return-data false no bitmap comes back in the result intent, so onActivityResult
        // loads the file from the stored path.
        intent.putExtra("return-data", false);
        // The result returns under CUT_PHOTO_REQUEST_CODE.
        startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
    }


    /**
     * Loading dialog shown during logout. The logout callbacks dismiss it.
     */
    private Dialog dialog;

    /**
     * Shows a loading dialog and calls logout with userId and token. A network error still sets
     * LOGOUT in preferences and jumps to the login screen. Only a result of "200" also releases
     * the SDKs and the online service. "500" or any other result shows a toast and stays on this
     * screen.
     */
    private void exitApp() {
        dialog = DialogUtils.LoadingDialog(mContext);
        dialog.show();
        NovateInit novateInit = new NovateInit(getContext());
        novateInit.getNovate().call(novateInit.getmHttpApi().logout(userId, token),
            new MyBaseSubscriber<ResultEntity>(getContext()) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // On a network failure the user is still sent to login, with LOGOUT stored as
                    // true.
                    dialog.dismiss();
                    XPreferencesUtils.put("LOGOUT", true);
                    AppUtils.jump(mContext, LoginChangeActivity.class, 2);
                }

                @Override
                public void onNext(final ResultEntity mResultEntity) {
                    if (mResultEntity != null) {
                        // The result code is compared as a string, so only the exact text "200"
                        // counts as success.
                        if ("200".equals(mResultEntity.getResult())) {
                            // SDKCoreHelper.logout runs only when a USERSIP value is stored, that
                            // is, when it is not empty.
                            String userSip = (String) XPreferencesUtils.get("USERSIP", "");
                            if (!XEmptyUtils.isEmpty(userSip)) {
                                SDKCoreHelper.logout();
                            }
                            // 如果IMSDK已经初始化成功则释放资源
                            if (ECDevice.isInitialized()) {
                                //注销SDK
                                ECDevice.unInitial();
                            }
                            // Stops SendOnLineService before the LOGOUT flag is stored and before
                            // the jump to LoginChangeActivity.
                            SendOnLineService.stopService();
                            XPreferencesUtils.put("LOGOUT", true);
                            Boolean LOGOUT = (Boolean) XPreferencesUtils.get("LOGOUT", true);
                            dialog.dismiss();
                            AppUtils.jump(mContext, LoginChangeActivity.class, 2);
                        } else if ("500".equals(mResultEntity.getResult())) {
                            XToast.info("网络异常，请重试！");
                            dialog.dismiss();
                        }else {
                            XToast.info("未知错误！");
                            dialog.dismiss();
                        }
                    }
                }
            });
    }

    /**
     * Adds nothing to the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
