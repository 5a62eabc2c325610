/*
 * Reads a named file from the app's assets and returns its whole text as one string.
 */
package cn.pelveno.baocar.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 描述 解值 json格式的数据
 */
public class GetJsonDataUtil {

    public String getJson(Context context,String filename){
        //将json数据变成字符串
        StringBuilder stringBuilder= new StringBuilder();
        try {
            // 获取assets资源管理器
            AssetManager assets = context.getAssets();
            // 通过管理器打开文件并逐行读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(filename)))) {
                String line;
                // readLine drops each line terminator and nothing is put back, so lines are joined
                // directly: a file of "{" and "}" on two lines becomes "{}".
                while((line=bf.readLine())!=null){
                    stringBuilder.append(line);
                }
            }
        }catch (IOException e){
            // A missing or unreadable file is only printed; whatever was read before the error is
            // returned, an empty string if nothing was, so callers cannot tell failure from an
            // empty file.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
