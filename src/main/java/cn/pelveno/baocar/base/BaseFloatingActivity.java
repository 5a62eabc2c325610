/*
 * Activity base that wraps each layout id in a FloatingDragger and shows that object's view as the
 * content.
 */
package cn.pelveno.baocar.base;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import cn.miritor.cheduidingding.voice.floatbtnvoice.FloatingDragger;

public class BaseFloatingActivity extends AppCompatActivity{
    /**
     * Replaced on every setContentView call and null before the first one.
     */
    public FloatingDragger floatingDragger;
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        floatingDragger = new FloatingDragger(this,layoutResID);
        super.setContentView(floatingDragger.getView());
    }
}
