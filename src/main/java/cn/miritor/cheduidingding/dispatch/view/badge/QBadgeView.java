/*
 * Badge text view that starts hidden (GONE) and, when bound, inserts itself into the target's
 * parent right after the target; its visibility must be changed before it shows.
 */
package cn.miritor.cheduidingding.dispatch.view.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 角标：绑定后放在目标视图的后面；没有设置数量时不显示。
 */
public class QBadgeView extends TextView {

    public QBadgeView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // If the target has no parent, nothing is added and the badge stays detached.
        if (parent != null) {
            parent.addView(this, parent.indexOfChild(target) + 1);
        }
        return this;
    }
}
