/*
 * Lists one trip's route as alternating rows: even positions are stop rows and odd positions are
 * leg rows between them. The first stop row shows the trip's origin and the last shows its
 * destination. The stop rows between them read from the trip's center list. Leg rows are created
 * but never filled. The row count comes from the center list size, so positions and center indexes
 * must stay in step.
 */
package cn.pelveno.baocar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.miritor.cheduidingding.R;

public class Car_RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int ItemViewHolderAddress = 0;
  private static final int ItemViewHolderKm      = 1;
  private OrderDetailBean.Trip      trip;

  public Car_RouteAdapter(OrderDetailBean.Trip trip) {

      this.trip=trip;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ItemViewHolderAddress) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
      return new ItemViewHolderAddress(view);
    } else if (viewType == ItemViewHolderKm) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_km, parent, false);
      return new ItemViewHolderKm(view);
    }else{
      return null;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ItemViewHolderAddress) {
      ItemViewHolderAddress myItemHolder = (ItemViewHolderAddress) holder;
      // Holders are recycled, so all three lines are made visible first and then hidden case by
      // case. Without this, a row reused from the start or end would keep a hidden line.
      myItemHolder.view_line.setVisibility(View.VISIBLE);
      myItemHolder.view_line1.setVisibility(View.VISIBLE);
      myItemHolder.view_line2.setVisibility(View.VISIBLE);
      if (position == 0){//第一个

          myItemHolder.tv_address.setText(trip.getFrom_city());
          myItemHolder.tv_area.setText(trip.getFrom());
          myItemHolder.iv_start.setBackgroundResource(R.mipmap.start);
          // The start row hides view_line1 and view_line2. The end row below hides only view_line.
          myItemHolder.view_line2.setVisibility(View.GONE);
          myItemHolder.view_line1.setVisibility(View.GONE);

      }else if(position==getItemCount()-1){//最后一个
          myItemHolder.view_line.setVisibility(View.GONE);
          myItemHolder.tv_address.setText(trip.getTo_city());
          myItemHolder.tv_area.setText(trip.getTo());
          myItemHolder.iv_start.setBackgroundResource(R.mipmap.last);
      }else{
          if(trip.getCenter().size()!=0){
              // Stop rows sit at even positions, so position/2 - 1 maps them to center indexes.
              // With two centers, position 2 reads index 0 and position 4 reads index 1.
              myItemHolder.tv_address.setText(trip.getCenter().get((position/2)-1).getFrom_city());
              myItemHolder.tv_area.setText(trip.getCenter().get(position/2-1).getArea());
              myItemHolder.iv_start.setBackgroundResource(R.mipmap.middle);
          }
      }

    }
  }

  @Override
  public int getItemCount() {
    // Each center adds a stop row and a leg row, plus the origin, the destination and the leg
    // before the destination. Two centers give 2*2+3 = 7 rows, positions 0 to 6, and a null trip
    // gives none.
    return trip != null ? trip.getCenter().size()*2+3 : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position, count minus 1, is always even, so the destination is always a stop row.
    if (position % 2 == 0) {
      return ItemViewHolderAddress;
    } else{
      return ItemViewHolderKm;
    }
  }

  class ItemViewHolderAddress extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_address)
      TextView tv_address;
    @BindView(R.id.tv_area)
        TextView tv_area;
  @BindView(R.id.iv_start)
      ImageView iv_start;
    @BindView(R.id.view_line1)
        View view_line1;
    @BindView(R.id.view_line)
            View view_line;
    @BindView(R.id.view_line2)
        View view_line2;
      ItemViewHolderAddress(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class ItemViewHolderKm extends RecyclerView.ViewHolder {
	  @BindView(R.id.tv1)
      TextView tv1;

      ItemViewHolderKm(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
