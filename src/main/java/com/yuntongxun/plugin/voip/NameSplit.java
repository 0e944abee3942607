/*
 * Splits a user name at '*' into the name before the first '*' and the part after the last '*' as
 * orgPath.
 */
package com.yuntongxun.plugin.voip;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

/**
 * 特殊名字拆分
 */
public class NameSplit {
    final static String TAG = "RongXin.NameSplit";
    public String name;
    public String orgPath;

    NameSplit(String simple) {
        this.name = simple;
    }

    public static NameSplit setResult(String name) {
        NameSplit sNameSplit = new NameSplit(name);
        try {
            if (BackwardSupportUtil.isNullOrNil(name)) {
                return sNameSplit;
            }
            // The class "[**]" matches one '*'; split drops trailing empty pieces, so "a*b*c"
            // gives name "a" and orgPath "c", while "a*" sets no orgPath.
            String[] split = name.split("[**]");
            if (split.length >= 1) {
                sNameSplit.name = split[0];
            }
            if (split.length > 1) {
                sNameSplit.orgPath = split[split.length - 1];
            }
        } catch (Exception exception) {
            LogUtil.e(TAG, "NameSplit " + exception.getMessage());
        }
        return sNameSplit;
    }

}
