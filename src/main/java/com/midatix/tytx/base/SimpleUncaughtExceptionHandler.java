/*
 * Uncaught-exception handler whose callback ignores both the thread and the throwable.
 */
package com.midatix.tytx.base;

public class SimpleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{

    @Override
    public void uncaughtException(Thread t, Throwable e) {
    }

}
