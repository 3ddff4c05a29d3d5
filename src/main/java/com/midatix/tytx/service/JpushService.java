/*
 * Extends JPush's common service with no overrides; every behavior comes from the parent class.
 */
package com.midatix.tytx.service;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService{

}
