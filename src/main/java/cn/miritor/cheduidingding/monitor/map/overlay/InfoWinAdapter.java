/*
 * Builds each marker's info window as a plain white text view, showing the title and, when one
 * exists, the snippet on a second line.
 */
package cn.miritor.cheduidingding.monitor.map.overlay;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.miritor.cheduidingding.app.CDXMAPPApplication;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 轨迹上标记的信息窗：显示标记的标题和说明
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker) {
        TextView textView = new TextView(CDXMAPPApplication.getAppContext());
        String snippet = marker.getSnippet();
        // With a null or empty snippet only the title shows, with no trailing newline.
        textView.setText(TextUtils.isEmpty(snippet) ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(20, 10, 20, 10);
        return textView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not used while getInfoWindow returns a view, because that view replaces the whole
        // window.
        return null;
    }
}
