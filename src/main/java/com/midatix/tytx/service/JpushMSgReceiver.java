/*
 * Subclasses the JPush message receiver without overriding anything, so all its behavior is
 * inherited unchanged.
 */
package com.midatix.tytx.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class JpushMSgReceiver extends JPushMessageReceiver {

}
