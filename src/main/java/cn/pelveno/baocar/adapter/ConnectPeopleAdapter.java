/*
 * Feeds a list of contacts, one row each, showing a name, a mobile number and a modify button.
 * Rows are reused through a holder stored in the view's tag. A tap on modify hands that row's
 * contact to a registered callback. The add, delete and replace methods change the constructor's
 * list in place and then ask the list to redraw.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelveno.baocar.database.greendao.ConnectPeople;
import cn.miritor.cheduidingding.R;

import java.util.List;

public class ConnectPeopleAdapter extends BaseAdapter {
    private LayoutInflater         inflater;
    private List<ConnectPeople>    connectPeopleList;
    private AdapterEnterCallBack   callback;

    public ConnectPeopleAdapter(Context cxt, List<ConnectPeople> connectPeopleList) {

        this.inflater = LayoutInflater.from(cxt);
        this.connectPeopleList = connectPeopleList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no fallback to zero here.
        return connectPeopleList.size();
    }

    @Override
    public Object getItem(int position) {
        return connectPeopleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        StudentViewHodler holder = null;

        if (null == v) {
            holder = new StudentViewHodler();
            // A row is inflated only when no recycled view is offered. Later calls reuse its
            // tagged holder.
            v = inflater.inflate(R.layout.item_people, null);
            holder.ConnectPeopleName = v.findViewById(R.id.tv_name);
            holder.ConnectPeoplePhone = v.findViewById(R.id.tv_mobile);
            holder.modify = v.findViewById(R.id.tv_modify);

            v.setTag(holder);
        } else {
            holder = (StudentViewHodler) v.getTag();
        }
        holder.ConnectPeopleName.setText(connectPeopleList.get(position).getName());
        holder.ConnectPeoplePhone.setText(connectPeopleList.get(position).getMobile());

        // A new listener is set on every call, so a recycled row reports the contact at its
        // current position.
        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, taps are ignored.
                if(callback!=null){
                    callback.onEnterClick(connectPeopleList.get(position));
                }
            }
        });
        return v;
    }


    public void addData(ConnectPeople connectPeople) {
        if (connectPeople != null) {
            connectPeopleList.add(connectPeople);
            notifyDataSetChanged();
        }
    }
    public void deleteData(ConnectPeople connectPeople) {
        if (connectPeople != null) {
            // Removes only the first element that equals the argument.
            connectPeopleList.remove(connectPeople);
            notifyDataSetChanged();
        }
    }
    public void setData(List<ConnectPeople> connectPeopleList) {
        if (connectPeopleList != null) {
            // Refills the adapter's own list instead of replacing the reference, so the caller's
            // original list changes too. A null argument leaves everything as it was.
            this.connectPeopleList.clear();
            this.connectPeopleList.addAll(connectPeopleList);
            notifyDataSetChanged();
        }
    }
    public void setCallback( AdapterEnterCallBack callback) {
        this.callback=callback;
    }
    public interface AdapterEnterCallBack{
        void onEnterClick(ConnectPeople item);
    }

    public class StudentViewHodler {

        TextView ConnectPeopleName;
        TextView ConnectPeoplePhone;
        TextView modify;
    }
}
