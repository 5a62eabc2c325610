// Stand-in for the AMap search SDK's place tips (com.amap.api.services), which no registry here can
// point at a reachable server. requestInputtipsAsyn asks the API stand-in server (base URL in the
// system property "api.server") at GET amap/inputtips?keywords=&city=&citylimit= and reports the tips
// to the listener on the main thread with code 1000, or an empty list with an error code.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    /** The tips came back. */
    static final int SUCCESS = 1000;
    /** No server to ask (no "api.server", or the connection failed). */
    static final int NO_CONNECTION = 1804;
    /** The server answered with an error or with something that is not a tip list. */
    static final int BAD_ANSWER = 1806;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String base = System.getProperty("api.server");
        HttpUrl root = base == null ? null : HttpUrl.parse(base);
        if (root == null) {
            deliver(new ArrayList<Tip>(), NO_CONNECTION);
            return;
        }
        HttpUrl url = root.newBuilder()
                .addPathSegments("amap/inputtips")
                .addQueryParameter("keywords", query.keyword == null ? "" : query.keyword)
                .addQueryParameter("city", query.city == null ? "" : query.city)
                .addQueryParameter("citylimit", String.valueOf(query.cityLimit))
                .build();
        CLIENT.newCall(new okhttp3.Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ArrayList<Tip>(), NO_CONNECTION);
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<Tip> tips = new ArrayList<>();
                int code = BAD_ANSWER;
                try {
                    Answer answer = new Gson().fromJson(response.body().string(), Answer.class);
                    if (answer != null && answer.status_code == 200 && answer.data != null) {
                        for (Place p : answer.data) {
                            LatLonPoint point = p.lat == null || p.lng == null ? null : new LatLonPoint(p.lat, p.lng);
                            tips.add(new Tip(p.name, p.district, point));
                        }
                        code = SUCCESS;
                    }
                } catch (Exception e) {
                    tips.clear();
                } finally {
                    response.close();
                }
                deliver(tips, code);
            }
        });
    }

    private void deliver(final List<Tip> tips, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetInputtips(tips, code);
            }
        });
    }

    private static final class Answer {
        int status_code;
        List<Place> data;
    }

    private static final class Place {
        String name;
        String district;
        Double lat;
        Double lng;
    }
}
