package cn.pelveno.baocar.sendorder;

import android.support.v4.app.Fragment;

import cn.pelveno.baocar.sendorder.price.OneSimpleFragment;
import cn.pelveno.baocar.sendorder.price.OnePriceFragment;

/**
 * Edits a published fixed-price order: BiddingActivity with the fixed-price forms (for
 * order_method 2 OnePriceFragment, the twin that loads the days of the order back into the form).
 */
public class FixedPriceActivity extends BiddingActivity {

    @Override
    protected String title(String orderNum) {
        return "修改一口价订单";
    }

    @Override
    protected Fragment form(boolean itinerary) {
        return itinerary ? new OnePriceFragment() : new OneSimpleFragment();
    }
}
