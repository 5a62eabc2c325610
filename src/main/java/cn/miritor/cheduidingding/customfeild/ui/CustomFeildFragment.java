/*
 * Builds a form of server-defined custom fields, one CustomFieldView row per entry of mList, and
 * writes each edit straight back into that entry's value so the caller can read the filled list or
 * its JSON when saving. Data comes in through requestNet, which fetches the fields and calls init
 * with blank values, or through init directly with existing values. init copies the fields into
 * mList and render rebuilds the rows, or waits for onCreateView if the view isn't made yet. Text
 * and number rows write back through a text watcher, and picker rows through their ClearTextView
 * text. Image rows go through selectImgs, onActivityResult and upload, which append the returned
 * URLs to the comma-separated value.
 */
package cn.miritor.cheduidingding.customfeild.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.view.CustomFieldView;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.photo.PhotoSelectActivity;
import cn.miritor.cheduidingding.utils.ImageUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 自定义字段填写：按服务端下发的字段（saas/field/list）一行一个 CustomFieldView，
 * 填的值写回字段的 value，页面提交时用 getCustomDefinedList 取。
 */
public class CustomFeildFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult in selectImgs and matched in onActivityResult
     * to recognise the photo picker's reply.
     */
    private static final int REQUEST_IMAGES = 0x61;
    /**
     * Upper bound on images per image field; selectImgs refuses a new pick at this count and
     * otherwise asks the picker for only the remainder.
     */
    private static final int MAX_IMAGES = 9;

    private View mTop;
    /**
     * render and deleteImg keep child i of this container matched to mList.get(i), which upload
     * relies on when it looks a row up by field index.
     */
    private LinearLayout llContainer;
    /**
     * Remembered so that a visibility set before onCreateView is applied once the view exists.
     */
    private int mTopVisibility = View.VISIBLE;
    /**
     * Holds the same field objects the caller passed to init, not copies, so edits made here also
     * show in the caller's beans.
     */
    private final List<CustomFeildListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Field position waiting for the photo picker result; -1 means no pick has been started, and
     * onActivityResult ignores results while it is -1.
     */
    private int mPickIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_feild, container, false);
        mTop = view.findViewById(R.id.v_feild_top);
        llContainer = view.findViewById(R.id.ll_feild_container);
        mTop.setVisibility(mTopVisibility);
        // Needed here because init may have filled mList before the view existed, when render
        // returned early without building rows.
        render();
        return view;
    }

    /**
     * 取服务端为该模块定义的字段
     *
     * @param type 模块（如 2 任务、4 司机、5 车辆、8 支出）
     */
    public void requestNet(String type) {
        // The module type is the only parameter; a reply with status 200 and data goes to init
        // with isModify false, so any values in it are cleared, otherwise the server message or
        // error text is toasted.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(Api_XCMS.class)
                .getCustomFeildList(map)
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CustomFeildListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CustomFeildListBean bean) {
                        // Any other status, or a null data, leaves the form as it was and only
                        // shows the message.
                        if (bean.getStatus_code() == 200 && bean.getData() != null) {
                            init(bean.getData().getList(), false);
                        } else {
                            ToastUtils.showMessageShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @param list     字段
     * @param isModify 修改时为 true：显示字段里已有的值；否则从空白开始
     */
    public void init(List<CustomFeildListBean.DataBean.ListBean> list, boolean isModify) {
        // Cleared first, so calling init again replaces the fields rather than appending; a null
        // list leaves an empty form.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // For a new record every value is nulled, which also changes the caller's beans since they
        // are the same objects.
        if (!isModify) {
            for (CustomFeildListBean.DataBean.ListBean bean : mList) {
                bean.setValue(null);
            }
        }
        render();
    }

    public List<CustomFeildListBean.DataBean.ListBean> getCustomDefinedList() {
        // Returns the live list, so values typed after this call still show up in it.
        return mList;
    }

    public String getCustomDefinedJson() {
        // Serialises the current list, values included, with a fresh Gson on each call.
        return new Gson().toJson(mList);
    }

    public void setTopVisiable(int visibility) {
        // Stored first so onCreateView can reapply it; mTop is null until the view is inflated.
        mTopVisibility = visibility;
        if (mTop != null) {
            mTop.setVisibility(visibility);
        }
    }

    private void render() {
        // Called from init before the view exists; the rows are then built by onCreateView
        // instead.
        if (llContainer == null) {
            return;
        }
        // All rows are removed and rebuilt, so any row state not held in a field's value is lost.
        llContainer.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            llContainer.addView(buildRow(i));
        }
    }

    private View buildRow(int index) {
        final CustomFeildListBean.DataBean.ListBean bean = mList.get(index);
        final CustomFieldView row = new CustomFieldView(getContext(), null);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setFragmentInstance(this);
        row.setTvLeftKeyTxt(bean.getName());
        // Only is_required == 1 shows the red mark; INVISIBLE hides it but keeps its layout space.
        row.setRedPointVisiable(bean.getIs_required() == 1 ? View.VISIBLE : View.INVISIBLE);
        row.setType(bean.getType(), index);
        // Shared write-back: each text change stores the whole current text as the value, so
        // clearing a field gives an empty string, not null.
        EditTextTextWatcherWrapper toValue = new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bean.setValue(s.toString());
            }
        };
        switch (bean.getType()) {
            case CustomFieldView.type_txt:
            case CustomFieldView.type_number:
                // The initial text is set before the listener is attached, so filling it in does
                // not pass through the write-back.
                row.setEditContent(bean.getValue());
                row.setListener(toValue);
                break;
            case CustomFieldView.type_img:
                // Image values are comma-separated URLs; a null or empty value gives no images.
                row.setImgs(split(bean.getValue()));
                break;
            default:
                // Every other type is a picker: its text lives in a ClearTextView, and changes
                // from a pick or from the clear icon reach the field through toValue.
                row.setTextValue(bean.getValue());
                row.getClearTv().addTextChangedListener(toValue);
                row.getClearTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(bean, row);
                    }
                });
                break;
        }
        return row;
    }

    /**
     * 日期、时间、单选、多选：弹出选择，选中的写进文本域（文本域再写回 value）
     */
    private void choose(final CustomFeildListBean.DataBean.ListBean bean, final CustomFieldView row) {
        // The current moment, used only as the pickers' starting date and time; a null options
        // list becomes empty so the dialogs show no items instead of failing.
        final Calendar c = Calendar.getInstance();
        final List<String> options = bean.getOptions() == null ? new ArrayList<String>() : bean.getOptions();
        switch (bean.getType()) {
            case CustomFieldView.type_date_ymd:
                pickDate(c, new DateCallback() {
                    @Override
                    public void onDate(String date) {
                        row.setTextValue(date);
                    }
                });
                break;
            case CustomFieldView.type_time:
                pickTime(c, new DateCallback() {
                    @Override
                    public void onDate(String time) {
                        row.setTextValue(time);
                    }
                });
                break;
            case CustomFieldView.type_ymd_time:
                // Date and time are asked in turn: the time dialog opens only after a date is set,
                // and the text becomes the date, a space, then the time, in the formats built by
                // pickDate and pickTime.
                pickDate(c, new DateCallback() {
                    @Override
                    public void onDate(final String date) {
                        pickTime(c, new DateCallback() {
                            @Override
                            public void onDate(String time) {
                                row.setTextValue(date + " " + time);
                            }
                        });
                    }
                });
                break;
            case CustomFieldView.type_list_singlechoice:
                // Tapping an item writes it and closes the list at once; there is no confirm step.
                new AlertDialog.Builder(getContext())
                        .setTitle(bean.getName())
                        .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                row.setTextValue(options.get(which));
                            }
                        })
                        .show();
                break;
            case CustomFieldView.type_list_multichoice:
                // Options already in the comma-separated value start checked; saved entries that
                // match no option are dropped on confirm.
                List<String> chosen = split(bean.getValue());
                final boolean[] checked = new boolean[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    checked[i] = chosen.contains(options.get(i));
                }
                new AlertDialog.Builder(getContext())
                        .setTitle(bean.getName())
                        .setMultiChoiceItems(options.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Only the local array changes while the dialog is open, so
                                // cancelling leaves the value untouched.
                                checked[which] = isChecked;
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ticked options are joined in option order, not tap order: with
                                // options A, B, C and B then A ticked, the text is "A,B"; none
                                // ticked gives an empty string.
                                List<String> picked = new ArrayList<>();
                                for (int i = 0; i < checked.length; i++) {
                                    if (checked[i]) {
                                        picked.add(options.get(i));
                                    }
                                }
                                row.setTextValue(TextUtils.join(",", picked));
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Receives the formatted text from pickDate or pickTime; for the combined type, the date
     * callback opens pickTime.
     */
    private interface DateCallback {
        void onDate(String text);
    }

    private void pickDate(Calendar c, final DateCallback callback) {
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month + 1 is used; month 0 and day 5 become
                // "01" and "05" after the zero padding.
                callback.onDate(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(Calendar c, final DateCallback callback) {
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // 24-hour clock, per the true flag below; hour 9 and minute 5 give "09:05".
                callback.onDate(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private static ArrayList<String> split(String value) {
        ArrayList<String> list = new ArrayList<>();
        // Null or empty gives an empty, mutable list that callers add to or remove from; "a,b"
        // gives [a, b], and String.split drops trailing empty parts, so "a,b," also gives [a, b].
        if (!TextUtils.isEmpty(value)) {
            list.addAll(Arrays.asList(value.split(",")));
        }
        return list;
    }

    /**
     * 图片字段添加图片（FirstItemDelagate 调用）
     *
     * @param index 字段位置
     * @param count 该字段已有图片数
     */
    public void selectImgs(int index, int count) {
        // With count 9 the pick is refused; with count 3 the picker is limited to 6 more.
        if (count >= MAX_IMAGES) {
            ToastUtils.showMessageShort("最多上传" + MAX_IMAGES + "张");
            return;
        }
        // Remembered because the result arrives later in onActivityResult, which gets no field
        // position of its own.
        mPickIndex = index;
        Intent intent = new Intent(getContext(), PhotoSelectActivity.class);
        intent.putExtra("maxSelectCount", MAX_IMAGES - count);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request, a successful result and a started pick lead to an upload; an empty
        // selection uploads nothing.
        if (requestCode == REQUEST_IMAGES && resultCode == Activity.RESULT_OK && mPickIndex >= 0) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (!media.isEmpty()) {
                upload(mPickIndex, media);
            }
        }
    }

    private void upload(final int index, List<LocalMedia> media) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < media.size(); i++) {
            // The compressed file is sent when the picker made one, otherwise the original path.
            String path = TextUtils.isEmpty(media.get(i).getCompressPath()) ? media.get(i).getPath() : media.get(i).getCompressPath();
            File file = new File(path);
            // Parts are named imgfile0, imgfile1 and so on, in selection order.
            builder.addFormDataPart("imgfile" + i, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The loading dialog is closed in both onNext and onError.
        LoadingDialog.showDialogForLoading(getActivity());
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(Api_XCMS.class)
                .uploadPics(builder.build())
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BillUploadImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BillUploadImageBean bean) {
                        LoadingDialog.cancelDialogForLoading();
                        // The size check guards against init having replaced the fields while the
                        // upload ran; a non-200 status also ends in the failure toast.
                        if (bean.getStatus_code() == 200 && index < mList.size()) {
                            ArrayList<String> urls = new ArrayList<>();
                            // Each value in the returned map is taken as one uploaded image URL.
                            for (Map.Entry<String, String> e : bean.getData().entrySet()) {
                                urls.add(e.getValue());
                            }
                            CustomFeildListBean.DataBean.ListBean field = mList.get(index);
                            // New URLs are appended to those already stored: value "u1" plus
                            // returned u2 and u3 becomes "u1,u2,u3".
                            ArrayList<String> all = split(field.getValue());
                            all.addAll(urls);
                            field.setValue(TextUtils.join(",", all));
                            ((CustomFieldView) llContainer.getChildAt(index)).setImgs(urls);
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 删除图片字段里的一张图（OtherItemDelagate 调用）
     */
    public void deleteImg(int index, String url) {
        // Removes the first entry equal to url; when none are left the value becomes null rather
        // than an empty string.
        CustomFeildListBean.DataBean.ListBean field = mList.get(index);
        ArrayList<String> all = split(field.getValue());
        all.remove(url);
        field.setValue(all.isEmpty() ? null : TextUtils.join(",", all));
        // The row at index is swapped for one rebuilt from the updated value, keeping child
        // positions matched to mList.
        llContainer.removeViewAt(index);
        llContainer.addView(buildRow(index), index);
    }

    /**
     * 看大图（OtherItemDelagate 调用）
     */
    public void showImg(String url) {
        ImageUtil.showIMAGE(getActivity(), url);
    }
}
