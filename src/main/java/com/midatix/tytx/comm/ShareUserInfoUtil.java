/*
 * Stores app state in several SharedPreferences files: the user and login beans as Gson JSON, plus
 * the pay flag and member value, in "userinfo"; first-run and agreement markers in "firstIn";
 * activity JSON; last login time and type; and a text MD5, notice value and language code in
 * "ADDRDATA". Every getter reads with a default when the key is absent, and every setter commits
 * synchronously. Only logout clears anything, and only the "userinfo" file.
 */
package com.midatix.tytx.comm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.midatix.tytx.bean.BeanOfActivityjson;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfLoginMsg;

import java.util.Calendar;

public class ShareUserInfoUtil {
	/**
	 * 获取用户数据
	 */
	public static BeanOfLogin getUserInfo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// An empty default means nothing was saved, so null is returned; null is also returned
		// when the stored JSON fails to parse, with the exception only printed.
		String userInfo = sharedPreferences.getString("user", "");
		BeanOfLogin b = null;
		try {
			if (userInfo.length() != 0)
				b = gson.fromJson(userInfo, BeanOfLogin.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 保存用户数据
	 */
	public static void saveUserInfo(Context context, BeanOfLogin userInfo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Gson gson = new Gson();
		try {
			// If toJson throws, nothing is put, so the commit below leaves any earlier "user"
			// value in place.
			editor.putString("user", gson.toJson(userInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// commit writes to disk on the calling thread before returning, so a following getUserInfo
		// sees the new value.
		editor.commit();
	}

	/**
	 * 保存支付
	 */
	public static void isPay(Context context, boolean isPay) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isPay", isPay);

		editor.commit();
	}

	/**
	 * 获得支付
	 */
	public static boolean isMaLPay(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		// False when never saved or after logout cleared the file.
		return sharedPreferences.getBoolean("isPay", false);
	}

	/**
	 * 获取Login数据
	 */
	public static BeanOfLoginMsg getLoginMsg(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// Same rule as getUserInfo: null for no stored value or for unparsable JSON.
		String loginMsg = sharedPreferences.getString("login", "");
		BeanOfLoginMsg b = null;
		try {
			if (loginMsg.length() != 0)
				b = gson.fromJson(loginMsg, BeanOfLoginMsg.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 保存Login数据
	 */
	public static void saveLoginMsg(Context context, BeanOfLoginMsg loginMsg) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Gson gson = new Gson();
		try {
			editor.putString("login", gson.toJson(loginMsg));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 获取member数据
	 */
	public static int getUsermember(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		// 0 when no member value has been saved, including after logout.
		return sharedPreferences.getInt("usermember", 0);

	}

	/**
	 * 保存member数据
	 */
	public static void saveUsermember(Context context, int member) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			editor.putInt("usermember", member);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 退出登录
	 */
	public static void logout(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// clear drops every key in "userinfo" (user, login, isPay, usermember); the firstIn,
		// activityjson, logintime and ADDRDATA files keep their values.
		editor.clear();
		editor.commit();
	}

	/**
	 * 是否第一次进入应用
	 */
	public static boolean isFirstIn(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"firstIn", Context.MODE_PRIVATE);
		// Any non-empty stored string counts as a previous visit; saveFirstIn stores "true", so
		// this returns true only until that call.
		String firstIn = sharedPreferences.getString("firstIn", "");
		try {
			if (firstIn.length() == 0)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 保存第一次进入应用
	 */
	public static void saveFirstIn(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"firstIn", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			editor.putString("firstIn", "true");
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 是否第一次同意服务条约时间
	 */
	public static int isFirstAgree(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"firstIn", Context.MODE_PRIVATE);
		// 0 when no agreement value was stored; it lives in "firstIn", so logout does not reset
		// it.
		return sharedPreferences.getInt("firstAgree", 0);
	}

	/**
	 * 保存第一次同意服务条约时间
	 */
	public static void saveFirstAgree(Context context, int agree) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"firstIn", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			editor.putInt("firstAgree", agree);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 获取活动数据
	 */
	public static BeanOfActivityjson getActivityJson(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"activityjson", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String activityJson = sharedPreferences.getString("ajson", "");
		BeanOfActivityjson b = null;
		try {
			// Returns null when absent; a parse failure is swallowed without printing and also
			// yields null.
			if (activityJson.length() == 0)
				return null;
			b = gson.fromJson(activityJson, BeanOfActivityjson.class);
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * 保存活动数据
	 */
	public static void saveActivityJson(Context context,
			BeanOfActivityjson activityjson) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"activityjson", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Gson gson = new Gson();
		try {
			editor.putString("ajson", gson.toJson(activityjson));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}



	/**
	 * 保存登录时间
	 */
	public static void saveLoginTime(Context context, Calendar time) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"logintime", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			editor.putInt("year", time.get(Calendar.YEAR));
			// Calendar.MONTH is zero-based, so March is stored as 2; HOUR_OF_DAY runs 0–23, and
			// minutes and seconds are not kept.
			editor.putInt("month", time.get(Calendar.MONTH));
			editor.putInt("date", time.get(Calendar.DATE));
			editor.putInt("hour", time.get(Calendar.HOUR_OF_DAY));

		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 保存登录类型
	 */
	public static void saveLoginTimeT(Context context, int type) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"logintime", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			// Stored beside the time fields, so getLoginTime returns it as the fifth element.
			editor.putInt("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 获取上次登录时间
	 */
	public static int[] getLoginTime(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"logintime", Context.MODE_PRIVATE);
		// Order is year, month, date, hour, type, each 0 if never saved; a year of 0 means no
		// login time was recorded.
		return new int[] { sharedPreferences.getInt("year", 0),
				sharedPreferences.getInt("month", 0),
				sharedPreferences.getInt("date", 0),
				sharedPreferences.getInt("hour", 0),
				sharedPreferences.getInt("type", 0) };
	}

	public static void saveTxtMd5(Context context, String txtmd5) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"ADDRDATA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			editor.putString("TXTMD5", txtmd5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	public static String getTXTMD5(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"ADDRDATA", Context.MODE_PRIVATE);
		// Empty string when no MD5 has been saved.
		return sharedPreferences.getString("TXTMD5", "");
	}

	/**
	 * 保存历史通知
	 */
	public static void saveHistoryNotice(Context context, int type) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"ADDRDATA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			editor.putInt("historys", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	public static int getHistoryNotice(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"ADDRDATA", Context.MODE_PRIVATE);
		// 0 when nothing has been saved.
		return sharedPreferences.getInt("historys",0);
	}

	public static void saveLanguage(Context context, int type) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"ADDRDATA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			// Codes read back by xxUtil: 1 Chinese, 2 ms-MY, 3 or any other value US English.
			editor.putInt("language", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	public static int getLanguage(Context context) {
		try{
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"ADDRDATA", Context.MODE_PRIVATE);
			// 3 is the default when no language was chosen, which xxUtil maps to Locale.US; if
			// reading throws, 2 is returned, which xxUtil maps to the ms-MY locale.
			return sharedPreferences.getInt("language",3);
		}catch (Exception ex)
		{
			return 2;
		}

	}
}
