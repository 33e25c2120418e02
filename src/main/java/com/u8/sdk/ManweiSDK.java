/*
 * Initializes the channel, runs login through MLGame and, after a successful login, polls a server
 * endpoint whose JSON reply can open a real-name screen or an update dialog. initSDK keeps the
 * activity, reports code 1 and registers lifecycle callbacks that stop and restart the polling
 * runnable. A login success stores userId, reports code 4 plus the login JSON, sends one ping with
 * st=1 and arms a 5-minute timer that calls setRequest. setRequest then posts a main-thread
 * runnable that pings every 5 minutes. Each reply reaches onParseJson on the main thread, which
 * also sets realNameFlag, the switch the lifecycle callbacks check.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solnomex.account.MLGame;
import com.solnomex.account.OnLoginListener;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.utils.U8HttpUtils;
import com.usdk.OrderTask;
import com.usdk.RealNameActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ManweiSDK {
	
	private static ManweiSDK instance = null;
	/**
	 * Minimum gap in milliseconds (20 s) between two isFastClick calls for it to return true.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 20000;
	/**
	 * Time of the previous isFastClick call; it starts at 0, so the first call sees a gap of the
	 * full current time and returns true.
	 */
	private static long lastClickTime;
	
	// SDK状态
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	/**
	 * Moves from StateInited to StateLogin to StateLogined as initSDK and login run.
	 */
	private SDKState state = SDKState.StateDefault;
	private Activity context;
	private String userId = "";
	private AlertDialog.Builder dialog;
	private String message = "";
	private boolean mustFlag;
	/**
	 * Set to true only by a code 201 reply; while true, onPause leaves the polling runnable queued
	 * and onResume does not repost it.
	 */
	private boolean realNameFlag = false;
	/**
	 * Holds the one-shot delay before setRequest starts polling; replaced on each qualifying login
	 * and cancelled in onDestroy.
	 */
	private Timer timer;
	int count = 0;
	/**
	 * Delay in ms (1 s) before the first ping after setRequest or after onResume.
	 */
	private int TIME = 1000;
	Runnable runnable;
	/**
	 * Main-looper handler, so the polling runnable and its rescheduling run on the UI thread,
	 * while each HttpTask runs on the thread pool.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	private AlertDialog mDialog;
	
	private ManweiSDK(){
		
	}
	
	public static ManweiSDK getInstance(){
		if(instance == null){
			instance = new ManweiSDK();
		}
		return instance;
	}
	
	public void initSDK(Activity activity, SDKParams sdkParams) {
		initSDK(activity);
	}
	
	private void initSDK(Activity activity) {
		context = activity;
		Log.e("manweiLogin","login init");
		state = SDKState.StateInited;
		// removeCallbacks before postDelayed keeps at most one copy of the runnable queued when
		// onResume fires repeatedly.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
			
			@Override
			public void onResume(){
				super.onResume();
				Log.e("onResume:", realNameFlag +"");
				if(!realNameFlag) {
					handler.removeCallbacks(runnable);
					handler.postDelayed(runnable, TIME);
				}
			}
			
			@Override
			public void onPause(){
				super.onPause();
				Log.e("onPause:", realNameFlag +"");
				if(!realNameFlag) {
					handler.removeCallbacks(runnable);
				}
			}
			
			@Override
			public void onDestroy(){
				super.onDestroy();
				if(timer != null) {
					timer.cancel();
				}
			}
		});
		U8SDK.getInstance().onResult(1, "init success");
	}
	
	public void login() {
		state = SDKState.StateLogin;
		MLGame.Login(context, new OnLoginListener() {
			
			@Override
			public void onSuccess(JSONObject json) {
				state = SDKState.StateLogined;
				U8SDK.getInstance().onResult(4, "Login success");
				try {
					// optString yields an empty userId if the key is absent; the ping still sends
					// it and uses it in the signature.
					JSONObject jsons = new JSONObject(json.toString());
					userId = jsons.optString("userId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				U8SDK.getInstance().onLoginResult(json.toString());
				// Example: a success at 100000 ms after one at 90000 ms gives a gap of 10000 <
				// 20000, so no ping or timer; after one at 50000 ms the gap of 50000 passes.
				if(isFastClick()) {
					HttpTask httpTask = new HttpTask();
					// Passing "1" makes HttpTask add st=1, marking the first ping after login; the
					// periodic pings pass "" and omit st.
					httpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "1");
					TimerTask task = new TimerTask() {
						
						@Override
						public void run() {
							setRequest();
						}
					};
					// Cancelling the earlier timer leaves only one pending setRequest.
					if(timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					timer.schedule(task, 5 * 60 * 1000);
				}
			}
			
			@Override
			public void onFailure(int code) {
				U8SDK.getInstance().onResult(5, "Login fail");
			}
		});
	}
	
	/**
	 * Reads int "result" and string "desc"; 200 only logs, 201 opens RealNameActivity, 202 shows
	 * the update dialog, other codes do nothing. realNameFlag becomes true for 201 and false
	 * otherwise, and a JSONException leaves it unchanged.
	 */
	public void onParseJson(String result) {
		if(result != "") {
			try {
				boolean realFlag = false;
				JSONObject json = new JSONObject(result);
				int code = json.getInt("result");
				String desc = json.getString("desc");
				if (code == 200) {
					Log.e("MANWEI","suc");
				}else if (code == 201){
					realFlag = true;
					if (isTopActivity()) {
						// Returning here skips the realNameFlag update, so the flag keeps its
						// previous value.
						return;
					} else {
						Intent intent = new Intent(U8SDK.getInstance().getContext(), RealNameActivity.class);
						intent.putExtra("data", json.getString("data"));
						U8SDK.getInstance().getContext().startActivity(intent);
					}
				}else if (code == 202) {
					String data = json.optString("data");
					// "data" must itself be a JSON object string; if it is absent, optString gives
					// "" and this throws JSONException, caught below, so no dialog appears.
					JSONObject jsonUpData = new JSONObject(data);
					mustFlag = jsonUpData.optBoolean("mustFlag");
					U8SDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							// While a builder exists no second dialog is shown; the button resets
							// it to null so a later 202 reply can show one again.
							if (dialog == null) {
								dialog = new AlertDialog.Builder(U8SDK.getInstance().getContext());
								dialog.setTitle(ResourceHelper.getIdentifier(U8SDK.getInstance().getContext(),"R.string.ml_reg_tishi"));
								dialog.setMessage(desc); 
								dialog.setPositiveButton(ResourceHelper.getIdentifier(U8SDK.getInstance().getContext(),"R.string.ml_reg_queding"), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialogint, int which) {
										// mustFlag is read at click time, so the latest 202 reply
										// decides between exiting the process and just dismissing.
										if(mustFlag) {
											dialogint.dismiss();
											dialog = null;
											U8SDK.getInstance().getContext().finish();
											System.exit(0);
										}else {
											dialogint.dismiss();
											dialog = null;
										}
									}
								});
								dialog.setCancelable(false);
								dialog.show();
						
							}
						}
					});
				}
				realNameFlag = realFlag;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	class HttpTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg) {

			String authResult = "";
			String st;
			// "1" selects st=1; any other value, including "", falls back to "0" and no st is
			// sent.
			if (!arg[0].equals("") && arg[0] != null) {
				st = arg[0];
			} else {
				st = "0";
			}
			try {
				// 传递参数
				String url = "https://upay.vendor.example/User/Ping";
				Map<String, String> params = new HashMap<String, String>();
				params.put("channelId", U8SDK.getInstance().getCurrChannel() + "");
				params.put("sdkUserId", ManweiSDK.this.userId);
				if (Integer.valueOf(st) == 1) {
					params.put("st", "1");
				}
				
				params.put("bid", U8SDK.getInstance().getBid());
				params.put("packId", U8SDK.getInstance().getAppBId());
				params.put("appId", U8SDK.getInstance().getAppID() + "");
				// The digest covers userId, channel, app id and app bid joined by the same
				// separator, so changing their order changes the sign.
				String sign = OrderTask.md5(ManweiSDK.this.userId + "YOUR_SIGN_SALT" + U8SDK.getInstance().getCurrChannel() + "YOUR_SIGN_SALT" + U8SDK.getInstance().getAppID() + "YOUR_SIGN_SALT" + U8SDK.getInstance().getAppBId());
				params.put("sign", sign);

				Map<String, String> paramHeader = new HashMap<String, String>();
				paramHeader.put("device-imei", U8SDK.getInstance().getImei(U8SDK.getInstance().getContext()));

				// 发送post请求
				authResult = U8HttpUtils.sendPost(url, params, paramHeader);
				if (authResult == null)
					authResult = "";
				else
					Log.d("MANWEI", " The auth result is " + authResult);
			} catch (Exception e) {
				e.printStackTrace();
				authResult = "";
			}


			return authResult;
		}

		@Override
		protected void onPostExecute(String result) {
			ManweiSDK.this.onParseJson(result);
		}
	}
	
	/**
	 * Removing the old runnable before replacing it keeps a single polling loop; the first ping
	 * comes after TIME, then every 300000 ms.
	 */
	private void setRequest() {
		handler.removeCallbacks(runnable);
		runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                count++;
                Log.d("count", "count:"+count);
                HttpTask http = new HttpTask();
                http.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                // The runnable reposts itself, so polling continues until removeCallbacks is
                // called.
                handler.postDelayed(this, 5 * 60 * 1000);
            }
        };
        handler.postDelayed(runnable, TIME);
	}
	
	/**
	 * Returns true when at least MIN_CLICK_DELAY_TIME ms passed since the previous call, and
	 * records the current time on every call, including rejected ones.
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = curClickTime;
		return flag;
	}
	
	/**
	 * Checks whether the top activity of the most recent task has a class name containing
	 * "RealNameActivity", so a 201 reply does not stack a second screen; it uses the activity from
	 * initSDK, so it must run after init.
	 */
	private boolean isTopActivity() {
		ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
		ComponentName cn = taskList.get(0).topActivity;
		Log.d("classname","isTopActivity = " + cn.getClassName());
		boolean isTop = false;
		if (cn.getClassName().contains("RealNameActivity")) {
			isTop = true;
		}
		Log.d("classname","isTop = " + isTop);
		return isTop;
	}
}
