/*
 * Shows a bottom-anchored dialog with a seven-column month grid. The user picks several days by
 * tapping them, or by long-pressing and dragging, and the picks are reported through EventBus.
 * initView opens on today's month, or on the month of the first date in the "selected" argument.
 * Each navigation click rebuilds the cell list through coculateCalendar, which creates the adapter
 * and the drag-selection objects only on its first call. The adapter holds the selection as a set
 * of integers that the confirm step decodes as yyyyMMdd. Confirm posts them as sorted yyyy-MM-dd
 * strings, and clear posts a null list.
 */
package cn.miritor.cheduidingding.dispatch.ui.calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CycleDateDateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

public class CalendarDialogFragment2 extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;

    private RecyclerView rvCalendar;
    /**
     * The shown year and month can be read from outside, and this fragment is passed to the
     * adapter's constructor in getAdapter. The month here runs 1 to 12, not Calendar's 0 to 11.
     */
    public int getmCurrentYear() {
        return mCurrentYear;
    }

    public int getmCurrentMonth() {
        return mCurrentMonth;
    }

    /**
     * Year and month of the page on screen. Because the month is 1-based, every call into Calendar
     * subtracts one.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;

    private TextView tvTitle, tvSure;

    private TestAutoDataAdapter mAdapter;

    private DragSelectTouchListener mDragSelectTouchListener;

    /**
     * Drag mode given to the processor when it is built, and again through
     * updateSelectionListener.
     */
    private DragSelectionProcessor.Mode mMode = DragSelectionProcessor.Mode.ToggleAndUndo;
    private DragSelectionProcessor mDragSelectionProcessor;
    /**
     * Cell values for the visible month: -1 for blank cells before the first day, then day numbers
     * from 1. The list object is never replaced, only cleared and refilled, because the adapter
     * was built on it and the click and drag handlers index into it by grid position.
     */
    private List<Integer> currentDatas = new ArrayList<>();
    /**
     * Shared Calendar whose date coculateCalendar overwrites on each call. It is first created in
     * initView, so coculateCalendar cannot run before initView.
     */
    private Calendar calendar;

    private SimpleDateFormat sdfYMChina = new SimpleDateFormat("yyyy年MM月");
    private SimpleDateFormat sdfYMDChina = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdfYM = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout llConCalendar;
    private LinearLayout llConPreview;
    private RecyclerView rvPreview;

    private Date mCurrentDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog directly. Returning false leaves the key event
                // unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                return false;
            }
        });
        // Inflated without a parent. The window attributes below then give the dialog full width
        // and content height, pinned to the bottom of the screen.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calendar_custom, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView(contentView);
        return dialog;
    }

    private void initView(View view) {
        rvCalendar = view.findViewById(R.id.rv_calendar);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSure = view.findViewById(R.id.tv_sure);
        ImageView ivYearLeft = view.findViewById(R.id.iv_year_left);
        ImageView ivYearRight = view.findViewById(R.id.iv_year_right);
        ImageView ivMonthLeft = view.findViewById(R.id.iv_month_left);
        ImageView IvMonthRight = view.findViewById(R.id.iv_month_right);
        TextView tvPreview = view.findViewById(R.id.tv_preview);
        TextView tvClerAall = view.findViewById(R.id.tv_clearall);
        llConCalendar = view.findViewById(R.id.ll_con_calendar);
        llConPreview = view.findViewById(R.id.ll_con_preview);
        rvPreview = view.findViewById(R.id.rv_preview);
        ivYearLeft.setOnClickListener(this);
        ivYearRight.setOnClickListener(this);
        ivMonthLeft.setOnClickListener(this);
        IvMonthRight.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvClerAall.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // Calendar.MONTH is 0-based, hence the +1 when storing mCurrentMonth and building the
        // title.
        calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DATE);
        String nowYM = String.format("%s年%s月", nowYear, nowMonth + 1);
        mCurrentYear = nowYear;
        mCurrentMonth = nowMonth + 1;
        mCurrentDay = nowDay;
        mCurrentDate = new Date(System.currentTimeMillis());

        tvTitle.setText(nowYM);

        // Seven columns, one per weekday, so the -1 padding cells line day 1 up under its weekday.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);

        rvCalendar.setLayoutManager(gridLayoutManager);
        rvCalendar.setNestedScrollingEnabled(false);

        // When the caller passes "selected" strings, the page opens on the month of the first
        // entry instead of today. The year comes from characters 0 to 3 and the month from
        // characters 5 and 6 of a yyyy-MM-dd string.
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList<String> selected = arguments.getStringArrayList("selected");
            if (selected != null && selected.size() > 0) {
                mCurrentYear = Integer.valueOf(selected.get(0).substring(0, 4));
                mCurrentMonth = Integer.valueOf(Integer.valueOf(selected.get(0).substring(5, 7)));
                // Must run before mAdapter is touched below, because the first coculateCalendar
                // call is what creates the adapter.
                coculateCalendar(mCurrentYear, mCurrentMonth);

                String targetYM = String.format("%s年%s月", mCurrentYear, mCurrentMonth);
                tvTitle.setText(targetYM);
                mAdapter.getSelection().clear();
                // Each string becomes an integer key in the adapter's selection. The month
                // (characters 5 and 6) and the day (the last two characters) are zero-padded and
                // appended to the four-digit year, so month 3, day 7 become the year digits
                // followed by 0307. Entries from months other than the shown one stay in the set
                // as well.
                for (int i = 0; i < selected.size(); i++) {
                    //yyyy-mm-dd
                    String target = selected.get(i);
                    int month = Integer.valueOf(target.substring(5, 7));
                    int day = Integer.valueOf(target.substring(target.length() - 2, target.length()));
                    String paddedMonth = month < 10 ? "0" + month : String.valueOf(month);
                    String paddedDay = day < 10 ? "0" + day : String.valueOf(day);
                    String value = String.format("%s%s%s", target.substring(0, 4), paddedMonth, paddedDay);
                    Integer theTarget = Integer.valueOf(value);
                    mAdapter.getSelection().add(theTarget);
                }
                LogUtil.e("selected:::", GsonUtil.GsonString(mAdapter.getSelection()));
                // The selection changed after the adapter was built, so the grid must be redrawn
                // to show it.
                mAdapter.notifyDataSetChanged();
            } else {
                coculateCalendar(nowYear, nowMonth + 1);
            }
        } else {
            coculateCalendar(nowYear, nowMonth + 1);
        }
    }

    private void coculateCalendar(int year, int month) {
        Log.e("获取的是:", String.format("%s年%s月", year, month));
        // Moves the shared calendar to day 1 of the target month. This lets DAY_OF_WEEK below give
        // the weekday on which the month starts (1 for Sunday up to 7 for Saturday).
        calendar.set(year, month - 1, 1);
        int daysOfMonth = getDaysOfMonth(calendar.getTime());// 取得共有多少天
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);// 取得是星期几
        // Example: a 30-day month starting on Wednesday has weekDay 4, so totalDays is 3 + 30 =
        // 33. The loop then adds -1 for i = 1 to 3 and the values 1 to 30 for i = 4 to 33.
        int totalDays = weekDay - 1 + daysOfMonth;// 计算列表需要的长度
        Log.e("获取的是:", String.format("%s年%s月--该月有%s天,需要的列表的长度为%s：", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), daysOfMonth, totalDays));
        currentDatas.clear();
        for (int i = 1; i <= totalDays; i++) {
            if (i < weekDay) {
                currentDatas.add(-1);
            } else {
                currentDatas.add(i - weekDay + 1);
            }
        }

        // Only the first call builds the adapter. Later calls depend on currentDatas having been
        // refilled in place just above.
        if (mAdapter == null) {
            rvCalendar.setAdapter(getAdapter(currentDatas));
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_month_left://减1
                // Navigating always leaves the preview and returns to the grid, so the newly
                // computed month is visible.
                if (llConPreview.getVisibility() == View.VISIBLE) {
                    llConPreview.setVisibility(View.INVISIBLE);
                    llConCalendar.setVisibility(View.VISIBLE);
                    ;
                }
                // Stepping back from January wraps to December of the previous year.
                if (mCurrentMonth == 1) {
                    mCurrentMonth = 12;
                    mCurrentYear--;
                    coculateCalendar(mCurrentYear, mCurrentMonth);
                } else {
                    mCurrentMonth--;
                    coculateCalendar(mCurrentYear, mCurrentMonth);
                }
                setTitle();
                break;
            case R.id.iv_month_right://加1
                if (llConPreview.getVisibility() == View.VISIBLE) {
                    llConPreview.setVisibility(View.INVISIBLE);
                    llConCalendar.setVisibility(View.VISIBLE);
                    ;
                }
                // Stepping forward from December wraps to January of the next year.
                if (mCurrentMonth == 12) {
                    mCurrentMonth = 1;
                    mCurrentYear++;
                    coculateCalendar(mCurrentYear, mCurrentMonth);
                } else {
                    mCurrentMonth++;
                    coculateCalendar(mCurrentYear, mCurrentMonth);
                }
                setTitle();
                break;
            case R.id.iv_year_left://减1
                if (llConPreview.getVisibility() == View.VISIBLE) {
                    llConPreview.setVisibility(View.INVISIBLE);
                    llConCalendar.setVisibility(View.VISIBLE);
                    ;
                }
                // The year buttons keep the month and shift only the year.
                mCurrentYear--;
                coculateCalendar(mCurrentYear, mCurrentMonth);
                setTitle();
                break;
            case R.id.iv_year_right://加1
                if (llConPreview.getVisibility() == View.VISIBLE) {
                    llConPreview.setVisibility(View.INVISIBLE);
                    llConCalendar.setVisibility(View.VISIBLE);
                    ;
                }
                mCurrentYear++;
                coculateCalendar(mCurrentYear, mCurrentMonth);
                setTitle();
                break;
            case R.id.tv_preview:
                previewSelected();
                break;
            case R.id.tv_clearall://清除所有选中状态
                // Clears the selection, returns to the grid and posts a bean whose cycle_date is
                // null. The positions default to -1 when there are no arguments or a key is
                // absent. "positionOur" is read exactly as spelled, so the caller must store it
                // under that key.
                mAdapter.clearAll();
                llConCalendar.setVisibility(View.VISIBLE);
                llConPreview.setVisibility(View.INVISIBLE);
                CycleDateDateBean dateDateBeanClear = new CycleDateDateBean();
                Bundle data = getArguments();
                if (data != null) {
                    int positionOutClear = data.getInt("positionOur", -1);
                    int positionInnerClear = data.getInt("positionInner", -1);
                    dateDateBeanClear.setPositionOut(positionOutClear);
                    dateDateBeanClear.setPositionInner(positionInnerClear);
                }
                dateDateBeanClear.setCycle_date(null);
                EventBus.getDefault().post(dateDateBeanClear);
                break;
            case R.id.tv_sure:
                HashSet<Integer> selection = mAdapter.getSelection();
                // A TreeSet orders the yyyyMMdd integers numerically, which is also date order, so
                // the posted list is ascending.
                TreeSet<Integer> integers = new TreeSet<>(selection);
                Iterator<Integer> iterator = integers.iterator();
                Comparator<? super Integer> comparator = integers.comparator();
                CycleDateDateBean cycleDateDateBean = new CycleDateDateBean();
                ArrayList<String> theList = new ArrayList<>();
                cycleDateDateBean.setCycle_date(theList);
                // Receives the adapter's own selection set, not the sorted TreeSet.
                cycleDateDateBean.setInitialData(mAdapter.getSelection());
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    // -1 is the blank-cell value and is skipped if it ever reaches the set.
                    if (-1 != next.intValue()) {
                        // With MMdd equal to 0307, next % 10000 is 307. That is below 999, so the
                        // month is written as "0" + 3. Since next = (next / 100) * 100 + dd and dd
                        // is smaller than next / 100, the remainder next % (next / 100) is the
                        // day, here 7, which is also padded to 07.
                        theList.add(String.format("%s-%s-%s", next / 10000, next % 10000 < 999 ? "0" + next % 10000 / 100 : next % 10000 / 100, next % (next / 100) < 10 ? "0" + next % (next / 100) : next % (next / 100)));
                    }
                    LogUtil.e("选中的：", String.valueOf(next));
                }
                Bundle arguments = getArguments();
                if (arguments != null) {
                    int positionOut = arguments.getInt("positionOur", -1);
                    int positionInner = arguments.getInt("positionInner", -1);
                    cycleDateDateBean.setPositionOut(positionOut);
                    cycleDateDateBean.setPositionInner(positionInner);
                }
                // Posts before dismissing, so listeners get the bean even though the dialog then
                // closes.
                EventBus.getDefault().post(cycleDateDateBean);
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 点击预览
     */
    public void previewSelected() {
        HashSet<Integer> selection = mAdapter.getSelection();
        TreeSet<Integer> integers = new TreeSet<>(selection);
        // With nothing selected, a toast is shown and the view stays as it is.
        if (integers.isEmpty()) {
            ToastUtils.showMessageShort("您并未选择日期，如法预览");
            return;
        }
        // A second tap while the preview is open just switches back to the grid.
        if (llConPreview.getVisibility() == View.VISIBLE) {
            llConCalendar.setVisibility(View.VISIBLE);
            llConPreview.setVisibility(View.INVISIBLE);
            return;
        }
        llConCalendar.setVisibility(View.INVISIBLE);
        llConPreview.setVisibility(View.VISIBLE);

        // The preview shows the sorted raw yyyyMMdd integers, four per row. A new adapter is built
        // each time the preview opens.
        rvPreview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<Integer> integerList = new ArrayList<>(integers);
        rvPreview.setAdapter(new CommonAdapter<Integer>(getContext(), R.layout.item_selected_pre, integerList) {
            @Override
            protected void convert(ViewHolder holder, Integer data, int position) {
                holder.setText(R.id.tv_preview, String.valueOf(data));
            }
        });
    }

    private void setTitle() {
        tvTitle.setText(String.format("%s年%s月", mCurrentYear, mCurrentMonth));
    }

    @NonNull
    private TestAutoDataAdapter getAdapter(List<Integer> mDatas) {
        if (mAdapter == null) {
            mAdapter = new TestAutoDataAdapter(getContext(), this, mDatas);
            mAdapter.setClickListener(new TestAutoDataAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Blank cells hold -1, so only positive day numbers toggle selection.
                    Integer positionNum = currentDatas.get(position);
                    if (positionNum > 0)
                        mAdapter.toggleSelection(position);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // A long press on a blank cell returns false and leaves the event unconsumed.
                    // On a real day it starts a drag selection from that position.
                    if (currentDatas.get(position) <= 0) {
                        return false;
                    }
                    mDragSelectTouchListener.startDragSelection(position);
                    return true;
                }
            });

            // The handler maps grid positions to full dates through currentDatas and the adapter's
            // getFullDateFormat, and hands drag ranges to the adapter's selectRange.
            mDragSelectionProcessor = new DragSelectionProcessor(new DragSelectionProcessor.ISelectionHandler() {
                @Override
                public int getFullDate(int position) {
                    Integer integer = currentDatas.get(position);
                    return mAdapter.getFullDateFormat(integer);
                }

                @Override
                public HashSet<Integer> getSelection() {
                    return mAdapter.getSelection();
                }

                @Override
                public boolean isSelected(int index) {
                    Integer fullDateFormat = mAdapter.getFullDateFormat(currentDatas.get(index));
                    Log.e("isSelected", String.valueOf(fullDateFormat));
                    return mAdapter.getSelection().contains(fullDateFormat);
                }

                @Override
                public void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart) {
                    mAdapter.selectRange(start, end, isSelected);
                }
            }).withMode(mMode);

            // The touch listener passes drag events to the processor. It is attached to rvCalendar
            // only here, inside the branch that runs once.
            mDragSelectTouchListener = new DragSelectTouchListener()
                    .withSelectListener(mDragSelectionProcessor);
            updateSelectionListener();

            rvCalendar.addOnItemTouchListener(mDragSelectTouchListener);
            return mAdapter;
        } else {//已经有了
            return mAdapter;
        }
    }

    private void updateSelectionListener() {
        mDragSelectionProcessor.withMode(mMode);
    }

    /**
     * 比较两个Date型日期大小
     *
     * @param date1 Date
     * @param date2 Date
     * @return -1相等 1date1<date2 2:date1>date2
     */

    private int compareDate(Date date1, Date date2) {
        long date1Time = date1.getTime();
        long date2Time = date2.getTime();
        if (date1Time < date2Time) {
            return 1;
        } else if (date1Time > date2Time) {
            return 2;
        } else {
            return -1;
        }
    }


    /***
     * @param date 参数为Date类型
     * @return 返回Date类型日期所在月的总天数
     */
    public static int getDaysOfMonth(Date date) {
        // Uses a fresh Calendar so that the shared calendar field keeps the month start that
        // coculateCalendar reads DAY_OF_WEEK from right after this call. getActualMaximum returns
        // 28 or 29 for February depending on the year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
