/*
 * Wraps fastjson parsing and serialisation and turns its unchecked JSONException into the checked
 * JSONFormatException, so callers must handle bad input.
 */
package com.obbelix.comm_lib.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/**
 * 使用阿里巴巴fastjson格式转化类
 *
 */
public class JsonUtil {

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONFormatException {
        try{
            // Only JSONException is converted; any other runtime exception from the parser passes
            // through unchanged.
            return JSON.parseObject(json, clazz);
        }catch (JSONException je) {
            if (null != je){
                je.printStackTrace();
            }
            // The message holds the target class name and the whole input text, so large or
            // sensitive payloads end up in it.
            throw new JSONFormatException("json format to " + clazz.getName() + " exception :" + json);
        }
    }

    public static String toJsonString(Object obj) throws JSONFormatException {
        try {
            return JSON.toJSONString(obj);
        } catch (JSONException je) {
            throw new JSONFormatException(obj.getClass().getName() + " to json" +
                    " exception");
        }
    }

}
