/*
 * Caches two server JSON payloads as files in a fixed cache directory on external storage and
 * reads them back. getWrapperJson and getCarTypeWrapperJson create the directory, write the text
 * and return the input unchanged, so they can sit inline in a parsing pipeline. loadLocal and
 * loadLocalCarTypelist then read the matching file. Each payload has its own file, and each write
 * replaces that file's previous contents.
 */
package cn.pelveno.baocar.retrofit;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

public class JsonWrapperHelper {

    //缓存服务器端返回的cityList json数据
    public static String getWrapperJson(String json){
        Log.i("aaa实打实的·",json);
        //缓存json数据
        String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        Log.i("path",path);
        File file=new File(path);
        // The directory must exist before saveLocal opens a file inside it.
        if(!file.exists()||!file.isDirectory()){
            file.mkdirs();
        }
        saveLocal(path,json);
        // The input is returned as is, so caching never changes what gets parsed.
        return json;
    }
    //cartypeListbean
    public static String getCarTypeWrapperJson(String json){
        //缓存json数据
        String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        File file=new File(path);
        if(!file.exists()||!file.isDirectory()){
            file.mkdirs();
        }
        saveCarTypeListLocal(path,json);
        return json;
    }



    /**
     * 存储json
     * @param path
     * @param json
     */
    public static void saveLocal(String path, String json) {
        // The city list always goes to this one file name, so a new save overwrites the old one.
        File file=new File(path,"cityList.text");
        BufferedWriter writer = null;
        try {
            if (!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // FileWriter without the append flag truncates, so the file holds only the latest
            // payload.
            FileWriter fw=new FileWriter(file);
            writer=new BufferedWriter(fw);
            try {
                writer.write(json);
                writer.flush();
                writer.close();
                Log.i("myTag","json数据保存到成功！！！");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This also closes the writer when write throws; after the explicit close it has no
            // further effect.
            IOUtils.closeQuietly(writer);
        }

    }

    /**
     * 从本地读取json
     * @return
     */
    public static String loadLocal(){
        String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        File file=new File(path,"cityList.text");
        String jsondata=null;
        BufferedReader reader=null;
        try {

            FileReader fr=new FileReader(file);
            reader=new BufferedReader(fr);
            String str=null;
            StringWriter writer=new StringWriter();
            // readLine drops line terminators, so a multi-line file comes back as one line, which
            // JSON parsing tolerates between tokens.
            while ((str=reader.readLine())!=null){
                writer.write(str);
            }
            jsondata=writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including no file yet before the first save, yields null.
            return null;
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return jsondata;
    }
    /**
     * 缓存carType
     * @param path
     * @param json
     */
    public static void saveCarTypeListLocal(String path, String json) {
        // The separate file name keeps car type and city caches from overwriting each other.
        File file = new File(path, "carTypeList");
        BufferedWriter writer = null;
        try {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileWriter fw = new FileWriter(file);
            writer = new BufferedWriter(fw);
            try {
                writer.write(json);
                writer.flush();
                writer.close();
                Log.i("myTag", "json数据保存到成功！！！");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }




    /**
     * Reads the car type cache the same way as loadLocal, returning null if the file is absent or
     * unreadable.
     */
    public static String loadLocalCarTypelist() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/baochequan/cache";
        File file = new File(path, "carTypeList");
        String jsondata = null;
        BufferedReader reader = null;
        try {

            FileReader fr = new FileReader(file);
            reader = new BufferedReader(fr);
            String str = null;
            StringWriter writer = new StringWriter();
            while ((str = reader.readLine()) != null) {
                writer.write(str);
            }
            jsondata = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return jsondata;
    }
}
