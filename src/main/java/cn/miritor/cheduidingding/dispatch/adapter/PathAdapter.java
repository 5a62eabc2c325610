/*
 * Lists route waypoints in a RecyclerView. Each row is labelled with its 1-based number and the
 * bean's travel_from_place, and the row's selected icon deletes that waypoint from the shared
 * list.
 */
package cn.miritor.cheduidingding.dispatch.adapter;

import android.content.Context;
import android.view.View;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.PathPointBean;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomItemText;

import java.util.List;

public class PathAdapter extends CommonAdapter<PathPointBean> {
    public PathAdapter(Context context, int layoutId, List<PathPointBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PathPointBean bean, final int position) {
        CustomItemText citPathPoint = holder.getView(R.id.cit_path_point);
        // The label counts from one: position 0 gives 途径点1 and position 2 gives 途径点3.
        citPathPoint.setTvLeftKeyTxt(String.format("途径点%s", position + 1));
        citPathPoint.setTextRight(bean.getTravel_from_place());
        citPathPoint.getIvSelected().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. The full refresh rebinds every
                // row, so the remaining labels renumber and each row captures its new position;
                // otherwise later rows would remove the wrong entry.
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        });


    }
}
