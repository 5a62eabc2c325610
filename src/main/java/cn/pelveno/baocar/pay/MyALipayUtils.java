package cn.pelveno.baocar.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string (signed by the server) through Alipay. PayTask blocks, so it runs on a
 * thread of its own; the result status ("9000" = paid) comes back on the main thread.
 */
public class MyALipayUtils {

    public interface PayResultListener {
        void returnPayResult(String resultStatus);
    }

    public class ALiPayBuilder {
        public MyALipayUtils build() {
            return MyALipayUtils.this;
        }
    }

    public void toALiPay(final Activity activity, final String orderInfo, final PayResultListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.returnPayResult(String.valueOf(payResult.getResultStatus()));
                        }
                    }
                });
            }
        }).start();
    }
}
