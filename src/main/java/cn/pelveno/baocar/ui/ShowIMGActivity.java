package cn.pelveno.baocar.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.miritor.cheduidingding.R;

/**
 * Shows one picture (extra "path": a URL or a file path) on the whole screen; a tap closes it.
 */
public class ShowIMGActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        ImageView iv_show_img = findViewById(R.id.iv_show_img);
        Glide.with(this).load(getIntent().getStringExtra("path"))
                .placeholder(R.drawable.def_header)
                .into(iv_show_img);
        iv_show_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
