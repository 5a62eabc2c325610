/*
 * Binds each cell to its day number and paints it selected when its date is in selection. Taps and
 * long presses go to the click listener with the cell's current position. toggleSelection flips
 * one cell and selectRange sets a run of cells. Each turns a cell's day into a date through the
 * fragment's current year and month, so those have to point at the month shown when they are
 * called.
 */
package cn.miritor.cheduidingding.dispatch.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

import java.util.HashSet;
import java.util.List;

/**
 * Day cells of the month CalendarDialogFragment2 shows. datas holds the day of month of each cell,
 * -1 for the blank cells before day 1. The selection holds whole dates as yyyyMMdd numbers, so it
 * keeps days of other months while the user pages through them.
 */
public class TestAutoDataAdapter extends RecyclerView.Adapter<TestAutoDataAdapter.DayHolder> {

    private final Context context;
    private final CalendarDialogFragment2 fragment;
    private final List<Integer> datas;
    /**
     * getSelection returns this set itself, so changes a caller makes to it show up at the next
     * bind.
     */
    private final HashSet<Integer> selection = new HashSet<>();
    private ItemClickListener clickListener;

    public TestAutoDataAdapter(Context context, CalendarDialogFragment2 fragment, List<Integer> datas) {
        this.context = context;
        this.fragment = fragment;
        this.datas = datas;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public HashSet<Integer> getSelection() {
        return selection;
    }

    /**
     * The day of the month shown now as yyyyMMdd, e.g. day 7 of March gives year * 10000 + 307.
     */
    public int getFullDateFormat(int day) {
        return fragment.getmCurrentYear() * 10000 + fragment.getmCurrentMonth() * 100 + day;
    }

    public void toggleSelection(int position) {
        int date = getFullDateFormat(datas.get(position));
        // remove returns false when the date was absent, so one call either clears the date or
        // falls through to add it.
        if (!selection.remove(date)) {
            selection.add(date);
        }
        notifyItemChanged(position);
    }

    /**
     * Selects or clears the day cells from start to end (positions, both included); blank cells
     * are skipped.
     */
    public void selectRange(int start, int end, boolean selected) {
        for (int i = start; i <= end; i++) {
            int day = datas.get(i);
            if (day <= 0) {
                continue;
            }
            if (selected) {
                selection.add(getFullDateFormat(day));
            } else {
                selection.remove(getFullDateFormat(day));
            }
        }
        // Notifies the whole range, blank cells included, since they were in the span the caller
        // passed.
        notifyItemRangeChanged(start, end - start + 1);
    }

    public void clearAll() {
        // Clears the dates of every month, not only the month shown.
        selection.clear();
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final DayHolder holder, int position) {
        int day = datas.get(position);
        // Blank cells are cleared and painted white; they still get the click listeners below, so
        // taps on them still reach the listener.
        if (day <= 0) {
            holder.tvDay.setText("");
            holder.tvDay.setBackgroundColor(Color.WHITE);
        } else {
            holder.tvDay.setText(String.valueOf(day));
            boolean selected = selection.contains(getFullDateFormat(day));
            holder.tvDay.setBackgroundResource(selected ? R.drawable.bg_round_0db592 : R.drawable.bg_white);
            holder.tvDay.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition is read at click time instead of capturing position, so
                    // the index stays right after items move; it can be NO_POSITION, -1, if the
                    // cell is being removed.
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when there is no listener, so the long press is not consumed.
                return clickListener != null && clickListener.onItemLongClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView tvDay;

        DayHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
