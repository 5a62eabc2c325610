/*
 * Shows a demo list inside a pull-to-refresh layout. Pulling down appends two items. Pulling up
 * appends ten items per page until three pages have loaded, and then the footer is marked as
 * having no more data. onCreate sets up the header and footer, registers the listener, builds the
 * adapter chain over the shared items list and starts one automatic refresh. Both listener
 * callbacks change items and then notify the wrapper adapter, because the wrapper is the adapter
 * the RecyclerView holds.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.miritor.cheduidingding.R;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RefreshActivity extends AppCompatActivity {

    private MaterialHeader mHeaderView;
    private MaterialHeader mMaterialHeader;
    private ClassicsFooter mFooterView;

    private RefreshLayout mRefreshLayout;

    /**
     * 是否首次进入此界面
     */
    private static boolean isFirstEnter = true;

    /**
     * Pages 1 to 3 are served: currentPage starts at 1, so the fourth load-more call finds 4 > 3
     * and stops.
     */
    private int maxLoadMoreTimes = 3;
    CommonAdapter commonAdapter;
    EmptyWrapper<String> emptyWrapper;
    /**
     * Next page to load; onRefresh resets it to 1, and it is advanced only after a page has been
     * appended.
     */
    int currentPage = 1;
    /**
     * Both listener callbacks add to this list, so it must be assigned before the first refresh or
     * load-more fires.
     */
    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);

        mHeaderView = findViewById(R.id.header_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        // Takes the header and footer declared in the layout; the casts throw ClassCastException
        // if the layout uses other types.
        mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
        mFooterView = (ClassicsFooter) mRefreshLayout.getRefreshFooter();
        // 设置HeaderView的颜色
        mMaterialHeader.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));

        // 示例：头部内容是否偏移的问题处理
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableFooterTranslationContent(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // 设置拉拽阈值（最大移动的距离）
        mRefreshLayout.setHeaderMaxDragRate(80.f);
        mRefreshLayout.setFooterMaxDragRate(100.f);

        // 关闭列表不满屏时，上拉加载更多的功能
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the cap is passed, the footer switches to its no-more-data state and the
                // load is closed at once without adding items.
                if (currentPage > maxLoadMoreTimes) {
                    Toast.makeText(RefreshActivity.this, "加载完了", Toast.LENGTH_SHORT).show();
                    mFooterView.setNoMoreData(true);
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                Toast.makeText(RefreshActivity.this, "加载了第" + currentPage + "页", Toast.LENGTH_SHORT).show();
                // Each page appends ten items, so after three pages the list holds thirty
                // load-more items plus whatever the refreshes added.
                for (int i = 0; i < 10; i++) {
                    items.add("我是加载的更多" + i);
                }
                currentPage++;
                emptyWrapper.notifyDataSetChanged();
                // Ends the load after a 1000 ms delay, reporting success and leaving the
                // no-more-data flag off.
                mRefreshLayout.finishLoadMore(1000, true, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the footer's no-more-data state lets load-more
                // run again; the two refresh items are appended to the existing list, not put in
                // place of it.
                currentPage = 1;
                mFooterView.setNoMoreData(false);
                items.add("我是刷新的1");
                items.add("我是刷新的2");
                mRefreshLayout.finishRefresh();
                // Notifies the wrapper rather than the inner adapter, because the wrapper is the
                // adapter attached to the RecyclerView.
                emptyWrapper.notifyDataSetChanged();
                Toast.makeText(RefreshActivity.this, "刷新成功了", Toast.LENGTH_SHORT).show();
            }

        });

        View content = findViewById(R.id.recyclerView);
        if (content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            items = new ArrayList<>();
            recyclerView.setAdapter(getWrapperAdapter(
                    items));
        }

        // The auto refresh needs the listener and the list above.
        if (isFirstEnter) {
            // isFirstEnter is static, so it stays false for the rest of the process and later
            // instances of this activity skip the automatic refresh.
            isFirstEnter = false;
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Builds the inner adapter and its empty-view wrapper only on first use; later calls return
     * the same wrapper, and the items argument is bound only on the first call.
     */
    private EmptyWrapper<String> getWrapperAdapter(List<String> items) {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<String>(this, R.layout.item_test,
                    items) {
                @Override
                protected void convert(ViewHolder viewHolder, String item, int position) {
                    // Each row shows its string in tv_item and shows a toast with the current time
                    // when tapped.
                    viewHolder.setText(R.id.tv_item,item);
                    viewHolder.setOnClickListener(R.id.tv_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(RefreshActivity.this, "点击：" + System.currentTimeMillis(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            };
        }
        if (emptyWrapper == null) {
            emptyWrapper =
                    new EmptyWrapper<>(commonAdapter);
            // The empty view is inflated without a parent, so its layout params are set here to
            // fill the parent.
            View empty = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            emptyWrapper.setEmptyView
                    (empty);
        }
        return emptyWrapper;
    }

    /**
     * Sets the refresh layout's primary colors with white as the second color, and tints the
     * status bar only on Lollipop and above because setStatusBarColor needs API 21.
     */
    private void setThemeColor(int primaryColorId, int accentColorId) {
        mRefreshLayout.setPrimaryColorsId(primaryColorId, android.R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, accentColorId));
        }
    }

}
