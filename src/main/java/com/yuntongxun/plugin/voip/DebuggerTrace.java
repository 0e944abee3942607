/*
 * Where the code is called from, for the call screen's log.
 */
package com.yuntongxun.plugin.voip;

class DebuggerTrace {

    /** The code that calls it, as class.method:line. */
    static String printStackTrace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement caller = stack[Math.min(1, stack.length - 1)];
        return caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber();
    }
}
