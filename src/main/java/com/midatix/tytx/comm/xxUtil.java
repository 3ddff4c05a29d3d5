/*
 * Static helpers for permission and version checks, date and timestamp formatting, phone masking
 * and validation, a Luhn card check digit, text files under the app's files directory with Base64
 * export, list joining, RecyclerView scrolling and locale switching. Both locale methods read
 * ShareUserInfoUtil.getLanguage and map its codes the same way; one returns a newly configured
 * Context and the other changes the existing Resources in place.
 */
package com.midatix.tytx.comm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class xxUtil {

	public static boolean getLimits(Context context, String permission) {
		// Below API 23, permissions are granted at install time, so there is nothing to check at
		// run time.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}

	// 获取版本号
	public static String getVersionName(Context context) throws Exception {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		return packageInfo.versionName;
	}

	public static String dateTostamp(String sourceTime) throws ParseException {
		// Parses in the device's default time zone and returns epoch milliseconds as a decimal
		// string; input that does not match the pattern throws ParseException.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = simpleDateFormat.parse(sourceTime);// 定义解析
		long timestamp = date.getTime();
		return String.valueOf(timestamp);
	}
	public static String getNowTime()
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date(System.currentTimeMillis()));
	}

	public static int[] reDataYMD() {
		int[] mYMD = new int[6];
		// Uses a fixed GMT+8 zone whatever the device setting; month is zero-based, and the array
		// order is year, month, day, hour, minute, second.
		Time mTime = new Time("GMT+8");
		mTime.setToNow();
		mYMD[0] = mTime.year;
		mYMD[1] = mTime.month;
		mYMD[2] = mTime.monthDay;
		mYMD[4] = mTime.minute;
		mYMD[3] = mTime.hour;
		mYMD[5] = mTime.second;
		return mYMD;
	}

	public static String isExistDir(String dirName) throws IOException {

		File mSdDir = new File(Environment.getExternalStorageDirectory(),
				dirName);
		// mkdirs returns false when the directory exists or cannot be made; createNewFile then
		// does nothing if the path exists, or else makes an empty file there. The path is returned
		// either way.
		boolean mIsUseAble = mSdDir.mkdirs();
		if (!mIsUseAble) {
			mSdDir.createNewFile();
		}
		return mSdDir.getAbsolutePath();
	}

	/**
	 * 隐藏电话
	 */
	public static String dealTel(String mPhone) {
		// Needs at least 7 characters or substring throws; an input such as 12345678901 becomes
		// 123****8901.
		String head = mPhone.substring(0, 3);
		String tail = mPhone.substring(7);
		return head + "****" + tail;
	}

	/**
	 * 验证手机号
	 * 
	 * @return true is trust or false is no trust
	 */
	public static boolean isMobileNO(String mobiles, int regType) {
		boolean isValid = true;
		// Only regType 1 is validated, and any other type returns true. The pattern must match the
		// whole string: 11 digits, a leading 1, then a digit from 3 to 9.
		if (regType == 1) {
			if (TextUtils.isEmpty(mobiles))
				return false;
			isValid = mobiles
					.matches("[1][3456789]\\d{9}");
		}
		return isValid;
	}

	/**
	 * 计算银行卡卡号校验位
	 * 
	 * @param cardId 不含校验位的银行卡卡号
	 * @return 校验位字符, 不是数字时返回N
	 */
	public static char getBankCardCheckCode(String cardId) { 
        if (cardId == null || cardId.trim().length() == 0 
                || !cardId.matches("\\d+")) { 
            // 如果传的不是数据返回N 
            return 'N'; 
        } 
        char bit = ' '; 
        char[] chs = cardId.trim().toCharArray(); 
        int luhmSum = 0; 
        // Luhn: counting from the rightmost given digit (j = 0), every other digit is doubled,
        // because the check digit will be appended on the right. For 7992739871 the sum is 67,
        // giving check digit 3.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) { 
            int k = chs[i] - '0'; 
            if (j % 2 == 0) { 
                k *= 2; 
                // Adds the two digits of a doubled value, e.g. 8*2=16 becomes 1+6=7.
                k = k / 10 + k % 10; 
            } 
            luhmSum += k; 
        } 
        // A sum already divisible by 10 needs check digit 0; otherwise the digit is whatever
        // raises the sum to the next multiple of 10.
        bit = (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0'); 
        return bit; 
    } 
	
	//将文字写入文件
		public static void writeTXT(String mSource,String mFileName){
			FileOutputStream out = null;
			OutputStreamWriter osw = null;
			// Absolute path in the app's private files directory. The stream is not in append
			// mode, so the file is replaced, and text is written in the platform default charset.
			String path="/data/data/com.midatix.tytx/files/"+mFileName;
			File mfile=new File(path);
			try {
				if(!mfile.exists()){
					CreateTxt(mFileName);
				}
				out = new FileOutputStream(mfile);
				osw = new OutputStreamWriter(out);
				osw.write(mSource);
				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (osw != null) {
					try {
						osw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}
		
		public static void CreateTxt(String mName) throws IOException{ 
			
			// Creates the files directory and an empty file if they are missing; errors are caught
			// and discarded, so a failure shows only later, when the file is opened.
			File dir =new File("/data/data/com.midatix.tytx/files");
			if(!dir.exists()){
				try{
					dir.mkdirs();
				}catch(Exception e)  
				{ 
				e.toString(); 
				} 
			}
			File file =new File("/data/data/com.midatix.tytx/files"+"/"+mName); 
			if(!file.exists()) 
			{ 
			try{
			file.createNewFile(); 
			}catch(Exception e)  
			{ 
			e.toString(); 
			}

			} 
}
		
	//txt文件转成Base64
		public static String stringToBase64(String mName) throws Exception { 
			File file = new File("/data/data/com.midatix.tytx/files/"+mName);
			// A missing file is created empty, so the read below succeeds and the method returns
			// an empty string.
			if (!file.exists()) {
				// 必须首先确定文件所在的文件夹已经存在
				file.getParentFile().mkdir();
				try { 
					file.createNewFile();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			FileInputStream inputFile = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			inputFile.read(buffer);
			inputFile.close();
			
			// DEFAULT inserts line breaks into longer output and ends with a newline.
			return Base64.encodeToString(buffer, Base64.DEFAULT);
		}
		
		/**
		 * 列表不为null且有元素时返回true
		 */
		public static boolean ListISNull(List mList){
			boolean hasItems=true;
			if(mList==null){
				hasItems=false;
			}else{
				if(mList.size()==0){
					hasItems=false;
				}
			}
			return hasItems;
		}
		
		
		
		public static String reString(Context mContext,int res){
			return mContext.getResources().getString(res);
		}
		
		
		
		
		
		/** 
	     * 将时间戳转换为时间 
	     */  
	    public static String transTime(int mCode,String timeText) {  
	    	SimpleDateFormat sdf=null;
	    	// Code 1 gives date and time, 2 the date only, and any other value the time only, all
	    	// in the default time zone.
	    	if(mCode==1){
	    		sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
	    	}else if(mCode==2){
	    		sdf=new SimpleDateFormat("yyyy-MM-dd");
	    	}else{
	    		sdf=new SimpleDateFormat("HH:mm:ss");
	    	}
	    	// Strips the /Date(...)/ wrapper, e.g. "/Date(1500)/" becomes "1500"; anything left
	    	// that is not a plain long throws NumberFormatException.
	    	timeText=timeText.replace("/Date(", "").replace(")/", "");
	        /* 将字符串转为时间戳 */  
	        if(Long.parseLong(timeText)<=0){
	        	// Zero or negative millis give an empty string instead of a formatted epoch.
	        	return "";
	        }else{
	        return sdf.format(new java.sql.Date(Long.parseLong(timeText)));  
	        }
	    } 
	  //秒转天时分秒 (0-00:00:00)
	    public static String formatLongToTimeStr(Long seconds) { 
	         int day = 0; 
	         int hour = 0; 
	         int minute = 0; 
	         int second = 0; 
	         int remainder=0; 
	         // Example: 90061 gives 1501 min 1 s, then 25 h 1 min, then 1 day 1 h, so the result
	         // is "1-01:01:01"; days are not zero-padded.
	         second = seconds.intValue() ; 
	         
	         if( second >=60 ) {
	         minute = second/60;  //取整得到分
	         second = second%60; //取余得到秒 
	         
	         } 
	         if(minute >=60) {
	              remainder = minute; 
	              hour = remainder/60;
	              minute = remainder%60; 
	         
	     } 
	         if(hour>=24) {
	              remainder = hour; 
	              day = remainder/24; 
	              hour = remainder%24; 
	         } 
	         
	         StringBuffer hourText = new StringBuffer(); 
	         
	         if(hour<10) {
	              hourText.append("0"); 
	         } 
	         hourText.append(hour); 
	         StringBuffer minuteText = new StringBuffer(); 
	         if(minute<10) {
	              minuteText.append("0"); 
	         } 
	         minuteText.append(minute); 
	         StringBuffer secondText = new StringBuffer(); 
	         if(second<10) {
	              secondText.append("0"); 
	         } 
	         secondText.append(second);
	         
	         return day+"-"+hourText+":"+minuteText+":"+secondText; 
	    
	 } 

		
		/**
		 * Joins each array's elements with commas and ends every array with "|", including the
		 * last, so [[a,b],[c]] gives "a,b|c|" and an empty list gives ""; a null element throws.
		 */
		public static String ListreString(List<Object[]> mList){
			String joined="";
			for(int i=0;i<mList.size();i++){
				Object[] items=mList.get(i);
				for(int j=0;j<items.length;j++){
					if(j==items.length-1){
						joined+=items[j].toString();
					}else{
					joined+=items[j].toString()+",";
					}
				}
				joined+="|";
			}
			return joined;
		}
		
		
		public static void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {  
			  
	       final int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));  
			  
	       final int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));  
	          
	       // Targets outside the visible range use smoothScrollToPosition; a visible target is
	       // scrolled by its child's top offset, so it lands at the top edge.
	       if (position < firstItem) {  
	         // scrollToPosition  
	           mRecyclerView.smoothScrollToPosition(position);  
	       } else if (position <= lastItem) {  
	           // smoothScrollBy  
	           int movePosition = position - firstItem;  
	           if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {  
	               final int top = mRecyclerView.getChildAt(movePosition).getTop();  
	                mRecyclerView.smoothScrollBy(0, top);  
	            }  
	        } else {  
	            // scrollToPosition  
	           mRecyclerView.smoothScrollToPosition(position); 
	   
	        }  
	   } 

		public static Context attachBaseContext(Context newBase) {
			// From API 24 the returned context carries the saved locale; older versions get the
			// context unchanged.
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? updateResources(newBase) : newBase;
		}


		private static Context updateResources(Context context) {
			Resources res = context.getResources();
			Locale locale;
			// Code 1 gives Locale.CHINA, 2 the ms-MY locale, and 3 or any unknown code Locale.US.
			switch (ShareUserInfoUtil.getLanguage(context)) {
				case 1:
					locale = Locale.CHINA;
					break;
				case 2:
					locale = xxStateValue.MELAYU;
					break;
				case 3:
				default:
					locale = Locale.US;
					break;
			}
			Configuration config = res.getConfiguration();
			config.setLocale(locale);
			config.setLocales(new LocaleList(locale));

			// Returns a new Context whose resources use this configuration; the passed context is
			// not reconfigured here.
			return context.createConfigurationContext(config);
		}

		public static void changeAppLanguage(Context context) {
			Resources res = context.getResources();
			Locale locale;
			switch (ShareUserInfoUtil.getLanguage(context)) {
				case 1:
					locale = Locale.CHINA;
					break;
				case 2:
					locale = xxStateValue.MELAYU;
					break;
				case 3:
				default:
					locale = Locale.US;
					break;
			}
			// 应用用户选择语言
			Configuration config = res.getConfiguration();
			config.setLocale(locale);
			// Unlike updateResources, this changes the existing Resources in place, so later
			// lookups through it use the new locale.
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		public static java.sql.Date reTimeDate(String lastread){
			// Same /Date(...)/ stripping as transTime, but with no check for zero or negative
			// values; non-numeric text throws NumberFormatException.
			lastread=lastread.replace("/Date(", "").replace(")/", "");
			return new java.sql.Date(Long.valueOf(lastread));
		}

	}
