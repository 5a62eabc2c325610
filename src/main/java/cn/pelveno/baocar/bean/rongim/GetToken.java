/*
 * Connects the RongIM client with a token and, once connected, registers a user-info provider that
 * looks up a user's id, name and avatar over HTTP. connect only logs unless the running process
 * name equals the app's package name. On success, getUserInfoPri builds a Retrofit client and
 * gives the SDK a provider that makes one blocking request per lookup. That request uses an
 * Authorization header read from SPUtil at registration time. sha1 hex-encodes a SHA-1 digest.
 */
package cn.pelveno.baocar.bean.rongim;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetToken {

    private static final String TAG = "GetToken";

    public static void connect(final Context context, String token, final String userid) {
        //判断进程
        if (context.getApplicationInfo().packageName.equals(AppApplication.getCurProcessName(AppApplication.getContext()))) {
            LogUtil.e(TAG, "走了connect方法");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    LogUtil.e(TAG, "--onTokenIncorrect" + userid);
                }

                @Override
                public void onSuccess(String userId) {
                    Log.e("LoginActivity", "GetToken-融云登录成功-onSuccess");
                    Log.e(TAG, "--onSuccess" + userId);
                    //判断是否是主线程
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        //是主线程
                        LogUtil.e(TAG, "主线程1");

                    } else {
                        //是子线程
                        LogUtil.e(TAG, "子线程1");

                    }
                    // The provider is registered here only after connect succeeds;
                    // onTokenIncorrect and onError just log, so this path registers nothing on
                    // failure.
                    getUserInfoPri();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtil.e(TAG,"--ErrorCode" + errorCode.getValue());
                    LogUtil.e(TAG, "--ErrorCode");
                }
            });
        } else {
            LogUtil.e(TAG, "没有走");
        }
    }

    //SHA1 摘要，转为十六进制字符串
    private static String sha1(String str) {

        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(str.getBytes());
            byte[] digest = md.digest();
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example,
                // byte -6 becomes 250 and is written as fa.
                int b = digest[i];
                if (b < 0) {
                    b += 256;
                }
                // Values below 16 give a single hex digit, so a 0 is prepended: byte 5 becomes 05,
                // keeping each byte at two characters and a 20-byte digest at 40.
                if (b < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
        } catch (Exception e) {
        }
        // If getInstance or hashing throws, the exception is dropped and whatever was appended so
        // far is returned, possibly an empty string.
        return sb.toString();
    }

    /**
     * 在融云SDK中注册用户信息提供者，按用户id从服务器同步获取昵称和头像。
     */
    public static void getUserInfoPri() {

        final HashMap<String, String> headers = new HashMap<>();
        // Read once when the provider is registered; a token stored later is not used until
        // getUserInfoPri runs again.
        String token = (String) SPUtil.get(AppApplication.getContext(), "token", "");
        headers.put("Authorization", token);

        final API api = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//Converter-------Gson解析Json的转换器
                .baseUrl("https://api.fleet-service.example/")
                .build().create(API.class);
        //在融云SDK中注册用户的信息提供者实现类。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userid) {
                LogUtil.e(TAG, "userid" + userid);
                final Call<RongServiceBean> userInfo = api.getUserInfo(headers, userid, "android");
                try {
                    //如果在主线程使用 execute 就会有异常
                    Response<RongServiceBean> response;
                    response = userInfo.execute();
                    RongServiceBean body = response.body();//同步请求到的数据
                    String s = GsonUtil.GsonString(body);
                    LogUtil.e(TAG, s);
                    // A null body or any code other than 200 falls through to return null, so the
                    // SDK gets no user info for that id.
                    if (body != null && body.getStatus_code() == 200) {
                        // Requires getData() and getUserinfo() to be non-null whenever status_code
                        // is 200; the numeric id is turned back into a string for UserInfo.
                        final String id = String.valueOf(body.getData().getUserinfo().getId());
                        final String name = body.getData().getUserinfo().getName();
                        final String avatar = body.getData().getUserinfo().getAvatar();

                        return new UserInfo(
                                id,
                                name,
                                Uri.parse(avatar)
                        );
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, true);
    }

    /**
     * Compares the main looper with this thread's looper; Looper.myLooper() returns null on a
     * thread without a looper, so such threads give false.
     */
    public boolean isMainThread(){

        return Looper.getMainLooper() == Looper.myLooper();
    }

}
