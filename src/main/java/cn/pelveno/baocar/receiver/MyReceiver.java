/*
 * Handles JPush broadcasts. Every broadcast has all of its extras logged through printBundle,
 * starts both push services and notifies OrderObserver, before the action is even checked. After
 * that, a registration broadcast is ignored, a custom message has its text logged, and an opened
 * notification launches MainActivity with the same extras. printBundle builds one line per extra,
 * picking a getter that matches the extra's key.
 */
package cn.pelveno.baocar.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.pelveno.baocar.ui.orderobserver.OrderObserver;
import cn.pelveno.baocar.utils.LogUtil;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.service.PushService;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String printBundle = printBundle(bundle);
		LogUtil.e(TAG, "printBundle" + printBundle);
		 context.startService(new Intent(context, PushService.class));
        context.startService(new Intent(context,DaemonService.class));
		//通知订单观察者
		OrderObserver.getObserver().changeOrderInfo();
		//如果收到的是注册广播，不做处理
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
		{

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))//如果收到自定义消息
		{
				String message = bundle.getString("cn.jpush.android.MESSAGE");//获取消息内容
				String title = bundle.getString("cn.jpush.android.TITLE");//获取标题
				if (!TextUtils.isEmpty(message)) {
					LogUtil.e("MyReceiver中收到的内容为:",message);
				}
		}//如果收到通知点击事件
		else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
		{
			LogUtil.e( TAG, "[JPushReceiver] 用户点击打开了通知");
			//打开主界面
			Intent i = new Intent();
			i.setComponent(new ComponentName(context, cn.pelveno.baocar.ui.MainActivity.class));
			// All push extras are copied so MainActivity can read the same keys the notification
			// carried.
			i.putExtras(bundle);
			// Starting an activity from a receiver's Context, which is not an activity, requires
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is an int and the connection change is a boolean, so each uses
			// its typed getter; every other key is read with getString.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty extra string skips the key entirely, so no line is appended for it.
				if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					// Each top-level JSON key gets its own line under the same bundle key, e.g.
					// {"a":1,"b":"x"} appends "[a - 1]" and "[b - x]".
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
						LogUtil.e(TAG, ""+json.optString(myKey));
					}
				} catch (JSONException e) {
					// If the JSON is malformed, lines already appended for earlier keys stay in
					// the result.
					Log.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
