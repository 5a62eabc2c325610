/*
 * Retrofit converter factory that converts only a few bean types and declines the rest by
 * returning null, so Retrofit tries its next registered factory. responseBodyConverter resolves a
 * Gson TypeAdapter for the requested type into a shared field, and each inner converter copies
 * that field in its field initializer, which ties it to the adapter resolved in the same call.
 * City list and car type responses are cached to files through JsonWrapperHelper before parsing,
 * and share responses have a field renamed first. Request bodies are converted only for
 * SendOrderBean.
 */
package cn.pelveno.baocar.retrofit;

import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.bean.SendOrderBean;
import cn.pelveno.baocar.bean.ShareBean;
import cn.pelveno.baocar.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 创建自定义的转换器工厂，对服务器返回进行解析
 */

public class MyConverterFactory extends Converter.Factory {
    private static final String TAG = "debug";
    /**
     * Overwritten on every responseBodyConverter call, even for declined types, so converters
     * capture it when constructed.
     */
    private TypeAdapter<?> adapter;
    public static MyConverterFactory create() {
        return create(new Gson());
    }

    public static MyConverterFactory create(Gson gson) {
        return new MyConverterFactory(gson);
    }
    private final Gson gson;
    private MyConverterFactory(Gson gson) {
        // Rejects a null Gson up front rather than failing later inside a conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 获取类型T对应的解析器
        adapter = gson.getAdapter(TypeToken.get(type)); // 这个的Type代表的是泛型的实际参数类型
        // Identity comparison matches only this exact class, not subclasses or parameterized
        // types.
        if (type == CityBean.class) {//主页面城市列表获取
            return new MyResponseConverter<>(gson);
        }else  if (type == CarTypeListBean.class) {//车型列表获取
            return new MyCarListBeanConverter<>(gson);
        }else if(type == ShareBean.class){
            return new MyShareBeanConverter<>(gson);
        }else {
            // Returning null tells Retrofit this factory does not handle the type.
            return null;
        }
    }
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        if (type == SendOrderBean.class) {
            // The unchecked cast lets the locally resolved adapter be passed as
            // TypeAdapter<Object>.
            return new MyRequestConverter<Object>(gson, (TypeAdapter<Object>) adapter);
        }

        return null;
    }
    /**
     * Converts CityBean responses by caching the raw body through getWrapperJson, then parsing it
     * with the captured adapter.
     */
    private class MyResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;
        MyResponseConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the entire body into memory, and the body can be consumed only once.
            String json = value.string();
            LogUtil.e("打印出的json:" + json);
            //首先缓存服务器获取的cityList json数据字符串
            String wrapperJson = JsonWrapperHelper.getWrapperJson(json);
            StringReader stringReader = new StringReader(wrapperJson);
            JsonReader reader = gson.newJsonReader(stringReader);
            try {
                return (T) adapter.read(reader);
            } finally {
                // The body is released even if parsing throws.
                value.close();
            }
        }
    }

    /**
     * Converts CarTypeListBean responses in the same way, but caches the body in the car type
     * file.
     */
    private class MyCarListBeanConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;

        MyCarListBeanConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String json = value.string();
            LogUtil.e("打印出的json:", "->" + json);
            //首先缓存服务器获取的carTypeList json数据字符串
            String wrapperJson = JsonWrapperHelper.getCarTypeWrapperJson(json);
            StringReader stringReader = new StringReader(wrapperJson);
            JsonReader reader = gson.newJsonReader(stringReader);
            try {
                return (T) adapter.read(reader);
            } finally {
                value.close();
            }
        }
    }

    /**
     * Renames every wechat_share_img in the raw text before parsing, e.g. {"wechat_share_img":"u"}
     * becomes {"wechat_share_image":"u"}; matches inside values are replaced too.
     */
    private class MyShareBeanConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;

        MyShareBeanConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String string = value.string();
            LogUtil.e("zzzzzzzzzzz",string);
            String replace = string.replaceAll("wechat_share_img","wechat_share_image");

            try {
                // The text is re-serialized through JSONObject; on JSONException the renamed
                // string is parsed as it is.
                JSONObject json = new JSONObject(replace);
                replace = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StringReader stringReader = new StringReader(replace);
            JsonReader reader = gson.newJsonReader(stringReader);
            try {
                return (T) adapter.read(reader);
            } finally {
                value.close();
            }
        }
    }

    /**
     * 自定义当前的一个响应转换器
     * @param <T>
     */
    private class PrintResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;
        PrintResponseConverter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Logs the raw body, then parses it unchanged.
         */
        @Override
        public T convert(ResponseBody value) throws IOException {
            String string = value.string();
            LogUtil.e("zzzzzzzzzzz",string);
            StringReader stringReader = new StringReader(string);
            JsonReader reader = gson.newJsonReader(stringReader);
            try {
                return (T) adapter.read(reader);
            } finally {
                value.close();
            }
        }
    }
    /**
     * Parses the body as ImageBean with a fresh Gson, then feeds Gson's re-serialized form to the
     * captured adapter.
     */
    private class MyImageBeanConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;
        MyImageBeanConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String json = value.string();
            LogUtil.e("打印出的json:" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                Gson gson=new Gson();
                ImageBean imageBean=gson.fromJson(json,ImageBean.class);
                // getString throws JSONException when data is absent, which leads to a null
                // result.
                String data = jsonObject.getString("data");
                JSONObject dataObject=new JSONObject(data);
                Map<String,String> map=new HashMap<String,String>();
                Iterator<String> it =  dataObject.keys();
                while (it.hasNext()) {
                    String myKey = it.next().toString();
                    map.put(myKey,dataObject.optString(myKey));
                }
                StringReader stringReader = new StringReader(gson.toJson(imageBean));
                // this.gson refers to the field, not the local Gson created above.
                JsonReader reader = this.gson.newJsonReader(stringReader);
                return (T) adapter.read(reader);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                value.close();
            }

            // Reached only after a JSONException, so callers get null instead of an exception.
            return null;
        }
    }
}
