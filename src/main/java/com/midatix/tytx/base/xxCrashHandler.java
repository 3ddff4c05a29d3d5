/*
 * Uncaught-exception handler that turns the throwable's stack trace into text and logs it. It
 * writes the text to uncaughtException.txt through xxUtil.writeTXT. Then it passes the same thread
 * and throwable to whichever handler was the default when this one was built.
 */
package com.midatix.tytx.base;

import android.content.Context;
import android.util.Log;

import com.midatix.tytx.comm.xxUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class xxCrashHandler implements Thread.UncaughtExceptionHandler {

    Context context;
    Thread.UncaughtExceptionHandler defaultHandler;

    public xxCrashHandler(Context context) {
        this.context = context;
        // Captured once at construction, so build this before installing it as the default,
        // otherwise the chained call lands back in an xxCrashHandler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.i("TYTX1111","uncaughtException errorReport=");
        StringWriter errorReportWriter = new StringWriter();
        ex.printStackTrace(new PrintWriter(errorReportWriter));
        String errorReport = errorReportWriter.toString();
        Log.i("TYTX","uncaughtException errorReport=" + errorReport);

        // The trace appears twice in the text. The previous default handler then ends the process.
        xxUtil.writeTXT("uncaughtException errorReport=" + errorReport + "/n" + getStackTraceInfo(ex),"uncaughtException.txt");
        // With no previous default handler, the method just returns after writing the report.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private String getStackTraceInfo(final Throwable throwable) {
        PrintWriter pw = null;
        StringWriter sw = new StringWriter();
        try {
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            // 获取失败时返回空串
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return "";
    }
}
