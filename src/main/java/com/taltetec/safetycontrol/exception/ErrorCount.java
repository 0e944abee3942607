/*
 * Shared user-facing text shown when fetching data over the network fails.
 */
package com.taltetec.safetycontrol.exception;

public class ErrorCount {
    public static final String NETERROR = "获取数据失败，请检查网络连接";
}
