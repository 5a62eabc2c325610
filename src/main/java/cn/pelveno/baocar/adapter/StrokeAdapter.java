/*
 * Shows one row per day of a trip from a list of SendOrderBean.Travles that it shares with the
 * caller. A row's buttons, text views and check box hand their clicks to listener fields set by
 * the host, along with the row's current layout position. addData and removeData add and remove
 * days, and addData1 and deleteData1 add and remove waypoints of one day. The waypoints appear in
 * a nested RecyclerView through a PathAdapter. State passes between calls through lastPosition,
 * lastPosition1, travlesCopy, travle_pathwaysCopys and pathAdapter, so deleteData1 needs an
 * earlier addData1 and addData needs at least one created row.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.SendOrderBean;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

import java.util.ArrayList;
import java.util.List;

public class StrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, held by reference, so adding or removing days here changes the caller's
     * list too. Row position N shows entry N.
     */
    private List<SendOrderBean.Travles> travles;
    /**
     * Days appended by addData since lastPosition1 last changed. It is the list object handed to
     * the delete-waypoint listener.
     */
    private List<SendOrderBean.Travles> travlesCopy = new ArrayList<>();
    /**
     * Once addData1 switches to a day, this is that day's own Travle_pathway list object, so later
     * appends reach the day directly.
     */
    private List<SendOrderBean.Travle_pathway> travle_pathwaysCopys = new ArrayList<>();
    private List<List<SendOrderBean.Travle_pathway>> travle_pathwaysCopyss = new ArrayList<>();
    /**
     * The nested adapter most recently built by addData1. deleteData1 notifies it after removing a
     * waypoint.
     */
    private PathAdapter pathAdapter;
    private Context mContext;

    private ItemViewHolder itemViewHolder;

    /**
     * The day index of the last addData1 switch. It starts at 0, and the click handlers pass its
     * current value to the waypoint and destination listeners.
     */
    private int lastPosition;
    /**
     * The day position last recorded by addData. It decides whether travlesCopy grows or restarts.
     */
    private int lastPosition1;
    private String current_city;

    /**
     * Stores the list without copying it. getItemCount reads it on every call, so it must not be
     * null.
     */
    public StrokeAdapter(Context mContext, List<SendOrderBean.Travles> travles) {
        this.mContext = mContext;
        this.travles = travles;
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preciseissue, parent, false);
        // This field keeps the holder most recently created. addData compares its stored
        // position against its layout position.
        itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    /**
     * A click handler is attached only for listeners that are non-null at bind time. A listener
     * set later reaches a row only after that row is bound again. Each handler reads
     * holder.getLayoutPosition() when clicked rather than using the bound position, so after days
     * are inserted or removed it still reports the row's current place.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // For example, getDayNumber() returning 2 gives the label 第2天 followed by a full-width
            // space.
            itemViewHolder.tv_departday.setText("第" + travles.get(position).getDayNumber() + "天　");

            if (addDateClicklistener != null) {
                itemViewHolder.btn_addday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        addDateClicklistener.onAddDate(v, layoutPosition);
                    }
                });
            }
            if (citySelectClickListener != null) {
                itemViewHolder.tv_inputcity.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        citySelectClickListener.onCitySelectClickListener(v, layoutPosition, ((ItemViewHolder) holder).tv_inputcity);

                    }
                });
            }
            if (deleteDateClicklistener != null) {
                itemViewHolder.btn_removeday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        deleteDateClicklistener.onDeleteDate(v, layoutPosition);
                    }
                });
            }
            if (selectTimeClicklistener != null) {
                itemViewHolder.tv_cartime1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        selectTimeClicklistener.onTimeClickListener(v, layoutPosition);
                    }
                });
            }

            if (addressAddClicklistener != null) {
                itemViewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        // lastPosition is read at click time, so it is the day of the latest
                        // addData1 switch, not necessarily this row.
                        addressAddClicklistener.addressAddClicklistener(v, layoutPosition, lastPosition, (ItemViewHolder) holder);
                    }
                });
            }
            if (deleteAddressAddClicklistener != null) {
                itemViewHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();

                        // A waypoint can be deleted only when this day's waypoint list has
                        // entries. Otherwise the user is told to add one first.
                        List<SendOrderBean.Travle_pathway> pathways = travles.get(layoutPosition).getTravle_pathway();
                        if (pathways != null && pathways.size() > 0) {
                            // The adapter's own travlesCopy list is passed, not a snapshot of it.
                            deleteAddressAddClicklistener.deleteAddressClicklistener(v, layoutPosition, lastPosition, travlesCopy, (ItemViewHolder) holder);
                        } else {
                            ToastUtils.showMessageLong("请添加途径地");
                        }
                    }
                });
            }
            if (finishAddressAddClicklistener != null) {
                itemViewHolder.tv_destination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        finishAddressAddClicklistener.finishaddressAddClicklistener(v, layoutPosition, lastPosition, (ItemViewHolder) holder);

                    }
                });
            }
            if (selectTimeBackClicklistener != null) {
                itemViewHolder.tv_backtitme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        selectTimeBackClicklistener.onTimeBackClickListener(v, layoutPosition);

                    }
                });
            }
            if (checkBoxBackClickListener  != null){
                itemViewHolder.cb_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        checkBoxBackClickListener.checkBoxBackClickListener(v,layoutPosition);
                    }
                });
            }
        }
    }

    /**
     * Returns the size of travles either way, and 0 for an empty list.
     */
    @Override
    public int getItemCount() {
        return travles.size() == 0 ? 0 : travles.size();
    }

    /**
     * Appends a day and updates travlesCopy. itemViewHolder must already exist, so at least one
     * row must have been created. For example, if lastPosition1 is 0 and the latest holder is at
     * layout position 0, itemInfo joins travlesCopy. If that holder sits at position 2,
     * lastPosition1 becomes lastposition and travlesCopy is restarted with only itemInfo.
     */
    public void addData(int lastposition, SendOrderBean.Travles itemInfo) {
        if (lastPosition1 == itemViewHolder.getLayoutPosition()) {
            travlesCopy.add(itemInfo);
        } else {
            lastPosition1 = lastposition;
            travlesCopy.clear();
            travlesCopy.add(itemInfo);
        }
        // The day is always appended at the end of travles. lastposition only feeds lastPosition1
        // and the insert notification.
        travles.add(itemInfo);
        notifyDataSetChanged();
        notifyItemInserted(lastposition);
    }

    /**
     * Each call builds a new PathAdapter over the day's list and installs it with a vertical
     * LinearLayoutManager, so recycleView should be that day's nested list. For example, calls for
     * day 1 and then day 1 again switch once and then append to the same list. Since lastPosition
     * starts at 0, a first call for day 0 takes the append branch. That branch adds to the
     * adapter's own starting list, which then becomes day 0's list.
     */
    public void addData1(int lastposition, SendOrderBean.Travle_pathway itemInfo, RecyclerView recycleView) {
        // This appends while lastPosition matches lastposition, otherwise it switches to the
        // waypoint list of the day at lastposition and appends itemInfo there.
        if (lastPosition == lastposition) {
            travle_pathwaysCopys.add(itemInfo);
        } else {
            lastPosition = lastposition;
            travle_pathwaysCopys = travles.get(lastposition).getTravle_pathway();
            if (travle_pathwaysCopys == null) {
                travle_pathwaysCopys = new ArrayList<>();
            }
            travle_pathwaysCopys.add(itemInfo);
        }
        // Writing the list back makes a freshly created list, or the adapter's current one, the
        // day's stored list.
        travles.get(lastposition).setTravle_pathway(travle_pathwaysCopys);

        pathAdapter = new PathAdapter(mContext, travles.get(lastposition).getTravle_pathway());
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(pathAdapter);
        pathAdapter.notifyDataSetChanged();
        // The anonymous listener below needs an effectively final copy of the day index.
        final int dayPosition = lastposition;
        pathAdapter.setOnCitySelectListener(new PathAdapter.OnCitySelectListener() {
            @Override
            public void addressAddClicklistener(View v, int position, PathAdapter.PathItemViewHolder itemViewHodler) {
                // dayPosition is the day index passed to this method, and position is the
                // waypoint row inside that day.
                UIHelperIntent.gotoSearchCityActivity(mContext, dayPosition, position, 1);
            }
        });
    }

    public void deleteData1(int lastposition) {
        // The day's list must be non-empty, or remove(-1) throws IndexOutOfBoundsException. The
        // btn_remove handler checks this before calling its listener. pathAdapter is non-null only
        // after addData1 has run.
        List<SendOrderBean.Travle_pathway> pathways = travles.get(lastposition).getTravle_pathway();
        // Removes only the last waypoint. For example, with three waypoints the entry at index 2
        // goes.
        pathways.remove(pathways.size() - 1);
        pathAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Day 0 can never be removed. A toast is shown and nothing changes. For other positions the
     * entry is removed from the shared list, and the remaining days keep their stored day numbers
     * because the label reads getDayNumber().
     */
    public void removeData(int position) {
        if (position == 0) {
            ToastUtils.showMessageLong("不能删除第一天行程");
            return;
        }
        travles.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * The superclass returns 0, so every row shares one view type and the item_preciseissue
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The fields are not private so that the generated StrokeAdapter$ItemViewHolder_ViewBinding
     * can assign them when ButterKnife.bind runs in the constructor.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cartime1)
        TextView tv_cartime1;
        @BindView(R.id.tv_inputcity)
        TextView tv_inputcity;
        @BindView(R.id.tv_destination)
        TextView tv_destination;
        @BindView(R.id.tv_backtitme)
        TextView tv_backtitme;
        @BindView(R.id.tv_departday)
        TextView tv_departday;
        @BindView(R.id.btn_add)
        Button btn_add;
        @BindView(R.id.btn_addday)
        Button btn_addday;
        @BindView(R.id.btn_remove)
        Button btn_remove;
        @BindView(R.id.btn_removeday)
        Button btn_removeday;
        /**
         * Hosts the nested list of one day's waypoints, which addData1 fills when it is passed
         * this view.
         */
        @BindView(R.id.item_recycleView)
        RecyclerView item_recycleView;
        @BindView(R.id.cb_back)
        CheckBox cb_back;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public RecyclerView getItem_recycleView() {
            return item_recycleView;
        }

        /**
         * Replaces only the field reference. The view in the row's layout stays as it is.
         */
        public void setItem_recycleView(RecyclerView item_recycleView) {
            this.item_recycleView = item_recycleView;
        }
    }

    /**
     * Each public listener field below may stay null. A null field means its view gets no click
     * handler when rows are bound.
     */
    public AddDateClicklistener addDateClicklistener;

    /**
     * 增加天点击事件
     */
    public interface AddDateClicklistener {
        public void onAddDate(View v, int position);
    }

    public AddDateClicklistener getAddDateClicklistener() {
        return addDateClicklistener;
    }

    public void setAddDateClicklistener(AddDateClicklistener addDateOnClicklistener) {
        this.addDateClicklistener = addDateOnClicklistener;
    }


    public DeleteDateClicklistener deleteDateClicklistener;

    /**
     * 删除天点击事件
     */
    public interface DeleteDateClicklistener {
        public void onDeleteDate(View v, int position);
    }

    public DeleteDateClicklistener getDeleteDateClicklistener() {
        return deleteDateClicklistener;
    }

    public void setDeleteDateClicklistener(DeleteDateClicklistener deleteDateOnClicklistener) {
        this.deleteDateClicklistener = deleteDateOnClicklistener;
    }


    public SelectTimeClicklistener selectTimeClicklistener;

    /**
     * 时间选择事件
     */
    public interface SelectTimeClicklistener {
        public void onTimeClickListener(View v, int position);
    }

    public SelectTimeClicklistener getSelectTimeClicklistener() {
        return selectTimeClicklistener;
    }

    public void setSelectTimeClicklistener(SelectTimeClicklistener selectTimeClicklistener) {
        this.selectTimeClicklistener = selectTimeClicklistener;
    }


    public SelectTimeBackClicklistener selectTimeBackClicklistener;

    /**
     * 回程时间选择事件
     */
    public interface SelectTimeBackClicklistener {
        public void onTimeBackClickListener(View v, int position);
    }

    public SelectTimeBackClicklistener getSelectTimeBackClicklistener() {
        return selectTimeBackClicklistener;
    }

    public void setSelectTimeBackClicklistener(SelectTimeBackClicklistener selectTimeBackClicklistener) {
        this.selectTimeBackClicklistener = selectTimeBackClicklistener;
    }

    public CitySelectClicklistener citySelectClickListener;

    /**
     * 起点城市点击事件
     */
    public interface CitySelectClicklistener {
        public void onCitySelectClickListener(View v, int position, TextView tv_inputcity);
    }

    public CitySelectClicklistener getCitySelectClickListener() {
        return citySelectClickListener;
    }

    public void setCitySelectClickListener(CitySelectClicklistener citySelectClickListener) {
        this.citySelectClickListener = citySelectClickListener;
    }

    public AddressAddClicklistener addressAddClicklistener;

    /**
     * 增加行程点
     */
    public interface AddressAddClicklistener {
        /**
         * position is the clicked row, and lastPositon is the adapter's lastPosition at click
         * time.
         */
        public void addressAddClicklistener(View v, int position, int lastPositon, ItemViewHolder holder);
    }

    public AddressAddClicklistener getAddressAddClicklistener() {
        return addressAddClicklistener;
    }

    public void setAddressAddClicklistener(AddressAddClicklistener addressAddClicklistener) {
        this.addressAddClicklistener = addressAddClicklistener;
    }


    public DeleteAddressAddClicklistener deleteAddressAddClicklistener;

    /**
     * 删除行程点
     */
    public interface DeleteAddressAddClicklistener {
        /**
         * travlesCopy2 receives the adapter's live travlesCopy list, so changes made by the
         * listener are seen by the adapter.
         */
        public void deleteAddressClicklistener(View v, int position, int lastPositon, List<SendOrderBean.Travles> travlesCopy2, ItemViewHolder holder);
    }

    public DeleteAddressAddClicklistener getDeleteAddressAddClicklistener() {
        return deleteAddressAddClicklistener;
    }

    public void setDeleteAddressAddClicklistener(DeleteAddressAddClicklistener deleteAddressAddClicklistener) {
        this.deleteAddressAddClicklistener = deleteAddressAddClicklistener;
    }

    /**
     * Returns the same list that the adapter mutates and displays, not a copy.
     */
    public List<SendOrderBean.Travles> getTravles() {
        return travles;
    }

    public List<SendOrderBean.Travles> getTravlesCopy() {
        return travlesCopy;
    }

    /**
     * After addData1 has switched days, the returned list is the same object as that day's
     * waypoint list.
     */
    public List<SendOrderBean.Travle_pathway> getTravle_pathwaysCopys() {
        return travle_pathwaysCopys;
    }

    /**
     * This replaces the list that addData1 appends to.
     */
    public void setTravle_pathwaysCopys(List<SendOrderBean.Travle_pathway> travle_pathwaysCopys) {
        this.travle_pathwaysCopys = travle_pathwaysCopys;
    }

    public FinishAddressAddClicklistener finishAddressAddClicklistener;

    /**
     * 目的地
     */
    public interface FinishAddressAddClicklistener {
        public void finishaddressAddClicklistener(View v, int position, int lastPositon, ItemViewHolder holder);
    }

    public FinishAddressAddClicklistener getFinishAddressAddClicklistener() {
        return finishAddressAddClicklistener;
    }

    public void setFinishAddressAddClicklistener(FinishAddressAddClicklistener finishAddressAddClicklistener) {
        this.finishAddressAddClicklistener = finishAddressAddClicklistener;
    }

    public CheckBoxBackClickListener checkBoxBackClickListener;

    /**
     * 回程多选按钮
     */
    public interface CheckBoxBackClickListener {
        public void checkBoxBackClickListener(View view, int position);
    }

    public CheckBoxBackClickListener getCheckBoxBackClickListener() {
        return checkBoxBackClickListener;
    }

    public void setCheckBoxBackClickListener(CheckBoxBackClickListener checkBoxBackClickListener) {
        this.checkBoxBackClickListener = checkBoxBackClickListener;
    }
}
