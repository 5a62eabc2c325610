/*
 * Bottom-anchored dialog that invites an operator, either by sharing a web page to a WeChat friend
 * or by handing plain text to any app that accepts a send. Tapping one of the two rows calls
 * getShareData with type 1 or 2. That call fetches the share title, link, text and image from the
 * server. On status 200 it passes the data to shareWeChat for type 1, or to shareMessage for any
 * other type. A loading dialog covers the request and is cancelled on both the success and the
 * error path. The close icon and the back key dismiss the dialog.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.customer.bean.InviteOperatorBean;
import cn.miritor.cheduidingding.share.CdPlatform;
import cn.miritor.cheduidingding.share.CdShare;
import cn.miritor.cheduidingding.share.CdShareImage;
import cn.miritor.cheduidingding.share.CdShareListener;
import cn.miritor.cheduidingding.share.CdShareParamsWebPage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class InviteOperatorDialog extends DialogFragment{
    private static final String TAG = "InviteOperatorDialog";
    /**
     * Holds the dialog built in onCreateDialog. The key and click handlers dismiss through
     * getDialog() rather than this field.
     */
    private Dialog dialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which is why the title bar is
        // removed here, first.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                // Returning false leaves the key event unconsumed, so the default back handling
                // still runs after the dismiss.
                return false;
            }
        });
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the root's layout params are not applied; the window
        // attributes set below size the dialog instead.
        View v = inflater.inflate(R.layout.dialog_inviteoperator,null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom of the screen, at full width and as tall as its
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initView(v);
        return dialog;
    }
    private void initView(View v) {
        ImageView iv_close = v.findViewById(R.id.iv_close);
        LinearLayout ll_con_friend = v.findViewById(R.id.ll_con_friend);
        LinearLayout ll_con_message = v.findViewById(R.id.ll_con_message);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        ll_con_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareData(1);
            }
        });

        ll_con_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 getShareData(2);
            }
        });

    }
    /**
     * type is sent as the request parameter and also picks the share channel: 1 shares to WeChat,
     * and any other value uses a plain-text send intent.
     */
    private void getShareData(final int type) {
        LoadingDialog.showDialogForLoading(getActivity());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-app.example/");
        Api_XCMS api_xcms = retrofitClient.create(Api_XCMS.class);
        HashMap<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(type));
        // The map returns its input unchanged.
        api_xcms.inviteOperatorBean(params).map(new Function<InviteOperatorBean,InviteOperatorBean>(){
            @Override
            public InviteOperatorBean apply(InviteOperatorBean inviteOperatorBean) throws Exception {
                return inviteOperatorBean;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<InviteOperatorBean>(){
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(InviteOperatorBean model) {
                LoadingDialog.cancelDialogForLoading();
                // Any status other than 200 shows the server's message and shares nothing.
                if(model.getStatus_code() == 200){
                    if (type == 1){
                        shareWeChat(model.getData());
                    }else {
                        shareMessage(model.getData());
                    }
                }else {
                    ToastUtils.showMessageShort(model.getMessage());
                }
            }
            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // Uses toString, so the toast shows the exception class together with its message.
                ToastUtils.showMessageShort(e.toString());
            }
            @Override
            public void onComplete() {
            }
        });
    }

    private void shareWeChat(InviteOperatorBean.DataBean data) {
        CdShareParamsWebPage.Builder builder = new CdShareParamsWebPage.Builder();
        builder.setTitle(data.getShare_title());
        builder.setTargetUrl(data.getShare_url());
        builder.setContent(data.getShare_content());
        // A thumbnail is attached only when the image field is non-empty; the title, link and
        // content are passed on as returned.
        if (!TextUtils.isEmpty(data.getShare_img())){
            builder.setThumb(new CdShareImage(data.getShare_img()));
        }
        CdShareParamsWebPage params = builder.build();
        // Success, error and cancel are each reported by a toast, and onStart does nothing.
        CdShare.getInstance().share(getActivity(), CdPlatform.WeChatFriend, params, new CdShareListener() {
            @Override
            public void onStart(CdPlatform cdPlatform) {
            }
            @Override
            public void onSucceed(CdPlatform cdPlatform) {
                ToastUtils.showMessageShort("分享成功");
            }
            @Override
            public void onError(CdPlatform cdPlatform, Throwable throwable) {
                ToastUtils.showMessageShort("分享失败"+throwable.getMessage());
            }
            @Override
            public void onCancel(CdPlatform cdPlatform) {
                ToastUtils.showMessageLong("取消分享");
            }
        });
    }
    private void shareMessage(InviteOperatorBean.DataBean data) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The link is appended straight after the content with no separator: content "Join" and
        // url "u/1" give "Joinu/1".
        intent.putExtra(Intent.EXTRA_TEXT, data.getShare_content()+data.getShare_url());
        intent.setType("text/plain");
        startActivity(intent);
    }

}
