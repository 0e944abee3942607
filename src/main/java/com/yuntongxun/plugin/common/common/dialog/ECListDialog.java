/*
 * A dialog that lists the texts of a string array, one row each; a tap on a row tells the
 * listener its position and closes the dialog.
 */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ECListDialog extends CCPAlertDialog {

    public interface OnDialogItemClickListener {
        void onDialogItemClick(Dialog d, int position);
    }

    private OnDialogItemClickListener mListener;

    /**
     * itemsRes names a string-array resource; each entry becomes one row, so an empty array gives
     * a dialog without rows.
     */
    public ECListDialog(Context context, int itemsRes) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        String[] items = context.getResources().getStringArray(itemsRes);
        // 14 dp in pixels for the screen's density; rows get twice that at the sides, e.g. 28 px
        // top and bottom, 56 px left and right at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.length; i++) {
            // A final copy of i for the anonymous listener to capture, so each row reports its own
            // index.
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes before calling the listener; with no listener set, a tap only closes
                    // the dialog.
                    dismiss();
                    if (mListener != null) {
                        mListener.onDialogItemClick(ECListDialog.this, position);
                    }
                }
            });
            rows.addView(row);
        }
        CustomView custom = new CustomView();
        custom.setCustomView(rows);
        setCustomView(custom);
    }

    /**
     * The click handlers read mListener when tapped, so the listener set last is the one called.
     */
    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }
}
