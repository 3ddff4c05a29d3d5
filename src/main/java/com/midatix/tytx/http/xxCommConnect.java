/*
 * Sends HTTP requests with OkHttp and delivers every result on the main thread through
 * xxCommHttpCallBack. Each entry point builds a fresh client with a 30-second connect timeout,
 * cookies persisted in shared preferences, and an Accept-Language header taken from
 * xxBaseApplication.Language. It then saves a LogBean with the URL and first payload to the local
 * database and enqueues the call with a commCall. commCall turns every outcome into a BaseBean:
 * parsed JSON on 200, result 404 on 404, and result 500 with a localized message for other codes
 * or an IOException. Responses other than 200 and 404 also save an error log, upload recent log
 * rows as a text file, and then clear the log table.
 */
package com.midatix.tytx.http;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.midatix.tytx.R;
import com.midatix.tytx.SqlBean.LogBean;
import com.midatix.tytx.base.xxBaseApplication;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxDBUtils;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.ex.DbException;

public class xxCommConnect {

	private static final String TAG = "访问网络数据";

	/**
	 * Only strings[0] is sent, as the DATA query parameter of a GET request; any further arguments
	 * are ignored, and with none the URL goes out unchanged.
	 */
	public static void getData(final Context context, final int requestcode, String url, final Class cls, final xxCommHttpCallBack callback,String...strings){
		Log.e("URL",url);
		// A new client is built for every call, but the cookie store is backed by
		// SharedPreferences, so cookies from earlier responses are loaded and sent again.
		CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.cookieJar(cookieJar)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						// The header is added when the request is dispatched, so it carries the
						// value of xxBaseApplication.Language at that moment.
						Request request = chain.request().newBuilder()
								.addHeader("Accept-Language", xxBaseApplication.Language)
								.build();
						return chain.proceed(request);
					}
				})
				.build();
		xxDBUtils utils = new xxDBUtils();
		LogBean logBean;
		if (strings != null && strings.length > 0){
			Log.e(TAG, "getData:url= "+url+" DATA="+strings[0] );
			logBean = new LogBean(xxStateValue.SYS_TIME,"http_"+url,strings[0],"");
		}else {
			logBean = new LogBean(xxStateValue.SYS_TIME,"http_"+url,"","");
		}
		// If saving the log fails, the error is only printed and the request is still sent.
		try {
			utils.db.save(logBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
		Request.Builder builder = new Request.Builder();
		// HttpUrl.parse returns null for a string that is not an absolute http or https URL, so
		// url must be complete here.
		HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
		if (strings != null && strings.length > 0){
			urlBuilder.addQueryParameter("DATA",strings[0]);
		}
		builder.url(urlBuilder.build());
		client.newCall(builder.get().build()).enqueue(new commCall(requestcode,context,cls,callback));
	}

	/**
	 * Follows the same flow as getData but sends datas[0] as a form-encoded DATA field; with no
	 * data, the body is an empty form.
	 */
	public static void postData(final Context context, final int requestcode, String url, final Class cls, final xxCommHttpCallBack callback, String...datas){
		xxDBUtils utils = new xxDBUtils();
		CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.cookieJar(cookieJar)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						Request request = chain.request().newBuilder()
								.addHeader("Accept-Language", xxBaseApplication.Language)
								.build();
						return chain.proceed(request);
					}
				})
				.build();
		LogBean logBean;
		if (datas != null && datas.length > 0){
			logBean = new LogBean(xxStateValue.SYS_TIME,"http_"+url,datas[0],"");
		}else {
			logBean = new LogBean(xxStateValue.SYS_TIME,"http_"+url,"","");
		}
		try {
			utils.db.save(logBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
		FormBody.Builder formdata = new FormBody.Builder();
		if (datas != null && datas.length > 0){
			formdata.add("DATA",datas[0]);
		}
		FormBody requestBody = formdata.build();
		client.newCall(new Request.Builder().post(requestBody).url(url).build()).enqueue(new commCall(requestcode,context,cls,callback));
	}

	/**
	 * key and datas are parallel arrays. key must be non-empty because key[0] is logged, and datas
	 * must be at least as long as key. For example, key {a, b} with datas {1, 2} posts a=1&b=2.
	 */
	public static void postNoSData(final Context context, final int requestcode, String url, final Class cls, final xxCommHttpCallBack callback, String[] key, String[] datas){
		xxDBUtils utils = new xxDBUtils();
		CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.cookieJar(cookieJar)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						Request request = chain.request().newBuilder()
								.addHeader("Accept-Language", xxBaseApplication.Language)
								.build();
						return chain.proceed(request);
					}
				})
				.build();
		LogBean logBean = new LogBean(xxStateValue.SYS_TIME,"http_"+url,key[0],"");
		try {
			utils.db.save(logBean);
		} catch (DbException e) {
			e.printStackTrace();
		}

		FormBody.Builder formdata = new FormBody.Builder();
		for (int i = 0;i < key.length;i++) {
			formdata.add(key[i],datas[i]);
		}
		FormBody requestBody = formdata.build();
		client.newCall(new Request.Builder().post(requestBody).url(url).build()).enqueue(new commCall(requestcode,context,cls,callback));
	}

	public static class commCall implements Callback {
		Class cls;
		xxCommHttpCallBack callback;
		int requestcode;
		Handler mainHandler;
		Context context;
		public commCall(int requestcode, Context context, Class cls, xxCommHttpCallBack callback) {
			this.cls = cls;
			this.callback = callback;
			this.requestcode = requestcode;
			this.context = context;
			// OkHttp runs Callback methods on a worker thread; posting through this main-looper
			// Handler makes every reLoadData call run on the UI thread.
			mainHandler = new Handler(context.getMainLooper());
		}
		@Override
		public void onFailure(Call call, IOException e) {
			final BaseBean bean = new BaseBean();
			// Connection failures get the same 500 result and message as unexpected HTTP codes, so
			// callers cannot tell the two apart.
			bean.setResult(500);
			bean.setMessage(context.getResources().getString(R.string.comm_connect_error));
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.reLoadData(requestcode, bean);
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			//回调的方法执行在子线程。
			if (response.code() == 200) {
				// The body is read here on the worker thread rather than inside the posted
				// Runnable, because it can be consumed only once and reading it is blocking
				// network I/O.
				final String json = response.body().string();
				Log.e("JSON",json);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						BaseBean bean = JSHDataParser.parseData(json, cls);
						callback.reLoadData(requestcode, bean);
					}
				});
			}else if (response.code() == 404){
				// A 404 gets result 404 and no message, unlike the 500 cases.
				final BaseBean bean = new BaseBean();
				bean.setResult(404);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.reLoadData(requestcode, bean);
					}
				});
			} else{
				final BaseBean bean = new BaseBean();
				bean.setResult(500);
				bean.setMessage(context.getResources().getString(R.string.comm_connect_error));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.reLoadData(requestcode, bean);
					}
				});
				final xxDBUtils dbUtils = new xxDBUtils();
				LogBean logBean = new LogBean(xxStateValue.SYS_TIME,"httperro_" + response.request().url(),"",response.body().string());
				try {
					dbUtils.db.save(logBean);
				} catch (DbException e) {
					e.printStackTrace();
				}
				try {
					// Collects log rows whose ctime is at least SYS_TIME minus 180000; with
					// SYS_TIME at 1000000, that means ctime 820000 or later. These rows are
					// written to LogMsg.txt, and the file's Base64 form is uploaded.
					List<LogBean> list = dbUtils.db.selector(LogBean.class).where("ctime",">=",""+(xxStateValue.SYS_TIME - 180000)).findAll();
					xxUtil.writeTXT(new Gson().toJson(list),"LogMsg.txt");
					String logBase64 = null;
					try {
						logBase64 = xxUtil.stringToBase64("LogMsg.txt");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The callback ignores the reply and deletes every LogBean row whether or not
					// the upload succeeded. logBase64 is still sent even if encoding threw and
					// left it null.
					xxCommRequest.UpTXt(context, 10, new xxCommHttpCallBack() {
						@Override
						public void reLoadData(int requestCode, BaseBean reBean) {
							try {
								dbUtils.db.delete(LogBean.class);
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					},logBase64);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
