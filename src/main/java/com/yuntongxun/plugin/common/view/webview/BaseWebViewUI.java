/*
 * An abstract activity base that hosts an HTML5 web view, tracks the page it is showing and builds
 * share data (title, description, link and thumbnail) for it. RXWebViewClient keeps mRawUrl and
 * the first loaded image URL current as pages load, and shows the right-hand action only after a
 * successful load of a page that is not a comment page. On two fixed article hosts it injects
 * JavaScript that sends share metadata back through CodeBoyJsInterface. doParseHtml can also build
 * this data by fetching the page with Jsoup. Both paths end in onShare, which applies fallbacks,
 * caches a thumbnail file and passes the result to the subclass through OnShareResult. OnFileOpen
 * and onActivityResult together handle web file inputs: they open a camera or content chooser,
 * then return the picked Uri to the web view callback.
 */
package com.yuntongxun.plugin.common.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.BitmapUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class BaseWebViewUI extends ECSuperActivity implements OnShareListener {

    public static final String TAG = "RongXin.RongXinWebViewUI";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_ID = "extra_id";
    /**
     * Read first by getRawUrl; the intent's data Uri is used only when this extra is empty.
     */
    public static final String EXTRA_RAW_URL = "com.yuntongxun.rongxin_rawUrl";
    public static final String EXTRA_TITLE = "com.yuntongxun.rongxin_title";
    public static final String EXTRA_FROM_ACCOUNT = "extra_from_account";
    public static final String EXTRA_SUPPORT_FAVORITE = "extra_support_favorite";

    /**
     * Holds the latest page URL, not the first one: onPageStarted and shouldOverrideUrlLoading
     * overwrite it on each navigation.
     */
    public String mRawUrl;
    public String mTitle;
    public ECMessage mShareMsg = null;//分享的消息结构

    public FrameLayout mWebViewLayout;
    public YuntxHTML5WebView mWebView;

    public boolean isSupportFavorite = false;
    public String fromAccount="";
    /**
     * Holds the first .png or .jpg resource URL seen since the last page start, and null until one
     * loads; onShare uses it as the thumbnail when none is given.
     */
    public String cacheFirstLoadImageUrl = null;
    /**
     * Set by onShare after its empty-value fallbacks, so they hold what was actually shared.
     */
    public String finalTitle, finalDesc, finalUrl, finalCdnUrl;
    /**
     * When non-empty at page finish, the approval page for this id is loaded once and the id is
     * then cleared.
     */
    public String aprvId = "";
    //腾讯评论页需要处理
    public boolean isCommentPage = false;
    /**
     * Filled by doParseHtml only for comment pages; where isCommentPage is true it replaces
     * mRawUrl as the page to fetch and share.
     */
    public String originalUrl = "";

    /**
     * Receives true only after a page finishes without error and is not a comment page; it
     * receives false on navigation, on errors and before injected loads.
     */
    public abstract void onControlRightText(boolean isShow);


    public abstract void onChangeTitle(String title, boolean isSuccess);

    /**
     * Receives the arguments exactly as passed to onShare, without the final* fallbacks, plus the
     * local thumbnail path.
     */
    public abstract void OnShareResult(String title, String desc, String url, String cdnUrl, String imagePath);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the string extra if it is non-empty, otherwise the intent data Uri as a string,
     * otherwise "", so the result is never null.
     */
    protected String getRawUrl() {
        String rawUrl = getIntent().getStringExtra(BaseWebViewUI.EXTRA_RAW_URL);
        if (TextUtils.isEmpty(rawUrl)) {
            Uri uri = getIntent().getData();
            rawUrl = (uri != null) ? uri.toString() : "";
        }
        return rawUrl;
    }

    public void doParseHtml() {
        // Rewrites a comment page to its article page. For example, "/pn/msgComment/vComPage/7/x"
        // becomes "/pn/vMsgContent/7/x", is cut after the last slash to "/pn/vMsgContent/7/", and
        // then gets the user id, "?vType=android" and "&time=" plus the current millis appended.
        if (mRawUrl.indexOf("/pn/msgComment/vComPage/") != -1) {
            isCommentPage = true;
            originalUrl = mRawUrl.replace("/msgComment/vComPage", "/vMsgContent");
            int lastIndex = originalUrl.lastIndexOf("/");
            originalUrl = originalUrl.substring(0, lastIndex + 1);
            originalUrl += AppMgr.getClientUser().getUserId() + "?vType=android" + "&time=" + System.currentTimeMillis();
        }
        // mCdnUrl is never filled here, so onShare always falls back to cacheFirstLoadImageUrl for
        // the thumbnail on this path.
        String mDesc = "";
        String mCdnUrl = "";
        try {

            Jsoup.connect("http://news.example:7771/pn/vMsgContent/621/rxhf10133?vType=android&time=1482398079141").timeout(10000).get();

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Blocking network fetch with a 10 s timeout, so this method must run off the main
            // thread. If the fetch or parse fails, mDesc stays empty and onShare uses the URL as
            // the description.
            Document doc = Jsoup.connect(isCommentPage ? originalUrl : mRawUrl).timeout(10000).get();
            if (doc != null) {
                Elements eleMetas = doc.getElementsByTag("meta");
                Elements elesDiv = doc.select("div.art_content");
                // The description is the joined text of every <p> inside the first div.art_content
                // only; the loop breaks after one element.
                if (elesDiv != null) {
                    // only the first content block is used
                    for (Element element : elesDiv) {
                        if (!TextUtil.isEmpty(mDesc))
                            break;
                        mDesc += element.getElementsByTag("p").text();
                        break;
                    }
                }

                // The meta description is used only when the content div gave no text; the name
                // attribute is compared case-insensitively.
                if (eleMetas != null) {
                    for (Element element : eleMetas) {
                        if (!TextUtil.isEmpty(mDesc))
                            break;
                        if (element.hasAttr("name")) {
                            String name = element.attr("name");
                            if (name.toLowerCase().equals("description")) {
                                mDesc = element.attr("content");
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalMDesc = mDesc;
        final String finalMCdnUrl = mCdnUrl;
        // onShare reads the web view title and favicon, so it is posted back to the UI thread.
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                onShare(mTitle, finalMDesc, isCommentPage ? originalUrl : mRawUrl, finalMCdnUrl);
            }
        });

    }

    @Override
    public void onShare(String title, String desc, String url, String cdnUrl) {
        // Fallbacks: an empty title uses the web view title; an empty description or link uses the
        // current page URL (the article URL on comment pages); an empty cdnUrl uses the first
        // loaded image.
        finalTitle = TextUtils.isEmpty(title) ? this.mWebView.getTitle() : title;
        finalDesc = TextUtils.isEmpty(desc) ? (isCommentPage ? originalUrl : mRawUrl) : desc;
        finalUrl = TextUtils.isEmpty(url) ? (isCommentPage ? originalUrl : mRawUrl) : url;
        finalCdnUrl = TextUtils.isEmpty(cdnUrl) ? cacheFirstLoadImageUrl : cdnUrl;

        String imagePath;

        // Naming by the md5 of the thumbnail URL maps the same URL to the same file, so a saved
        // image is reused. With no URL the name is a timestamp, so every call makes a new path.
        if (!TextUtils.isEmpty(finalCdnUrl)) {
            imagePath = FileAccessor.IMESSAGE_IMAGE + "/" + DemoUtils.md5(finalCdnUrl) + ".jpg";
        } else {
            imagePath = FileAccessor.IMESSAGE_IMAGE + "/" + System.currentTimeMillis() + ".jpg";
        }

        File file = new File(imagePath);
        // Saves only when the file is missing. The Glide path saves asynchronously, so the file
        // may not exist yet when OnShareResult runs below.
        if (!file.exists()) {
            handleSendMessage(finalCdnUrl, imagePath);
        }

        LogUtil.d(TAG, "msg_title:" + finalTitle);
        LogUtil.d(TAG, "msg_desc:" + finalDesc);
        LogUtil.d(TAG, "msg_link:" + finalUrl);
        LogUtil.d(TAG, " msg_cdn_url:" + finalCdnUrl);
        LogUtil.d(TAG, " imagePath:" + imagePath);

        OnShareResult(title, desc, url, cdnUrl, imagePath);
    }

    /**
     * With an empty URL, the current favicon is saved to pathName. Otherwise Glide decodes the URL
     * as a bitmap sized for a 250x250 preload target and saves it once it is ready. A failed load
     * saves nothing, and returning false leaves Glide's normal handling in place.
     */
    public void handleSendMessage(final String url, final String pathName) {
        if (TextUtil.isEmpty(url)) {
            BitmapUtil.saveBitmapToLocalSDCard(mWebView.getFavicon(), pathName);
        } else {
            PreloadTarget<Bitmap> target = PreloadTarget.obtain(250, 250);
            Glide.with(this).load(url).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    BitmapUtil.saveBitmapToLocalSDCard(resource, pathName);
                    return false;
                }
            }).into(target);
        }
    }

    /**
     * Sends every download to whatever app handles ACTION_VIEW for the URL, instead of downloading
     * inside the web view.
     */
    public class MyDownloadStart implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    public class RXWebViewClient extends WebViewClient {
        /**
         * Reset to true at page start and on http(s) navigation; set to false for other schemes
         * and on load errors; read when the page finishes.
         */
        private boolean isSuccess = true;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title;
            // A title passed in through mTitle takes priority over the document title; when both
            // are empty, no title change is reported.
            if (TextUtils.isEmpty(mTitle)) {
                title = view.getTitle();
            } else {
                title = mTitle;
            }
            if (!TextUtils.isEmpty(title)) {
                onChangeTitle(title, isSuccess);
            }

            // The comment-page check uses mRawUrl, which onPageStarted has already set to this
            // page's URL.
            if (isSuccess && mRawUrl.indexOf("/pn/msgComment/vComPage/") == -1) {
                onControlRightText(true);
            } else {
                onControlRightText(false);
            }

            // Reads share globals defined by pages on these two hosts and passes them as JSON to
            // the methods of window.codeboy. These match CodeBoyJsInterface's callme and
            // shareTencentViews.
            if (url.startsWith("http://mp.weixin.qq.com") || url.startsWith("https://mp.weixin.qq.com")) {
                loadUrlByWeb(view, "javascript:window.codeboy.callme(JSON.stringify({\"msg_title\":msg_title.toString(),\"msg_desc\":msg_desc.toString(),\"msg_link\":msg_link.toString(),\"msg_cdn_url\":msg_cdn_url.toString()}))");
            } else if (url.startsWith("http://view.inews.qq.com") || url.startsWith("https://view.inews.qq.com")) {
                loadUrlByWeb(view, "javascript:window.codeboy.shareTencentViews(JSON.stringify(contentModel))");
            }

            // Clearing the id stops a loop: without it, the approval page would finish loading and
            // trigger this same load again.
            if (!TextUtil.isEmpty(aprvId)) {
                String aprvUrl = "http://203.0.113.10/Index/info_approval/id/" + aprvId;
                loadUrlByWeb(view, aprvUrl);
                aprvId = "";
            }

        }

        /**
         * Posting defers the load until the current client callback has returned; the right-hand
         * action is hidden first because another page is about to load.
         */
        void loadUrlByWeb(final WebView view, final String url) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    onControlRightText(false);
                    view.loadUrl(url);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For non-http(s) schemes it returns false, so the WebView handles the URL itself, and
            // marks the load as failed. For http(s) it loads the URL in this same view, records it
            // and returns true.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                isSuccess = false;
            } else {
                isSuccess = true;
                onControlRightText(false);
                mRawUrl = url;
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mRawUrl = url;
            // Reset on every page so the thumbnail comes from the new page and not a previous one.
            cacheFirstLoadImageUrl = null;
            isSuccess = true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // The first match wins, and it is a substring test, so a URL such as "x?f=a.jpg" also
            // counts.
            if (cacheFirstLoadImageUrl == null && !TextUtils.isEmpty(url) && (url.contains(".png") || url.contains(".jpg"))) {
                cacheFirstLoadImageUrl = url;
                LogUtil.d(TAG, "onLoadResource URL " + cacheFirstLoadImageUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Marking failure here keeps the right-hand action hidden when onPageFinished follows.
            super.onReceivedError(view, errorCode, description, failingUrl);
            onControlRightText(false);
            isSuccess = false;
        }
    }

    public static boolean isVailUrl(String url) {
        return !TextUtils.isEmpty(url) &&
            (url.startsWith("http://") ||
                url.startsWith("https://") ||
                url.startsWith("www."));

    }

    /**
     * Clears history and all cache including disk and drops the view reference. onShare and
     * handleSendMessage dereference mWebView, so they must not run after this.
     */
    public void forceQuit() {
        try {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView = null;
            finish();
        } catch (Exception e) {
            LogUtil.e(LogUtil.getLogUtilsTag(getClass()), "forceQuit, e = " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareMsg = null;
    }

    /**
     * Bridge called from page JavaScript. The Parcelable part writes nothing, so a copy made from
     * a Parcel has a null listener and its calls share nothing.
     */
    @SuppressLint("JavascriptInterface")
    public static class CodeBoyJsInterface implements Parcelable {

        OnShareListener mOnShareListener;

        public CodeBoyJsInterface(OnShareListener listener) {
            mOnShareListener = listener;
        }

        @JavascriptInterface
        public void callme(String str) {
            // The "isNotWeChat" marker sends all nulls, so every fallback in onShare applies. Any
            // other string is parsed as JSON; malformed JSON is logged and nothing is shared.
            if (null != str && "isNotWeChat".equals(str)) {
                if (null != mOnShareListener) {
                    mOnShareListener.onShare(null, null, null, null);
                }
            } else {
                JSONObject json = null;
                try {
                    json = new JSONObject(str);
                    String msg_title = getJsonStr(json, "msg_title");
                    String msg_desc = getJsonStr(json, "msg_desc");
                    String msg_link = getJsonStr(json, "msg_link");
                    String msg_cdn_url = getJsonStr(json, "msg_cdn_url");
                    if (null != mOnShareListener) {
                        mOnShareListener.onShare(msg_title, msg_desc, msg_link, msg_cdn_url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void shareTencentViews(String contentModel) {
            try {
                JSONObject json = new JSONObject(contentModel);
                String msg_title = getJsonStr(json, "title");
                String msg_desc = getJsonStr(json, "desc");
                String msg_link = getJsonStr(json, "link");
                String msg_cdn_url = getJsonStr(json, "img_url");
                if (null != mOnShareListener) {
                    mOnShareListener.onShare(msg_title, msg_desc, msg_link, msg_cdn_url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void showSource(String html) {
            LogUtil.e(TAG, "====>html=" + html);
        }

        /**
         * Returns null for a missing key. Values go through Html.fromHtml, so entities are decoded
         * and tags stripped, e.g. "a &amp; b" becomes "a & b".
         */
        private String getJsonStr(JSONObject json, String key) {
            try {
                if (json.has(key)) {
                    String value = json.getString(key);
                    return Html.fromHtml(value).toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected CodeBoyJsInterface(Parcel in) {
        }

        public static final Creator<CodeBoyJsInterface> CREATOR = new Creator<CodeBoyJsInterface>() {
            @Override
            public CodeBoyJsInterface createFromParcel(Parcel in) {
                return new CodeBoyJsInterface(in);
            }

            @Override
            public CodeBoyJsInterface[] newArray(int size) {
                return new CodeBoyJsInterface[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Creates an empty, uniquely named file in the public Pictures directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp, an underscore and a random suffix, ending ".jpg".
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    /**
     * A "file:" Uri string for the last camera target, returned by onActivityResult when the
     * result carries no data.
     */
    private String mCameraPhotoPath;

    /**
     * Serves two chooser flows: onShowFileChooser answers a Uri[] callback, and the
     * openFileChooser overloads answer a single-Uri callback.
     */
    public class OnFileOpen implements YuntxHTML5WebView.IOpenFileChooser {

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A request still waiting is answered with null before being replaced, so it is
            // completed as empty instead of left open.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is offered only when an app can take pictures and the target file was
            // created; otherwise only the content picker is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    LogUtil.e(TAG, "Unable to create Image File" + ex.getLocalizedMessage());
                }

                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);

            String type = "*/*";
            if (null != fileChooserParams && null != fileChooserParams.getAcceptTypes()
                && fileChooserParams.getAcceptTypes().length > 0) {
                String mineType = fileChooserParams.getAcceptTypes()[0];
                if (null != mineType && mineType.length() > 0) {
                    type = mineType;
                }
            }
            contentSelectionIntent.setType(type);

            Intent intentArray[];
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // Puts the camera intent beside the content picker as an extra initial choice.
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "File Chooser");
            if (takePictureIntent != null) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            }

            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

            return true;
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {


            LogUtil.i(TAG, "in openFile Uri Callback has accept Type" + acceptType);
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;

            // Create AndroidExampleFolder at sdcard
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");

            if (!imageStorageDir.exists()) {
                // Create AndroidExampleFolder at sdcard
                imageStorageDir.mkdirs();
            }

            // Create camera captured image file path and name
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

            // Kept for onActivityResult, which returns it when the camera reply has no data.
            mCapturedImageURI = Uri.fromFile(file);

            // Camera capture image intent
            final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);


            Intent i = new Intent(Intent.ACTION_GET_CONTENT);

            i.addCategory(Intent.CATEGORY_OPENABLE);
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }

            i.setType(acceptType);

            // Create file chooser intent
            Intent chooserIntent = Intent.createChooser(i, "File Chooser");

            // Set camera intent to file chooser
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS
                , new Parcelable[]{captureIntent});

            // On select image call onActivityResult method of activity

            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        /**
         * The capture hint is only logged; the call behaves like the two-argument overload.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            LogUtil.i(TAG, "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
            openFileChooser(uploadMsg, acceptType);

        }
    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int INPUT_FILE_REQUEST_CODE = 1;
    private Uri mCapturedImageURI = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The callback to answer is chosen by SDK level: Lollipop and later answer the Uri[]
        // callback, and KitKat and earlier answer the single-Uri one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                return;
            }

            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // With no data intent, the camera photo path is returned; otherwise the data
                // string is parsed into a single Uri.
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            // Cleared so a later result cannot answer the same request twice.
            mFilePathCallback = null;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null) {
                return;
            }
            Uri result = null;

            try {
                if (resultCode == RESULT_OK) {
                    // retrieve from the private variable if the intent is null
                    result = data == null ? mCapturedImageURI : data.getData();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "activity :" + e,
                    Toast.LENGTH_LONG).show();
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
    }
}
