package cn.miritor.cheduidingding.dispatch;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import standin.server.Store;

public class DispatchJobsTest extends AppTest {

    @Test
    public void board() {
        Map<String, Object> user = signIn("13800000001");
        server.store.insert("cars", Store.row("company_id", user.get("company_id"), "car_number", "京A12345", "car_type", "宇通", "seat_num", 33, "car_source", 1, "driver_id", 0));
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        waitUntil("board", () -> texts(main).toString().contains("京A12345"));
        System.out.println("TEXTS " + texts(main));
    }
}
