/*
 * Opens a CommentDialog for the order named in the launching intent and sets no layout of its own.
 * An order_type of 1 gives the dialog type "1". Any other value, including the default 0 when the
 * extra is missing, gives type "2".
 */
package cn.pelveno.baocar.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.pelveno.baocar.widget.CommentDialog;

public class JudgeActivity extends AppCompatActivity {
    private String order_number;
    private int order_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 0);
        if (order_type == 1) {
            CommentDialog commentDialog = new CommentDialog();
            Bundle bundle = new Bundle();
            // Appending "" makes a missing order_number arrive as the text "null" instead of a
            // null value.
            bundle.putString("order_num", order_number + "");
            bundle.putString("type", "1");
            commentDialog.setArguments(bundle);
            commentDialog.show(getSupportFragmentManager(), "CommentDialog");
        } else {
            CommentDialog commentDialog = new CommentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("order_num", order_number + "");
            bundle.putString("type", "2");
            commentDialog.setArguments(bundle);
            commentDialog.show(getSupportFragmentManager(), "CommentDialog");
        }
    }
}
