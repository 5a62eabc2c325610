/*
 * Read-only list of custom fields that hides its whole view when there is nothing to show. init
 * may be called before or after the view exists. show() renders only once both the root view and
 * the data are present, and it builds a multi-type adapter that sends image fields to
 * ImageItemDelagate and all others to TextItemDelagate.
 */
package cn.miritor.cheduidingding.customfeild.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customfeild.adapter.ImageItemDelagate;
import cn.miritor.cheduidingding.customfeild.adapter.TextItemDelagate;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * 自定义字段详情（只读）：文字字段显示值，图片字段显示图片；没有字段时不显示
 */
public class CustomFeildDetailFragment extends Fragment {

    private View mRoot;
    private RecyclerView rvFeild;
    private List<CustomFeildListBean.DataBean.ListBean> mFields;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_custom_feild_detail, container, false);
        rvFeild = mRoot.findViewById(R.id.rv_feild_detail);
        rvFeild.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls with an enclosing scrolling parent
        // instead of on its own.
        rvFeild.setNestedScrollingEnabled(false);
        // Draws any fields that init stored before the view was created.
        show();
        return mRoot;
    }

    public void init(List<CustomFeildListBean.DataBean.ListBean> fields) {
        mFields = fields;
        show();
    }

    private void show() {
        // When init runs before onCreateView, the fields are kept and drawn later from
        // onCreateView.
        if (mRoot == null) {
            return;
        }
        if (mFields == null || mFields.isEmpty()) {
            mRoot.setVisibility(View.GONE);
            return;
        }
        // Shown again in case an earlier empty list hid the root.
        mRoot.setVisibility(View.VISIBLE);
        // A fresh adapter is built on every call, so a later init fully replaces what is shown.
        // The two delegates' tests are exclusive, so the order they are added in does not matter.
        MultiItemTypeAdapter<CustomFeildListBean.DataBean.ListBean> adapter = new MultiItemTypeAdapter<>(getContext(), mFields);
        adapter.addItemViewDelegate(new TextItemDelagate());
        adapter.addItemViewDelegate(new ImageItemDelagate(getContext()));
        rvFeild.setAdapter(adapter);
    }
}
