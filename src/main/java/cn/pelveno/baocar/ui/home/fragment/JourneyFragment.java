/*
 * Hosts the trips tab with two child fragments in journey_content, toggled by btn_driver and
 * btn_passenger. Each button's checked listener calls show, which hides the other child and adds
 * or shows its own, so both stay alive once added. initView reuses children already held by the
 * child fragment manager, then checks the starting button by role. Checking that button fires the
 * listener and shows the first child.
 */
package cn.pelveno.baocar.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cn.pelveno.baocar.ui.journey.fragment.JourneyDriverFragment;
import cn.pelveno.baocar.ui.journey.fragment.JourneyPassengerFragment;
import cn.pelveno.baocar.utils.LoginManager;
import cn.miritor.cheduidingding.R;

/**
 * 行程: my trips, as driver (orders I took) or as customer (orders I published); the two
 * checkable buttons switch between them.
 */
public class JourneyFragment extends HomeTabFragment {

    private RadioButton btn_driver;
    private RadioButton btn_passenger;
    private JourneyDriverFragment journeyDriverFragment;
    private JourneyPassengerFragment journeyPassengerFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hub_journey;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_driver = rootView.findViewById(R.id.btn_driver);
        btn_passenger = rootView.findViewById(R.id.btn_passenger);
        FragmentManager fm = getChildFragmentManager();
        // After recreation the children are still attached under these tags, and reusing them
        // avoids a second copy of each in the container.
        journeyDriverFragment = (JourneyDriverFragment) fm.findFragmentByTag("journeyDriver");
        journeyPassengerFragment = (JourneyPassengerFragment) fm.findFragmentByTag("journeyPassenger");
        if (journeyDriverFragment == null) {
            journeyDriverFragment = new JourneyDriverFragment();
        }
        if (journeyPassengerFragment == null) {
            journeyPassengerFragment = new JourneyPassengerFragment();
        }
        btn_driver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show(journeyDriverFragment, "journeyDriver", journeyPassengerFragment);
                }
            }
        });
        btn_passenger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show(journeyPassengerFragment, "journeyPassenger", journeyDriverFragment);
                }
            }
        });
        // a driver starts on the orders taken, everybody else on the orders published
        if (LoginManager.getInstance().getUserType(getContext()) == 2) {
            btn_driver.setChecked(true);
        } else {
            btn_passenger.setChecked(true);
        }
    }

    private void show(Fragment fragment, String tag, Fragment other) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Only an attached fragment is hidden; on the first switch the other child has not been
        // added yet.
        if (other.isAdded()) {
            transaction.hide(other);
        }
        // Each child is added once, under the tag that initView looks up later.
        if (!fragment.isAdded()) {
            transaction.add(R.id.journey_content, fragment, tag);
        }
        // commitAllowingStateLoss lets a switch happen even after state is saved, without the
        // exception that commit() would throw.
        transaction.show(fragment).commitAllowingStateLoss();
    }

    /**
     * These getters let callers switch the view by checking one of the buttons, which runs the
     * same listener as a tap.
     */
    public RadioButton getBtn_driver() {
        return btn_driver;
    }

    public RadioButton getBtn_passenger() {
        return btn_passenger;
    }
}
