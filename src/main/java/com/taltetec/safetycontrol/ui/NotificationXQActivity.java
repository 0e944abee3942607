/*
 * Shows one notification's details and opens its attachment. Title, content and time come from the
 * launching intent, while initVariables shows a loading dialog and asks the presenter for the
 * record by id. The presenter answers through setValue, which fills the remaining views, or
 * through getFailed. Tapping the attachment row opens a video screen, warns that there is no file,
 * or downloads the file with OkHttp into external storage. The network callback then posts a
 * message to mHandler, which opens the file or reports failure on the thread that built the
 * activity.
 */
package com.taltetec.safetycontrol.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.entity.NotificationEntity;
import com.taltetec.safetycontrol.persenter.notification.NotificationXQContract;
import com.taltetec.safetycontrol.persenter.notification.NotificationXQPersenter;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.taltetec.safetycontrol.utils.CallOtherOpeanFile;
import com.taltetec.safetycontrol.utils.DialogUtils;
import com.taltetec.safetycontrol.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NotificationXQActivity extends BaseActivity<NotificationXQContract.Persenter> implements NotificationXQContract.View {

    @BindView(R.id.tv_note_title) TextView mTitleTv;
    @BindView(R.id.tv_note_content) TextView mContentTv;
    @BindView(R.id.tv_note_recieveunit) TextView mRecieveUnitTv;
    @BindView(R.id.iv_note_file) ImageView mFileIv;
    @BindView(R.id.tv_note_sendunit) TextView mSendUnitTv;
    @BindView(R.id.tv_note_sendtime) TextView mSendTimeTv;
    @BindView(R.id.tv_main_title) TextView mTitle;
    @BindView(R.id.ll_note_file) LinearLayout mFileLL;
    private String receive;
    private String send;
    private String title;
    private String content;
    private String time;
    /**
     * Attachment URL set in setValue; the empty string means no attachment, and onClick picks its
     * branch from this value.
     */
    private String file;
    private Dialog dialog;
    /**
     * Last path segment of the attachment URL, set in onClick before the download starts; the
     * writer in onResponse and the opener in mHandler both rebuild the same path from it.
     */
    private String FileName;
    private String filePath;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * Download results from OkHttp's worker thread therefore arrive here, where views and the
     * dialog may be touched. Message 1 means success and 2 means failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1: {
                    // Skipped once the activity is destroyed, so no toast, file opener or dialog
                    // dismiss runs against a finished screen.
                    if (!mContext.isDestroyed()){
                        Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
                        CallOtherOpeanFile.openFile(mContext, new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/safetycontrol/notification/" + FileName));
                        dialog.dismiss();
                    }
                    break;
                }
                case 2: {
                    if (!mContext.isDestroyed()){
                        dialog.dismiss();
                        ToastUtil.showShort(mContext, "下载失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_notification_xq;
    }

    @Override
    protected NotificationXQContract.Persenter getPersenter() {
        return new NotificationXQPersenter(mContext, this);
    }

    @Override
    protected void initVariables() {
        // getInt yields 0 when the id key is absent, and that 0 is still sent to the presenter;
        // title, content and time are shown as passed and are not taken from the server record.
        Bundle bundle = getIntent().getExtras();
        int id = bundle.getInt("id");
        title = bundle.getString("title");
        content = bundle.getString("content");
        time = bundle.getString("time");
        // The dialog stays up until setValue or getFailed dismisses it, and the same dialog
        // instance is reused for downloads.
        dialog = DialogUtils.LoadingDialog(mContext);
        dialog.show();
        mPersenter.getNotificationById(id);


    }

    @Override
    protected void initViews() {
        mTitle.setText("通知公告");
    }

    @Override
    protected void initDataAndLoadData() {

    }

    @OnClick({R.id.iv_back,R.id.ll_note_file})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:{
                finish();
                break;
            }
            case R.id.ll_note_file: {
                // The branches run in order. A non-empty URL ending in .mp4 is handed to
                // VideoFujianActivity, an empty one only shows a toast, and anything else is
                // downloaded.
                if(!"".equals(file)&&file.endsWith(".mp4")){
                    Bundle bundle=new Bundle();
                    bundle.putString("url",file);
                    AppUtils.jump(mContext, VideoFujianActivity.class,bundle);

                }else if("".equals(file)){
                    ToastUtil.showShort(mContext,"无文件！");
                }else {
                    dialog.show();
                    final OkHttpClient mOkHttpClient=new OkHttpClient();
                    // Example: for a URL ending in docs/report.pdf, the last slash comes just
                    // before report.pdf, so FileName becomes report.pdf. With no slash,
                    // lastIndexOf returns -1 and substring(0) keeps the whole string.
                    int i = file.lastIndexOf("/");
                    FileName = file.substring(i + 1);
                    Request request = new Request.Builder().url(file).build();
                    // enqueue runs the request on OkHttp's own threads, so both callbacks below
                    // reach the UI only through mHandler.
                    mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback(){
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            InputStream is = null;
                            byte[] buf = new byte[2048];
                            int len = 0;
                            FileOutputStream fos = null;
                            // 储存下载文件的目录
                            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/safetycontrol/notification";
                            File dir = new File(savePath);
                            // mkdirs also creates any missing parent folders, so the first
                            // download builds the whole safetycontrol/notification chain.
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            try {
                                // A non-success HTTP status is turned into an IOException, so it
                                // takes the same failure path as a broken stream.
                                if (!response.isSuccessful()) {
                                    throw new IOException("HTTP " + response.code());
                                }
                                is = response.body().byteStream();

                                // This local File shadows the file field that holds the URL; here
                                // it is the destination, and FileOutputStream overwrites any
                                // existing file of that name.
                                File file = new File(savePath, FileName);
                                fos = new FileOutputStream(file);
                                // Copies in 2048-byte chunks until read returns -1 at the end of
                                // the stream. Only len bytes of each chunk are written, so a short
                                // final read is not padded.
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                }
                                fos.flush();
                                Log.d("info", "文件下载成功");
                                mHandler.sendEmptyMessage(1);
                            } catch (Exception e) {
                                Log.d("info", "文件下载失败"+e.toString());
                                mHandler.sendEmptyMessage(2);
                            } finally {
                                // Each stream closes in its own try, so a failure closing one
                                // still lets the other close; close errors are ignored because the
                                // outcome message has already been sent.
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                } catch (IOException e) {
                                }
                                try {
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (IOException e) {

                                }

                            }
                        }
                    });

                }
                break;
            }
            default: break;
        }
    }

    @Override
    public void setValue(NotificationEntity mNotificationEntity) {
        receive = mNotificationEntity.getData().get(0).getReceiveDept();
        send = mNotificationEntity.getData().get(0).getSendUnit();
        // Only the first data element is used; a null attachment becomes the empty string that
        // onClick treats as no file.
        if(mNotificationEntity.getData().get(0).getAttachment()==null){
            file="";
        }else {
            file= mNotificationEntity.getData().get(0).getAttachment();
        }
        mTitleTv.setText(title);
        mContentTv.setText(content);
        mRecieveUnitTv.setText(receive);
        // The branch above never leaves file null, so the row becomes visible with this icon even
        // without an attachment; tapping it then shows the no-file toast.
        if(file!=null){
            mFileLL.setVisibility(View.VISIBLE);
            mFileIv.setImageResource(R.drawable.yasuo);
        }
        mSendUnitTv.setText(send);
        mSendTimeTv.setText(time);
        // Closes the loading dialog opened in initVariables.
        dialog.dismiss();
    }

    @Override
    public void getFailed() {
        // Called by the presenter when the lookup fails; the dialog is closed so the screen can be
        // used, and the views keep their layout defaults.
        dialog.dismiss();
        ToastUtil.showLong(mContext,"网络不通畅~");
    }
}
