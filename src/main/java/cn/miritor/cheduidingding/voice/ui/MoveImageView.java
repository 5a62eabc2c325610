/*
 * ImageView that setMPointF moves by copying a PointF's x and y into the view's X and Y.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF mPointF) {
        this.setX(mPointF.x);
        this.setY(mPointF.y);
    }
}
