/*
 * Text checks of the plug-ins; the SDK's StringUtil does them.
 */
package com.yuntongxun.plugin.common.common.utils;

import com.yuntongxun.ecsdk.core.util.StringUtil;

public class TextUtil extends StringUtil {
}
