/*
 * Feeds a RecyclerView from one shared OrderBean. Position 0 is a header showing the
 * finished-order count, and each later position n shows list element n-1: with the simple layout
 * when its order_method is 1, and with the complex layout otherwise. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills texts, icons
 * and the action button and attaches tap handlers. Those handlers re-read the row when tapped and
 * choose a detail screen, cancel, modify, quote, driver choice or a server status change from
 * order_type, order_status, the row's right status code and fromWhere. Every handler first records
 * the side from fromWherer() in AppApplication; one does so only after its login check. addData,
 * setData and deleteData change the list in place and rebind all rows.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.common.Constants;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.sendorder.BiddingActivity;
import cn.pelveno.baocar.sendorder.FixedPriceActivity;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表
 */

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Log tag for the LogUtil calls in the tap handlers.
     */
    private static final String TAG = OrderListAdapter.class.getSimpleName();

    private int load_more_status = 0;

    /**
     * The single source for every row. getItemCount, getItemViewType, binding and the tap handlers
     * all read dataBean.getData().getList(). addData, setData and deleteData modify that same list
     * in place, so getData() and its list must be non-null and mutable when those are called.
     */
    private OrderBean dataBean;

    /**
     * Used for login checks, navigation, Glide loads and startActivity in toModifyOrder. The
     * network callbacks use the application context instead.
     */
    private Context mContext;
    /**
     * Screen key. It is compared with the Constants fragment names when picking a detail code, and
     * recorded app-wide (as the side it stands for, see fromWherer()) before navigation.
     */
    private String fromWhere;
    //item的类型
    private static final int TYPE_ITEM = 0;  //普通Item View
    /**
     * Row kinds returned by getItemViewType: TYPE_HEAD for position 0, TYPE_SIMPLEITEM for
     * order_method 1, and TYPE_ITEM for every other row. TYPE_FOOTER is never returned, so
     * onCreateViewHolder has no layout for it.
     */
    private static final int TYPE_SIMPLEITEM = 1; //简单发布
    private static final int TYPE_HEAD = 2;  //Head View
    private static final int TYPE_FOOTER = 3;  //Foot View
    private int totalCount;
    private int page;

    /**
     * Header mode. 0 shows rl_middle_address, and any other value hides it with GONE.
     */
    private int type;

    /**
     * dataBean is kept by reference, so later changes made to that OrderBean elsewhere show up
     * here on the next rebind.
     */
    public OrderListAdapter(Context mContext, OrderBean dataBean, int type, String fromWhere) {
        this.dataBean = dataBean;
        this.mContext = mContext;
        this.type = type;
        this.fromWhere = fromWhere;
    }


    /**
     * Leaves type at its default 0, so the header's middle-address row is shown.
     */
    public OrderListAdapter(Context context, OrderBean orderBean, String requestFrom) {
        this.dataBean = orderBean;
        this.mContext = context;
        this.fromWhere = requestFrom;
    }

    /**
     * The side the screen key stands for, as AppApplication keeps it and the detail screens read
     * it (1 乘客: rates the driver with three scores, calls the driver; 2 司机): 1 for the
     * customer's (published orders) lists, 2 for the driver's lists and the order pool.
     */
    private int fromWherer() {
        // A null fromWhere matches none of the four keys, because equals is called on the
        // constants, so it gives 2.
        return Constants.sendingOrderFragment.equals(fromWhere) || Constants.hasSendOrdersFragment.equals(fromWhere)
                || Constants.sCompleteOrderFragment.equals(fromWhere) || Constants.sNotEvaluatedOrderFragment.equals(fromWhere) ? 1 : 2;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType. Each kind inflates its own layout with attachToRoot
        // false, because RecyclerView attaches the row itself.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_home_list, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_SIMPLEITEM) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_simplehome_list, viewGroup, false);
            return new SimpleItemViewHolder(view);
        } else if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_head, viewGroup, false);
            return new HeadViewHolder(view);
        }
        // Reached only for TYPE_FOOTER or an unknown type, and getItemViewType returns neither.
        return null;

    }

    //数据填充，被LayoutManager所调用
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so the list index is one less: position 3 binds list element
        // 2. The click handlers capture pos and look the row up again when tapped, so they act on
        // whatever element sits at that index at that time.
        final int pos = position - 1;
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headItemViewHolder = (HeadViewHolder) holder;
            // Prefixing an empty string makes the finished count a String, so the CharSequence
            // overload of setText is used whatever type the getter returns.
            headItemViewHolder.tv_finish_order.setText("" + dataBean.getData().getFinished());
            // With type 0 the middle-address row is shown. Any other type removes it from layout
            // with GONE rather than leaving a gap.
            if (type == 0) {
                headItemViewHolder.rl_middle_address.setVisibility(View.VISIBLE);
            } else {
                headItemViewHolder.rl_middle_address.setVisibility(View.GONE);
            }

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (dataBean != null) {

                // order_type 1 and 2 each set the type icon and replace both handlers, so a
                // recycled holder does not keep the previous row's actions.
                if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_type() == 1) {
                    //一口价
                    itemViewHolder.iv_type.setBackgroundResource(R.mipmap.yikoujia);

                    // Row tap for a complex fixed-price order. order_status 1 opens the detail
                    // with code 6666 and 27 with 8769. 20 and 25 depend on the list, and every
                    // other status uses 2101. Example: status 25 tapped in gettingOrderFragment
                    // passes 25, but in sendingOrderFragment it passes 2101.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Recorded before the login check, so the side is updated even when
                            // the tap goes no further.
                            AppApplication.setFromWherer(fromWherer());
                            LogUtil.e(TAG, "detail精确发布2101精确发布一口价");
                            // All field reads and navigation sit behind the login check. When it
                            // returns false, this handler does nothing more.
                            if (CommonUtils.isLogin(mContext)) {
                                int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                                String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                                int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();
                                String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                                if (order_status == 1) {
                                    UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            6666, order_status);
                                } else if (order_status == 20) {
                                    //跳转到待确认详情
                                    if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                        // Status 20 opens with code 20 only from the customer's
                                        // published-order lists. Any other list falls back to
                                        // 2101.
                                        UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                20, order_status);
                                    } else {
                                        UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2101, order_status);
                                    }
                                } else if (order_status == 25) {
                                    //跳转到已选择服务状态详情
                                    if (Constants.hasGrabOrdersFragment.equals(fromWhere) || Constants.gettingOrderFragment.equals(fromWhere)) {
                                        // Status 25 keeps code 25 only in the driver's grab or
                                        // getting lists. Elsewhere it uses 2101.
                                        UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                25, order_status);
                                    } else {
                                        UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2101, order_status);
                                    }
                                } else if (order_status == 27) {
                                    // Only complex fixed-price rows give status 27 its own code,
                                    // 8769.
                                    UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            8769, order_status);

                                } else {
                                    UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2101, order_status);

                                }

                            }
                        }
                    });
                    // Action button for a complex fixed-price order. With order_status 1, the
                    // right status code picks cancel (5), take (27) or modify (10005), and any
                    // other code does nothing. order_status 5 opens the main activity with 4, 30
                    // sends the code to the server through SendData, and 35 and everything else
                    // open the detail with 2101.
                    itemViewHolder.btn_rob.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppApplication.setFromWherer(fromWherer());
                            if (CommonUtils.isLogin(mContext)) {
                                int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                                String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                                int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();
                                // This right-hand status code is what SendData and cancelOrder
                                // send as "status", so the server receives the action the button
                                // stood for, not order_status.
                                int status = dataBean.getData().getList().get(pos).getStatus_operation().getRight().getStatus();
                                String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                                LogUtil.e("一口价精确", status + "");
                                if (order_status == 1) {
                                    if (status == 5) {
                                        //取消订单
                                        cancelOrder(order_num, status);
                                    } else if (status == 27) {
                                        // Checks the logged-in user's type from LoginManager, not
                                        // the row's user_info. Type 3 gets a toast that industry
                                        // users cannot take orders, and no navigation happens.
                                        if (LoginManager.getInstance().getUserType(mContext) == 3) {
                                            ToastUtils.showMessageLong("行业用户不能接单");
                                            return;
                                        }
                                        UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2101, order_status);
                                    } else if (status == 10005) {
                                        //修改订单
                                        toModifyOrder(dataBean.getData().getList().get(pos).getOrder_info(), order_num);
                                    }
                                } else if (order_status == 5) {
                                    // Instead of a detail screen, order_status 5 sends the user to
                                    // the main activity, passing 4.
                                    UIHelperIntent.gotoMainActivity(mContext, 4);
                                } else if (order_status == 30) {
                                    // For order_status 30 the button makes no navigation; it hands
                                    // the right status code to the server.
                                    SendData(order_num, status);
                                } else if (order_status == 35) {
                                    UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2101, order_status);
                                } else {
                                    UIHelperIntent.gotoOneComplexHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2101, order_status);
                                }
                            }
                        }
                    });
                } else if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_type() == 2) {
                    //竞价
                    itemViewHolder.iv_type.setBackgroundResource(R.mipmap.jinjia);

                    // Row tap for a complex bidding order, opening gotoOfferComplexHomeDetails
                    // instead of the fixed-price detail. Status 1 or 8 uses 6666 and 30 uses 2001.
                    // 20 and 25 depend on the list as in the fixed-price case, and anything else
                    // uses 2111.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            AppApplication.setFromWherer(fromWherer());
                            LogUtil.e(TAG, "detail精确发布 竞价2111");
                            if (CommonUtils.isLogin(mContext)) {
                                int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                                String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                                String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                                int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();
                                if (order_status == 1 || order_status == 8) {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            6666, order_status);
                                } else if (order_status == 20) {
                                    //跳转到待确认详情
                                    if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                20, order_status);
                                    } else {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2111, order_status);
                                    }
                                } else if (order_status == 25) {
                                    //跳转到已选服务状态详情
                                    if (Constants.hasGrabOrdersFragment.equals(fromWhere) || Constants.gettingOrderFragment.equals(fromWhere)) {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                25, order_status);
                                    } else {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2111, order_status);
                                    }
                                } else if (order_status == 30) {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2001, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2111, order_status);

                                }

                            }
                        }
                    });

                    // Bidding action button. For order_status 1 or 8, the right status chooses
                    // cancel (5), choose a driver (10), quote (8) or modify (10005). Status 5 and
                    // 9 go to the main activity with 4, and 15 and 30 send the right status
                    // through SendData. 20 and 25 split by list, and 10, 35, 40, 45 and the rest
                    // open the offer detail with 2111.
                    itemViewHolder.btn_rob.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppApplication.setFromWherer(fromWherer());
                            if (CommonUtils.isLogin(mContext)) {
                                int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                                String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                                int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();
                                int status = dataBean.getData().getList().get(pos).getStatus_operation().getRight().getStatus();
                                String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                                LogUtil.e("竞价精确", "rightvalue:" + status + "|order_status:" + order_status);
                                if (order_status == 1 || order_status == 8) {
                                    if (status == 5) {
                                        // 取消订单
                                        cancelOrder(order_num, status);
                                    } else if (status == 10) {
                                        //选择服务商
                                        UIHelperIntent.gotoChooseDriverListActivity(mContext, String.valueOf(user_id), name, order_num, 2111,
                                                dataBean.getData().getList().get(pos).getOrder_info().getOrder_status());
                                    } else if (status == 8) {
                                        // 报价
                                        if (LoginManager.getInstance().getUserType(mContext) == 3) {
                                            ToastUtils.showMessageLong("行业用户不能报价");
                                            return;
                                        }
                                        // The quote screen receives code 2111 and the current
                                        // order_status. Logged-in users of type 3 never reach it
                                        // because of the return above.
                                        UIHelperIntent.gotoSendOfferActivity(mContext, String.valueOf(user_id), name, order_num, 2111,
                                                dataBean.getData().getList().get(pos).getOrder_info().getOrder_status());
                                    }
                                    // This is a separate if, not an else-if. Because 10005 differs
                                    // from 5, 10 and 8, at most one branch runs for any code.
                                    if (status == 10005) {
                                        //修改订单
                                        toModifyOrder(dataBean.getData().getList().get(pos).getOrder_info(), order_num);
                                    }

                                } else if (order_status == 5) {
                                    // Both 5 and 9 leave the list for the main activity with 4.
                                    UIHelperIntent.gotoMainActivity(mContext, 4);

                                } else if (order_status == 9) {
                                    UIHelperIntent.gotoMainActivity(mContext, 4);

                                } else if (order_status == 10) {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2111, order_status);
                                } else if (order_status == 15) {
                                    // order_status 15 and 30 both send the right status code to
                                    // the server rather than opening a screen.
                                    SendData(order_num, status);

                                } else if (order_status == 20) {
                                    if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                20, order_status);
                                    } else {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2111, order_status);
                                    }
                                } else if (order_status == 25) {
                                    if (Constants.hasGrabOrdersFragment.equals(fromWhere) || Constants.gettingOrderFragment.equals(fromWhere)) {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                25, order_status);
                                    } else {
                                        UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                                String.valueOf(user_id), name, order_num,
                                                2111, order_status);
                                    }

                                } else if (order_status == 30) {
                                    SendData(order_num, status);

                                } else if (order_status == 35) {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2111, order_status);
                                } else if (order_status == 40) {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2111, order_status);
                                } else if (order_status == 45) {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2111, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferComplexHomeDetails(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2111, order_status);

                                }
                            }

                        }
                    });
                }
                // The order number is shown as the server sent it.
                itemViewHolder.tv_order_number.setText(dataBean.getData().getList().get(pos).getOrder_info().getOrder_num());
                // Button state. order_status -1, 13 or 11 hides the button whatever the server
                // says. Otherwise, is_show -1 hides it, 0 hides it but still sets its label and
                // makes it unclickable, and 1 shows it clickable with the right value as label.
                // INVISIBLE keeps the button's space in the row.
                if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == -1 ||
                        dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == 13 ||
                        dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == 11) {
                    itemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                } else {
                    if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == -1) {
                        itemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                    } else if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == 0) {
                        itemViewHolder.btn_rob.setClickable(false);
                        itemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                        itemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());
                    } else if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == 1) {
                        itemViewHolder.btn_rob.setClickable(true);
                        itemViewHolder.btn_rob.setVisibility(View.VISIBLE);
                        itemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());
                    }
                }
                // is_tailwind 1 and 2 choose the two badge images. Any other value sets no
                // background here, so a recycled holder keeps the earlier one.
                if (dataBean.getData().getList().get(pos).getOrder_info().getIs_tailwind() == 1) {
                    itemViewHolder.iv_shunfeng.setBackgroundResource(R.mipmap.nomal);
                } else if (dataBean.getData().getList().get(pos).getOrder_info().getIs_tailwind() == 2) {
                    itemViewHolder.iv_shunfeng.setBackgroundResource(R.mipmap.shunfeng);
                }
                // Name, order count and service count all come from the row's user_info.
                itemViewHolder.tvName.setText(dataBean.getData().getList().get(pos).getUser_info().getName());
                // Counts are wrapped in fixed words: biz_times 3 gives "下单3次", and driver_times 7
                // on the next line gives "服务7次".
                itemViewHolder.tv_ordertimes.setText("下单" + dataBean.getData().getList().get(pos).getUser_info().getBiz_times() + "次");
                itemViewHolder.tv_servertimes.setText("服务" + dataBean.getData().getList().get(pos).getUser_info().getDriver_times() + "次");

                // Everything after the first colon is drawn at 14 dp in red. The prefix's colon
                // sits at index 4, so the span starts at 5. With travle_at "08:30" it covers all
                // of "08:30", because indexOf finds the prefix colon first. A null travle_at
                // appears as "null".
                String simple_content = "用车时间:" + dataBean.getData().getList().get(pos).getOrder_info().getTravle_at();
                SpannableString spannableString = new SpannableString(simple_content);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);

                spannableString.setSpan(ass, simple_content.indexOf(":") + 1, simple_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), simple_content.indexOf(":") + 1, simple_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span only styles the time, so the prefix keeps the TextView's own size and
                // color.
                itemViewHolder.tvCartime.setText(spannableString);

                // Only the first trip is shown, as its from city and to city joined by "——". Both
                // branches build that same text whether or not a center stop exists. A null trip
                // list leaves the earlier text, and an empty one fails at get(0).
                if (dataBean.getData().getList().get(pos).getTrip() != null) {
                    if (dataBean.getData().getList().get(pos).getTrip().get(0).getCenter() == null) {
                        itemViewHolder.tvCarjourney.setText(dataBean.getData().getList().get(pos).getTrip().get(0).getFrom_city() + "——" +
                                dataBean.getData().getList().get(pos).getTrip().get(0).getTo_city());
                    } else {
                        itemViewHolder.tvCarjourney.setText(dataBean.getData().getList().get(pos).getTrip().get(0).getFrom_city() + "——" +
                                dataBean.getData().getList().get(pos).getTrip().get(0).getTo_city());
                    }
                }

                // firstday_need_return 0 shows 单程 in grey, and 1 shows 返程 in red. Other values
                // leave the text and color unchanged.
                if (dataBean.getData().getList().get(pos).getOrder_info().getFirstday_need_return() == 0) {
                    //0单程
                    itemViewHolder.tv_dancheng.setText("单程");
                    itemViewHolder.tv_dancheng.setTextColor(Color.parseColor("#888888"));
                } else if (dataBean.getData().getList().get(pos).getOrder_info().getFirstday_need_return() == 1) {
                    //1返程
                    itemViewHolder.tv_dancheng.setText("返程");
                    itemViewHolder.tv_dancheng.setTextColor(Color.RED);
                }


                // Seat choices arrive comma-separated: "5,7" is shown as "用车座位:5-7座". car_seats
                // must not be null, because replace is called on it.
                itemViewHolder.tvCarseat.setText("用车座位:" + dataBean.getData().getList().get(pos).getOrder_info().getCar_seats().replace(",", "-") + "座");
                // Distance is appended unformatted with 公里 after it.
                itemViewHolder.tvCardistance.setText("总里程　:" + dataBean.getData().getList().get(pos).getOrder_info().getTravle_total_distance() + "公里");
                // Badge from the row user's type. 1 shows 未选择, 2 and 3 show biz_name, and only 3
                // uses the 0fb9f7 background. Other types leave the badge as it was.
                if (dataBean.getData().getList().get(pos).getUser_info().getUser_type() == 1) {
                    itemViewHolder.tv_title.setText("未选择");
                    itemViewHolder.tv_title.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (dataBean.getData().getList().get(pos).getUser_info().getUser_type() == 2) {
                    itemViewHolder.tv_title.setText(dataBean.getData().getList().get(pos).getUser_info().getBiz_name());
                    itemViewHolder.tv_title.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (dataBean.getData().getList().get(pos).getUser_info().getUser_type() == 3) {
                    itemViewHolder.tv_title.setText(dataBean.getData().getList().get(pos).getUser_info().getBiz_name());
                    itemViewHolder.tv_title.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }


                // The left part of the status operation is the price text, shown as-is.
                itemViewHolder.tvMoney.setText(dataBean.getData().getList().get(pos).getStatus_operation().getLeft());

                // The same button rules run a second time and decide the final state. Here any
                // is_show other than -1 and 0 falls into the visible, clickable branch: is_show 2
                // shows the button, whereas the block above would leave it untouched.
                if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == -1 ||
                        dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == 13 ||
                        dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == 11) {
                    itemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                } else {
                    if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == -1) {
                        itemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                    } else if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == 0) {
                        itemViewHolder.btn_rob.setClickable(false);
                        itemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                        itemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());

                    } else {
                        itemViewHolder.btn_rob.setClickable(true);
                        itemViewHolder.btn_rob.setVisibility(View.VISIBLE);
                        itemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());
                    }
                }

                // A non-empty avatar URL is loaded center-cropped into a circle, with def_header
                // as placeholder. An empty or null one falls back to def_header.
                if (!TextUtils.isEmpty(dataBean.getData().getList().get(pos).getUser_info().getAvatar())) {
                    Glide.with(mContext).load(dataBean.getData().getList().get(pos).getUser_info().getAvatar()).centerCrop().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.def_header).into(itemViewHolder.image);
                } else {

                    // Both loads target the same ImageView. Glide replaces the first request with
                    // the second, so the default header ends up circle-cropped.
                    Glide.with(mContext).load(R.drawable.def_header).into(itemViewHolder.image);
                    Glide.with(mContext).load(R.drawable.def_header).centerCrop().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.def_header).into(itemViewHolder.image);

                }
            }

        } else if (holder instanceof SimpleItemViewHolder) {
            // Simple rows have no journey, distance or one-way views. The free-text description in
            // tv_usecar_message1 takes their place.
            final SimpleItemViewHolder simpleItemViewHolder = (SimpleItemViewHolder) holder;


            // Simple rows set the type icon with setImageResource, while complex rows set it as
            // the background.
            if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_type() == 1) {
                //一口价
                simpleItemViewHolder.iv_type.setImageResource(R.mipmap.yikoujia);

                // Row tap for a simple fixed-price order. -1, 5 and 28 pass the row user's
                // user_type as the code, and so does 1 in the customer's published lists; other
                // lists pass 5555 for status 1. 10 uses 2011 and 45 uses 3344. 20 and 25 split by
                // list, and everything else uses 2001. Example: status 1 in hasGrabOrdersFragment
                // gives code 5555 and status 1.
                simpleItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogUtil.e(TAG, "detail简易发布 一口价 2001");
                        AppApplication.setFromWherer(fromWherer());
                        if (CommonUtils.isLogin(mContext)) {
                            int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                            String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                            String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                            int user_type = dataBean.getData().getList().get(pos).getUser_info().getUser_type();
                            int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();
                            LogUtil.e(TAG, "user_type:" + user_type + "|order_status:" + order_status + "|fromWhere:" + fromWhere);
                            if (order_status == -1) {
                                // Status -1, 1 and 28 pass the status as a literal. The other
                                // branches pass order_status itself.
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, -1);
                            } else if (order_status == 1) {
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            user_type, 1);
                                } else {
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            5555, 1);
                                }
                            } else if (order_status == 5) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, order_status);
                            } else if (order_status == 20) {
                                //跳转到待确认详情
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            20, order_status);
                                } else {
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2001, order_status);
                                }
                            } else if (order_status == 25) {
                                //跳转到已选择服务状态详情
                                if (Constants.hasGrabOrdersFragment.equals(fromWhere) || Constants.gettingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            25, order_status);
                                } else {
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2001, order_status);
                                }
                            } else if (order_status == 28) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, 28);
                            } else if (order_status == 10) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);
                            } else if (order_status == 15) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);
                            } else if (order_status == 27) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 30) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 35) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 40) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 45) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        3344, order_status);

                            } else {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);
                            }

                        }
                    }
                });

                // Simple fixed-price button, which records the side only once the login check
                // passes. With order_status 1, the right status chooses cancel (5), take (27,
                // blocked for user type 3) or modify (10005). 5 goes to the main activity with 4,
                // 30 goes to SendData, 10 opens the detail with 2011, and every other status uses
                // 2001.
                simpleItemViewHolder.btn_rob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isLogin(mContext)) {
                            AppApplication.setFromWherer(fromWherer());

                            int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                            String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                            int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();
                            String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                            dataBean.getData().getList().get(pos).getUser_info().getUser_type();
                            int status = dataBean.getData().getList().get(pos).getStatus_operation().getRight().getStatus();
                            LogUtil.e("一口价简易", status + "");
                            LogUtil.e(TAG, "(simpleItemViewHolder.btn_rob)order_status:" + order_status + "|order_num:" + order_num);
                            if (order_status == 1) {
                                if (status == 5) {
                                    //取消订单
                                    cancelOrder(dataBean.getData().getList().get(pos).getOrder_info().getOrder_num(), status);

                                } else if (status == 27) {
                                    if (LoginManager.getInstance().getUserType(mContext) == 3) {
                                        ToastUtils.showMessageLong("行业用户不能接单");
                                        return;
                                    }
                                    UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name,
                                            dataBean.getData().getList().get(pos).getOrder_info().getOrder_num(),
                                            2001, order_status);
                                }

                                // A separate if. 10005 cannot equal 5 or 27, so it runs only when
                                // neither branch above did.
                                if (status == 10005) {
                                    //修改订单
                                    toModifyOrder(dataBean.getData().getList().get(pos).getOrder_info(), order_num);
                                }
                            } else if (order_status == 10) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);
                            } else if (order_status == 15) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);
                            } else if (order_status == 5) {
                                UIHelperIntent.gotoMainActivity(mContext, 4);
                            } else if (order_status == 27) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 30) {
                                SendData(order_num, status);
                            } else if (order_status == 35) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 40) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else if (order_status == 45) {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);

                            } else {
                                UIHelperIntent.gotoOneSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);
                            }

                        }
                    }
                });
            } else if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_type() == 2) {
                //竞价
                simpleItemViewHolder.iv_type.setImageResource(R.mipmap.jinjia);

                // Row tap for a simple bidding order, opening gotoOfferSimpleHomeDatalis. 1 or 8
                // use 6666, 10 uses 3349, and 15 and 30 use 2001. 9, 14, 20 and 25 depend on the
                // list, 5 and 45 pass the row user's type, and the rest use 2011. Example: status
                // 9 in sendingOrderFragment gives code 3341, and in other lists 2011.
                simpleItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        AppApplication.setFromWherer(fromWherer());
                        if (CommonUtils.isLogin(mContext)) {
                            int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                            String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                            String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                            int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();

                            int user_type = dataBean.getData().getList().get(pos).getUser_info().getUser_type();
                            LogUtil.e(TAG, user_id + "4");
                            LogUtil.e(TAG, "order_num:" + order_num + "|user_type:" + user_type + "|order_status:" + order_status);
                            if (order_status == 1 || order_status == 8) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        6666, order_status);
                            } else if (order_status == 5) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, order_status);
                            } else if (order_status == 9) {
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            3341, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }
                            } else if (order_status == 11) {
                                // For order_status 11, the status argument passed is 5, not the
                                // row's 11.
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, 5);
                            } else if (order_status == 14) {
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            3342, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }
                            } else if (order_status == 10) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        3349, order_status);
                            } else if (order_status == 15) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);
                            } else if (order_status == 20) {
                                //跳转到待确认详情
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            20, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }
                            } else if (order_status == 25) {
                                //跳转到已选择服务商详情
                                if (Constants.hasGrabOrdersFragment.equals(fromWhere) || Constants.gettingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            25, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }
                            } else if (order_status == 30) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2001, order_status);
                            } else if (order_status == 35) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);
                            } else if (order_status == 40) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);
                            } else if (order_status == 45) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, order_status);
                            } else {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);

                            }

                        }
                    }
                });

                // Simple bidding button. For order_status 1 or 8, the right status chooses cancel
                // (5), choose a driver (10, code 2011), quote (8, blocked for user type 3) or
                // modify (10005). 5 and 9 go to the main activity with 4, and 15 and 30 go to
                // SendData. 10 opens the detail with 3349 when the right status is 15, else with
                // 2011. 45 passes the user's type, and the rest split by list or use 2011.
                simpleItemViewHolder.btn_rob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppApplication.setFromWherer(fromWherer());
                        if (CommonUtils.isLogin(mContext)) {
                            int user_id = dataBean.getData().getList().get(pos).getOrder_info().getUser_id();
                            String name = dataBean.getData().getList().get(pos).getUser_info().getName();
                            String order_num = dataBean.getData().getList().get(pos).getOrder_info().getOrder_num();
                            int order_status = dataBean.getData().getList().get(pos).getOrder_info().getOrder_status();

                            int user_type = dataBean.getData().getList().get(pos).getUser_info().getUser_type();
                            int status = dataBean.getData().getList().get(pos).getStatus_operation().getRight().getStatus();
                            LogUtil.e("竞价简易", status + "");
                            if (order_status == 1 || order_status == 8) {

                                if (status == 5) {
                                    cancelOrder(dataBean.getData().getList().get(pos).getOrder_info().getOrder_num(), status);
                                } else if (status == 10) {
                                    //选择服务商
                                    UIHelperIntent.gotoChooseDriverListActivity(mContext, String.valueOf(user_id), name, dataBean.getData().getList().get(pos).getOrder_info().getOrder_num(), 2011,
                                            dataBean.getData().getList().get(pos).getOrder_info().getOrder_status());
                                } else if (status == 8) {
                                    //报价
                                    if (LoginManager.getInstance().getUserType(mContext) == 3) {
                                        ToastUtils.showMessageLong("行业用户不能报价");
                                        return;
                                    }
                                    UIHelperIntent.gotoSendOfferActivity(mContext, String.valueOf(user_id), name, dataBean.getData().getList().get(pos).getOrder_info().getOrder_num(), 2011,
                                            dataBean.getData().getList().get(pos).getOrder_info().getOrder_status());
                                }
                                if (status == 10005) {
                                    //修改订单
                                    toModifyOrder(dataBean.getData().getList().get(pos).getOrder_info(), order_num);
                                }
                            } else if (order_status == 5) {
                                UIHelperIntent.gotoMainActivity(mContext, 4);
                            } else if (order_status == 9) {
                                UIHelperIntent.gotoMainActivity(mContext, 4);
                            } else if (order_status == 10) {
                                // Only here does the right status refine an order_status. For
                                // example, order_status 10 with right status 15 gives code 3349,
                                // and any other right status gives 2011.
                                if (status == 15) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            3349, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }

                            } else if (order_status == 14) {
                                // For order_status 14, only the customer's published lists
                                // navigate, with code 3342. In any other list the tap ends after
                                // recording the side.
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            3342, order_status);
                                }
                            } else if (order_status == 15) {
                                SendData(order_num, status);

                            } else if (order_status == 20) {
                                if (Constants.hasSendOrdersFragment.equals(fromWhere) || Constants.sendingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            20, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }
                            } else if (order_status == 25) {
                                if (Constants.hasGrabOrdersFragment.equals(fromWhere) || Constants.gettingOrderFragment.equals(fromWhere)) {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            25, order_status);
                                } else {
                                    UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                            String.valueOf(user_id), name, order_num,
                                            2011, order_status);
                                }
                            } else if (order_status == 30) {
                                SendData(order_num, status);

                            } else if (order_status == 35) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);
                            } else if (order_status == 40) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);
                            } else if (order_status == 45) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        user_type, order_status);

                            } else {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(mContext,
                                        String.valueOf(user_id), name, order_num,
                                        2011, order_status);

                            }
                        }
                    }
                });
            }
            // From here the simple row is filled with the same sources as the complex row, minus
            // journey, distance and one-way.
            simpleItemViewHolder.tv_order_number.setText(dataBean.getData().getList().get(pos).getOrder_info().getOrder_num());
            // Same order_status and is_show rules as complex rows, but applied once. An is_show
            // outside -1, 0 and 1 leaves the holder's previous visibility and clickability.
            if (dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == -1 ||
                    dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == 13 ||
                    dataBean.getData().getList().get(pos).getOrder_info().getOrder_status() == 11) {
                simpleItemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
            } else {
                if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == -1) {
                    simpleItemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                } else if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == 0) {

                    simpleItemViewHolder.btn_rob.setClickable(false);
                    simpleItemViewHolder.btn_rob.setVisibility(View.INVISIBLE);
                    simpleItemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());

                } else if (dataBean.getData().getList().get(pos).getStatus_operation().getRight().getIs_show() == 1) {
                    simpleItemViewHolder.btn_rob.setClickable(true);
                    simpleItemViewHolder.btn_rob.setVisibility(View.VISIBLE);
                    simpleItemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());

                }

            }
            // Price text from the left part of the status operation.
            simpleItemViewHolder.tvMoney.setText(dataBean.getData().getList().get(pos).getStatus_operation().getLeft());
            // Tailwind badge as for complex rows: 1 and 2 pick the image, and other values keep
            // the previous one.
            if (dataBean.getData().getList().get(pos).getOrder_info().getIs_tailwind() == 1) {
                simpleItemViewHolder.iv_shunfeng.setBackgroundResource(R.mipmap.nomal);
            } else if (dataBean.getData().getList().get(pos).getOrder_info().getIs_tailwind() == 2) {
                simpleItemViewHolder.iv_shunfeng.setBackgroundResource(R.mipmap.shunfeng);
            }
            simpleItemViewHolder.tvName.setText(dataBean.getData().getList().get(pos).getUser_info().getName());

            simpleItemViewHolder.tv_ordertimes.setText("下单" + dataBean.getData().getList().get(pos).getUser_info().getBiz_times() + "次");
            simpleItemViewHolder.tv_servertimes.setText("服务" + dataBean.getData().getList().get(pos).getUser_info().getDriver_times() + "次");

            // Same colon split as complex rows: the time after "用车时间:" is drawn at 14 dp in red.
            String simple_content = "用车时间:" + dataBean.getData().getList().get(pos).getOrder_info().getTravle_at();
            SpannableString spannableString = new SpannableString(simple_content);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);

            spannableString.setSpan(ass, simple_content.indexOf(":") + 1, simple_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), simple_content.indexOf(":") + 1, simple_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            simpleItemViewHolder.tvCartime.setText(spannableString);

            // Commas in car_seats become dashes, so "4,5" shows as "用车座位:4-5座". A null car_seats
            // throws.
            simpleItemViewHolder.tvCarseat.setText("用车座位:" + dataBean.getData().getList().get(pos).getOrder_info().getCar_seats().replace(",", "-") + "座");
            // Shows the order's simple_content text as-is.
            simpleItemViewHolder.tv_usecar_message1.setText(dataBean.getData().getList().get(pos).getOrder_info().getSimple_content());
            // Badge rules match complex rows: type 1 shows 未选择, 2 and 3 show biz_name, and 3 uses
            // the 0fb9f7 background.
            if (dataBean.getData().getList().get(pos).getUser_info().getUser_type() == 1) {
                simpleItemViewHolder.tv_title.setText("未选择");
                simpleItemViewHolder.tv_title.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (dataBean.getData().getList().get(pos).getUser_info().getUser_type() == 2) {
                simpleItemViewHolder.tv_title.setText(dataBean.getData().getList().get(pos).getUser_info().getBiz_name());
                simpleItemViewHolder.tv_title.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (dataBean.getData().getList().get(pos).getUser_info().getUser_type() == 3) {
                simpleItemViewHolder.tv_title.setText(dataBean.getData().getList().get(pos).getUser_info().getBiz_name());
                simpleItemViewHolder.tv_title.setBackgroundResource(R.drawable.bg_round_0fb9f7);
            }

            // The label is set again from the right value whatever is_show is, so it is present
            // even on hidden buttons.
            simpleItemViewHolder.btn_rob.setText(dataBean.getData().getList().get(pos).getStatus_operation().getRight().getValue());
            // Avatar loading matches the complex row: the URL is circle-cropped with a
            // placeholder. Otherwise def_header is used, and the second of the two fallback loads
            // replaces the first.
            if (!TextUtils.isEmpty(dataBean.getData().getList().get(pos).getUser_info().getAvatar())) {
                Glide.with(mContext).load(dataBean.getData().getList().get(pos).getUser_info().getAvatar()).centerCrop().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.def_header).into(simpleItemViewHolder.image);
            } else {

                Glide.with(mContext).load(R.drawable.def_header).into(simpleItemViewHolder.image);
                Glide.with(mContext).load(R.drawable.def_header).centerCrop().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.def_header).into(simpleItemViewHolder.image);

            }
        }

    }


    @Override
    public int getItemCount() {
        // With data or its list null, there are no rows at all, not even the header. Otherwise the
        // count is the header plus one row per element, so an empty list gives 1 and 5 orders give
        // 6. dataBean itself must be non-null.
        int count = (dataBean.getData() == null || dataBean.getData().getList() == null) ? 0 : 1;
        return count == 0 ? count : dataBean.getData().getList().size() + 1;
    }


    /**
     * Header holder. ButterKnife.bind fills its two fields from the row view through the matching
     * _ViewBinding class.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_finish_order)
        TextView tv_finish_order;
        @BindView(R.id.rl_middle_address)
        RelativeLayout rl_middle_address;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for complex rows (layout item_home_list). Its fields are filled by ButterKnife.bind
     * in the constructor and read by onBindViewHolder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_dancheng)
        TextView tv_dancheng;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.view_2)
        View view2;
        @BindView(R.id.tv_carseat)
        TextView tvCarseat;
        @BindView(R.id.tv_cartime)
        TextView tvCartime;
        @BindView(R.id.tv_carjourney)
        TextView tvCarjourney;
        @BindView(R.id.tv_cardistance)
        TextView tvCardistance;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_ordertimes)
        TextView tv_ordertimes;
        @BindView(R.id.tv_servertimes)
        TextView tv_servertimes;
        @BindView(R.id.btn_rob)
        Button btn_rob;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.iv_shunfeng)
        ImageView iv_shunfeng;
        @BindView(R.id.tv_order_number)
        TextView tv_order_number;


        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for simple rows (layout item_simplehome_list). It shares most fields with
     * ItemViewHolder but has tv_usecar_message1 in place of the journey, distance and one-way
     * views.
     */
    class SimpleItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.view_2)
        View view2;
        @BindView(R.id.tv_carseat)
        TextView tvCarseat;
        @BindView(R.id.tv_cartime)
        TextView tvCartime;
        @BindView(R.id.tv_usecar_message1)
        TextView tv_usecar_message1;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_ordertimes)
        TextView tv_ordertimes;
        @BindView(R.id.tv_servertimes)
        TextView tv_servertimes;
        @BindView(R.id.btn_rob)
        Button btn_rob;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.iv_shunfeng)
        ImageView iv_shunfeng;
        @BindView(R.id.tv_order_number)
        TextView tv_order_number;

        SimpleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the edit screen for an order. It validates the input, then picks FixedPriceActivity
     * for order_type 1 or BiddingActivity for 2, passing order_num and order_method as extras. A
     * failed check shows a short toast and stops, and other order types do nothing. No
     * FLAG_ACTIVITY_NEW_TASK is added, so mContext has to be able to start an activity directly,
     * as an Activity can.
     */
    private void toModifyOrder(OrderBean.Order_info order_info, String orderNum) {
        // A null order_info returns without any toast.
        if (order_info == null) {
            return;
        }
        int order_method = order_info.getOrder_method();
        int order_type = order_info.getOrder_type();
        // TextUtils.isEmpty covers both null and "", and either stops with a toast.
        if (TextUtils.isEmpty(orderNum)) {
            ToastUtils.showMessageShort("订单编号为空");
            return;
        }

        // -1 in order_method or order_type counts as invalid and is checked before the order_type
        // switch.
        if (order_method == -1) {
            ToastUtils.showMessageShort("order_method参数错误");
            return;
        }

        if (order_type == -1) {
            ToastUtils.showMessageShort("simpleOrComplex参数错误");
            return;
        }
        if (order_type == 1) {
            Intent intent = new Intent(mContext, FixedPriceActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", order_method);
            mContext.startActivity(intent);
        } else if (order_type == 2) {
            Intent intent = new Intent(mContext, BiddingActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", order_method);
            mContext.startActivity(intent);
        }
    }

    // 判断item的类型：头部、简单发布或复合发布
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Other positions look at list element position - 1:
        // order_method 1 gives the simple layout, and 2 or any other value gives the complex one.
        // Example: position 1 with order_method 1 gives TYPE_SIMPLEITEM.
        if (position == 0) { //header
            return TYPE_HEAD;
        }

        if (dataBean.getData().getList().get(position - 1).getOrder_info().getOrder_method() == 1) {
            //简单发布
            return TYPE_SIMPLEITEM;
        } else if (dataBean.getData().getList().get(position - 1).getOrder_info().getOrder_method() == 2) {
            //复合发布
            return TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * 更改加载更多的状态
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // Stores the status and rebinds every row through notifyDataSetChanged.
        load_more_status = status;
        notifyDataSetChanged();
    }


    public void addData(List<OrderBean.List> lists) {
        // Appends to the shared list in place and rebinds all rows, and a null argument is
        // ignored. getData() must be non-null.
        if (lists != null) {
            dataBean.getData().getList().addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void deleteData() {
        // Empties the list but keeps it, so getItemCount drops to 1 and only the header remains.
        dataBean.getData().getList().clear();
        notifyDataSetChanged();
    }

    public void setData(List<OrderBean.List> lists) {
        // Replaces the contents of the shared list, and a null argument leaves it unchanged.
        // Because clear runs before addAll, passing the adapter's own list object would leave it
        // empty.
        if (lists != null) {
            dataBean.getData().getList().clear();
            dataBean.getData().getList().addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * Sends the button's status code for an order through modifyOrder("modify", ...), with
     * order_num and status in a map. On status_code 200 it toasts the message, posts RefreshBean
     * 4, 5, 6 and 8 on the default EventBus and rebinds; otherwise it toasts and logs the message.
     * The local dataBean is not changed, so rows show the new state only once the list is
     * replaced.
     */
    private void SendData(String orderNum, int status) {
        HashMap map = new HashMap<>();
        map.put("order_num", orderNum);
        map.put("status", status);
        // The client comes from the application context, not mContext. Scheduling is applied by
        // RetrofitClient.schedulersTransformer.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.carorder.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {

                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        // Identity step: the result is passed through unchanged.
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only status_code 200 counts as success. Any other code in a normal
                        // response just shows the server's message.
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            // Four refresh events go out so other subscribers can reload.
                            // notifyDataSetChanged below only rebinds this adapter's current data.
                            EventBus.getDefault().post(new RefreshBean(4));
                            EventBus.getDefault().post(new RefreshBean(5));
                            EventBus.getDefault().post(new RefreshBean(6));
                            EventBus.getDefault().post(new RefreshBean(8));
                            notifyDataSetChanged();

                        } else {

                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request shows its message. String.valueOf shows
                        // "null" when the exception has none.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request and result handling as SendData. Callers reach it only when the button's right
     * status is 5, so 5 is what the server receives as "status".
     */
    private void cancelOrder(String orderNum, int status) {
        HashMap map = new HashMap<>();
        map.put("order_num", orderNum);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.carorder.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {

                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Success handling matches SendData: a toast, the four RefreshBean posts,
                        // and a rebind of the unchanged local list.
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            EventBus.getDefault().post(new RefreshBean(4));
                            EventBus.getDefault().post(new RefreshBean(5));
                            EventBus.getDefault().post(new RefreshBean(6));
                            EventBus.getDefault().post(new RefreshBean(8));
                            notifyDataSetChanged();
                        } else {

                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show as a long toast of the exception message, as in SendData.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
