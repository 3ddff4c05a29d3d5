/*
 * Holds the app's push-message permission name as a compile-time string constant.
 */
package com.midatix.tytx;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE = "com.midatix.tytx.permission.JPUSH_MESSAGE";
	}
}
