/*
 * Shows an order's trips as a list with one row per day. Each row gets the trip's cities,
 * distance, a day heading, its use and return times, and a nested vertical list. That nested list
 * is driven by a new Car_RouteAdapter for the trip's stops. The trip list is held by reference and
 * read by position at bind time, and a null list shows no rows.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

public class Car_DayRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View-type code for day rows. The adapter does not override getItemViewType, so every position
   * reports 0 and matches this code.
   */
  private static final int ItemViewHolderAddress = 0;
  private                List<OrderDetailBean.Trip>trips;
    private Context mContext;

    public Car_DayRouteAdapter(List<OrderDetailBean.Trip> trips, Context mContext) {

        this.trips=trips;
        this.mContext=mContext;
    }

    @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ItemViewHolderAddress) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_route, parent, false);
        return new ItemViewHolderAddress(view);
    } else{
      // Any other view type yields no holder.
      return null;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ItemViewHolderAddress) {
        ItemViewHolderAddress myItemHolder = (ItemViewHolderAddress)holder;
        myItemHolder.tv_start_city.setText(trips.get(position).getFrom_city());
        myItemHolder.tv_end_city.setText(trips.get(position).getTo_city());
        // The distance gets a "km" suffix, so 120 becomes "120km".
        myItemHolder.tv_road_long.setText(trips.get(position).getTotal_distance()+"km");
        // The heading uses a one-based day number: position 0 shows day 1 and position 2 shows day
        // 3.
        myItemHolder.tv_goline.setText("第"+(position+1)+"天行车路线");
        // A new nested adapter is built on each bind, so a recycled row shows the stops of the
        // trip now at this position.
        Car_RouteAdapter routeAdapter=new Car_RouteAdapter(trips.get(position));
        // findViewById on a view matches the view itself when the ids are equal, so this returns
        // the holder's own nested list.
        RecyclerView mRecyclerView = myItemHolder.getmRecyclerView().findViewById(R.id.mRecyclerView);
        // The layout manager is also reset on each bind, before the adapter is attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(routeAdapter);
        myItemHolder.tv_usecar_time.setText(trips.get(position).getTravle_at());

        // An is_return of 1 shows the return row, its time and a red marker. Any other value hides
        // the return row and the marker.
        if (trips.get(position).getIs_return()==1){//需要返回
            myItemHolder.ll_return.setVisibility(View.VISIBLE);
            myItemHolder.return_time.setText(trips.get(position).getReturn_at());
            myItemHolder.is_needreturn.setVisibility(View.VISIBLE);
            myItemHolder.is_needreturn.setTextColor(Color.RED);

        }else {
            myItemHolder.ll_return.setVisibility(View.GONE);
            myItemHolder.is_needreturn.setVisibility(View.GONE);
        }


    }
  }

  @Override
  public int getItemCount() {
    // A null trip list counts as empty.
    return trips !=null?trips.size():0;
  }

  // AddressViewHolder
  class ItemViewHolderAddress extends RecyclerView.ViewHolder {

      @BindView(R.id.tv_usecar_time)
      TextView tv_usecar_time;

      @BindView(R.id.tv_goline)
      TextView tv_goline;

      @BindView(R.id.tv_start_city)
      TextView tv_start_city;

      @BindView(R.id.tv_end_city)
      TextView tv_end_city;

      @BindView(R.id.tv_road_long)
      TextView tv_road_long;

      @BindView(R.id.mRecyclerView)
      RecyclerView mRecyclerView;

      @BindView(R.id.is_needreturn)
      TextView     is_needreturn;

      @BindView(R.id.ll_return)
      LinearLayout ll_return;

      @BindView(R.id.return_time)
      TextView     return_time;


      ItemViewHolderAddress(View itemView) {
          super(itemView);
          // Fills the annotated fields through the matching ViewBinding class. The fields stay
          // null until this runs.
          ButterKnife.bind(this, itemView);
      }

      /**
       * onBindViewHolder uses this to reach the nested list.
       */
      public RecyclerView getmRecyclerView() {
          return mRecyclerView;
      }

      public void setmRecyclerView(RecyclerView mRecyclerView) {
          this.mRecyclerView = mRecyclerView;
      }
  }

}
