/*
 * Converter that reads the whole response body as text, logs it, and parses the full string with
 * the supplied Gson TypeAdapter.
 */
package cn.pelveno.baocar.retrofit;

import cn.pelveno.baocar.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyResponseBodyConverter<T> implements Converter<ResponseBody,T> {
    private final TypeAdapter<T> adapter;
    private final Gson mGson;
    /**
     * The adapter alone decides the result, so it must be the adapter for T.
     */
    public MyResponseBodyConverter(Gson mGson,TypeAdapter<T> adapter) {
        this.mGson = mGson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
       //先拿到一个完整的json返回，是一个ResponseBody对象
        String result = value.string();
        LogUtil.e("返回内容为："+result);
        String substring = result.substring(1, result.length() - 1);
        //用adapter把完整的json解析为目标对象并返回
           return adapter.fromJson(result);
    }

}
