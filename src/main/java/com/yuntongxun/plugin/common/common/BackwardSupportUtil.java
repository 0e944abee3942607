/*
 * Helpers of the plug-ins' screens: text checks (the SDK's StringUtil), whether a number is a
 * mobile phone's, sizes in pixels and dp, a blurred copy of a picture, and a simple question dialog.
 */
package com.yuntongxun.plugin.common.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;

public class BackwardSupportUtil extends StringUtil {

    /** The text after the last separator, e.g. "nickname=Li" and "=" give "Li"; all of it without one. */
    public static String getLastWords(String text, String separator) {
        int i = text.lastIndexOf(separator);
        return i < 0 ? text : text.substring(i + separator.length());
    }

    /** Whether the text is a number: digits only. */
    public static boolean number(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Whether the number is a mainland mobile phone's: 11 digits, 1 and then 3 to 9 first. */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int fromDPToPix(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A blurred copy of the picture: each pixel the mean of the square of the given radius around it. */
    public static Bitmap fastBlurBitmap(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = boxBlur(boxBlur(pixels, w, h, radius, true), w, h, radius, false);
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int[] boxBlur(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] sum = new int[4];
                int n = 0;
                for (int d = -radius; d <= radius; d++) {
                    int sx = horizontal ? x + d : x;
                    int sy = horizontal ? y : y + d;
                    if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
                        continue;
                    }
                    int p = in[sy * w + sx];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (p >>> (24 - 8 * c)) & 0xff;
                    }
                    n++;
                }
                int v = 0;
                for (int c = 0; c < 4; c++) {
                    v |= (sum[c] / n) << (24 - 8 * c);
                }
                out[y * w + x] = v;
            }
        }
        return out;
    }

    /** Shows a dialog with the title and message and one OK button that calls the listener. */
    public static Dialog buildDialog(Activity activity, String message, String title, boolean cancelable,
            DialogInterface.OnClickListener okListener) {
        Dialog dialog = new CCPAlertBuilder(activity).setTitle(title).setMessage(message)
                .setCancleble(cancelable).setPositiveButton(R.string.app_ok, okListener).create();
        dialog.show();
        return dialog;
    }
}
