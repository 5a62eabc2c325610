/*
 * Shows trip days in a RecyclerView, one row per day, with a day label, a city field, buttons to
 * add or remove days and pathway points, and a nested list of that day's points drawn by
 * PathAdapter. Clicks are not acted on here. onBindViewHolder hands each button to whichever
 * listener is set, with the row's current position. The caller then edits data through addData,
 * addData1, deleteData1 or removeData. The travles list is the caller's own object, so every edit
 * made here also shows up in the caller's list.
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
import cn.miritor.cheduidingding.R;

import java.util.ArrayList;
import java.util.List;

public class StrokeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private StrokeAdapter1.ItemViewHolder itemViewHolder;

    /**
     * Replaced by a fresh PathAdapter on each addData1 call.
     */
    private PathAdapter pathAdapter;
    private Context mContext;
    /**
     * Held by reference, not copied; its size sets the row count and each entry's pathway list
     * feeds that row's nested list.
     */
    private List<SendOrderBean.Travles> travles; //当前数据
    /**
     * Nothing here fills this list; it is handed as-is to the delete-address listener on each
     * remove-point click.
     */
    private List<SendOrderBean.Travles> travlesCopy = new ArrayList<>(); //备份数据
    private List<SendOrderBean.Travle_pathway> travle_pathways; //单个途径点当前数据
    /**
     * Pathway points of the row last edited through addData1: that day's own travle_pathway list.
     * It switches to the other day's list when a different row starts adding.
     */
    private List<SendOrderBean.Travle_pathway> travle_pathwaysCopys = new ArrayList<>(); //单个途径点备份数据
    /**
     * Each listener may be null, and then its button gets no click handler from this adapter. A
     * listener set after rows are bound reaches only rows bound afterwards.
     */
    public AddDateClicklistener addDateClicklistener;
    public DeleteDateClicklistener deleteDateClicklistener;
    public SelectTimeClicklistener selectTimeClicklistener;
    public CitySelectClicklistener citySelectClickListener;
    public AddressAddClicklistener addressAddClicklistener;
    public DeleteAddressAddClicklistener deleteAddressAddClicklistener;

    /**
     * Keeps the caller's list itself, so the caller's changes to it take effect at the next notify
     * or bind.
     */
    public StrokeAdapter1(Context mContext, List<SendOrderBean.Travles> travles) {
        this.mContext = mContext;
        this.travles = travles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preciseissue, parent, false);
        itemViewHolder = new StrokeAdapter1.ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //判断holder
        if (holder instanceof StrokeAdapter1.ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The label wraps the day number in 第…天 and adds a full-width space, so dayNumber 3
            // shows as 第3天 followed by that space.
            itemHolder.tv_departday.setText("第" + travles.get(position).getDayNumber() + "天" + "　");

            if (addDateClicklistener != null) {
                itemHolder.btn_addday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time,
                        // so after rows are inserted or removed the listener still gets the row's
                        // current place.
                        int pos = holder.getLayoutPosition();
                        addDateClicklistener.onAddDate(v, pos);
                    }
                });

            }
            if (citySelectClickListener != null) {
                itemHolder.tv_inputcity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        citySelectClickListener.onCitySelectClickListener(v, pos, ((StrokeAdapter1.ItemViewHolder) holder).tv_inputcity);
                    }
                });

            }

            if (deleteDateClicklistener != null) {
                itemHolder.btn_removeday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        deleteDateClicklistener.onDeleteDate(v, pos);
                    }
                });
            }

            // This also sets tv_inputcity's click handler and runs after the city listener, so
            // when both listeners are set only the time listener receives city-field clicks.
            if (selectTimeClicklistener != null) {
                itemHolder.tv_inputcity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        selectTimeClicklistener.onTimeClickListener(v, pos);
                    }
                });
            }
            if (addressAddClicklistener != null) {
                itemHolder.btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        List<String> add_genders = new ArrayList<>();
                        // The holder is passed so the callee can hand it back to addData1, which
                        // redraws this row's nested list directly.
                        addressAddClicklistener.addressAddClicklistener(v, pos, itemHolder);
                    }
                });
            }

            if (deleteAddressAddClicklistener != null) {
                itemHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();

                        // The delete-address callback runs only when this day has pathway points to remove.
                        List<SendOrderBean.Travle_pathway> pathways = travles.get(pos).getTravle_pathway();
                        if (pathways != null && pathways.size() > 0) {
                            deleteAddressAddClicklistener.deleteAddressClicklistener(v, pos, travlesCopy, itemHolder);

                        }
                    }
                });
            }

            // Each row shows its own day's pathway points; a day without any shows nothing.
            itemHolder.item_recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // A new PathAdapter is built on every bind from the bean's current list, so a point
            // added or removed in the bean shows once the row is rebound.
            itemHolder.item_recycleView.setAdapter(new PathAdapter(mContext, travles.get(position).getTravle_pathway()));
            // Turning off nested scrolling makes the inner list move with the outer list rather
            // than scroll on its own.
            itemHolder.item_recycleView.setNestedScrollingEnabled(false);

        }

    }

    @Override
    public int getItemCount() {
        // Reports one row per entry in travles.
        return travles.size();
    }

    /**
     * mData is always appended at the end of travles, and position is used only for the insert
     * notice. The two agree only when position equals the old size: with 3 days, position 3.
     */
    public void addData(int position, SendOrderBean.Travles mData) {
        travles.add(mData);
        notifyItemInserted(position);   // 刷新改变的单个item
    }

    private int lastPosition;

    /**
     * A repeated add on the same row appends to the list, and an add on another row (or on a row
     * that now holds another day, after a removal) switches to that day's own list first.
     * lastPosition starts at 0. Example: two adds on row 0 give it 2 points, then one add on row 1
     * gives row 1 one point and row 0 keeps its 2.
     */
    public void addData1(int pos, final SendOrderBean.Travle_pathway mData, StrokeAdapter1.ItemViewHolder mHolder) {

        // The == test compares list objects, not contents, so a day whose list was replaced
        // through setTravle_pathway elsewhere falls into the else branch and picks up the new
        // list.
        if (this.lastPosition == pos && travle_pathwaysCopys == travles.get(pos).getTravle_pathway()) {
            travle_pathwaysCopys.add(mData);
        } else {
            this.lastPosition = pos;
            travle_pathwaysCopys = travles.get(pos).getTravle_pathway();
            if (travle_pathwaysCopys == null) {
                travle_pathwaysCopys = new ArrayList<>();
            }
            travle_pathwaysCopys.add(mData);
        }
        // Storing the list on the day's bean is what lets later binds of this row show the new
        // point, because onBindViewHolder reads from the bean.
        travles.get(pos).setTravle_pathway(travle_pathwaysCopys);
        // A new adapter is built on each add and shown in the edited row only.
        pathAdapter = new PathAdapter(mContext, travle_pathwaysCopys);

        // Only the given row is redrawn, and no notify call is made. Other holders pick up the
        // change the next time they are bound.
        RecyclerView recyclerView = mHolder.itemView.findViewById(R.id.item_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(pathAdapter);

    }

    /**
     * Removes the last pathway point of the day at pos, and datas and mHolder are not read. That
     * day's list must be non-empty, or remove gets index -1.
     */
    public void deleteData1(int pos, final List<String> datas, StrokeAdapter1.ItemViewHolder mHolder) {


        List<SendOrderBean.Travle_pathway> pathways = travles.get(pos).getTravle_pathway();
        pathways.remove(pathways.size() - 1);
        // Rebinding row pos rebuilds its nested PathAdapter from the shortened list.
        notifyItemChanged(pos);

    }

    /**
     * A position outside travles makes List.remove throw. Day numbers on the remaining entries are
     * not changed.
     */
    public void removeData(int position) {
        travles.remove(position);
        notifyItemRemoved(position);
        // The full refresh after the removal notice rebinds every row, so each holder's content
        // and click positions match the shortened list.
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row has the same default view type.
        return super.getItemViewType(position);
    }


    /**
     * The fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_inputcity)
        TextView tv_inputcity;
        @BindView(com.example.photo.R.id.checkbox)
        CheckBox checkbox;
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
        @BindView(R.id.item_recycleView)
        RecyclerView item_recycleView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public RecyclerView getItem_recycleView() {
            return item_recycleView;
        }

        public void setItem_recycleView(RecyclerView item_recycleView) {
            this.item_recycleView = item_recycleView;
        }
    }

    public interface AddDateClicklistener {
        void onAddDate(View view, int p);

    }

    public interface CitySelectClicklistener {
        void onCitySelectClickListener(View view, int p, TextView textView);

    }

    /**
     * The holder argument is the row that was clicked, ready to pass to addData1.
     */
    public interface AddressAddClicklistener {
        void addressAddClicklistener(View view, int p, StrokeAdapter1.ItemViewHolder mHolder);

    }


    public interface DeleteDateClicklistener {
        void onDeleteDate(View view, int p);

    }

    public interface SelectTimeClicklistener {
        void onTimeClickListener(View view, int p);

    }

    /**
     * The list argument is the adapter's travlesCopy, not the travles list being displayed.
     */
    public interface DeleteAddressAddClicklistener {
        void deleteAddressClicklistener(View view, int p, List<SendOrderBean.Travles> list, StrokeAdapter1.ItemViewHolder mHolder);

    }

    public AddDateClicklistener getAddDateClicklistener() {
        return addDateClicklistener;
    }

    public void setAddDateClicklistener(AddDateClicklistener addDateClicklistener) {
        this.addDateClicklistener = addDateClicklistener;
    }

    public StrokeAdapter1.DeleteDateClicklistener getDeleteDateClicklistener() {
        return deleteDateClicklistener;
    }

    public void setDeleteDateClicklistener(StrokeAdapter1.DeleteDateClicklistener deleteDateClicklistener) {
        this.deleteDateClicklistener = deleteDateClicklistener;
    }

    public SelectTimeClicklistener getSelectTimeClicklistener() {
        return selectTimeClicklistener;
    }

    public void setSelectTimeClicklistener(SelectTimeClicklistener selectTimeClicklistener) {
        this.selectTimeClicklistener = selectTimeClicklistener;
    }

    public CitySelectClicklistener getCitySelectClickListener() {
        return citySelectClickListener;
    }

    public void setCitySelectClickListener(CitySelectClicklistener citySelectClickListener) {
        this.citySelectClickListener = citySelectClickListener;
    }

    public AddressAddClicklistener getAddressAddClicklistener() {
        return addressAddClicklistener;
    }

    public void setAddressAddClicklistener(AddressAddClicklistener addressAddClicklistener) {
        this.addressAddClicklistener = addressAddClicklistener;
    }

    public DeleteAddressAddClicklistener getDeleteAddressAddClicklistener() {
        return deleteAddressAddClicklistener;
    }

    public void setDeleteAddressAddClicklistener(DeleteAddressAddClicklistener deleteAddressAddClicklistener) {
        this.deleteAddressAddClicklistener = deleteAddressAddClicklistener;
    }

}
