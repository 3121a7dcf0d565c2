/*
 * Fetches comment entries for one type with a GET request and reports the result through a
 * caller-supplied callback, a parsed list on success and a message on failure. The type goes out
 * as the string parameter "type". Network errors give the get_error resource text, while responses
 * whose status is not 1 pass the server's info field through.
 */
package com.dalvalia.motorcycle.utils;

import android.content.Context;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.VipCommentBean;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;

import okhttp3.Request;

import java.util.HashMap;
import java.util.List;

public class VipCommentUtils {

    public static void getComment(final Context context, int type,  final VipCommentInter inter){
        HashMap<String,String> params= new HashMap<>();
            params.put("type",String.valueOf(type));
            PostUtil.get(context, URL.GETCOMMENT, params, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.getStackTrace();
                    inter.error(context.getString(R.string.get_error));
                }

                @Override
                public void onResponse(String response) {
                    int status = JsonUtils.getStatus(response);
                    // Status 1 is the only success value; the data field is then parsed as a JSON
                    // array of VipCommentBean.
                    if (status==1) {
                        String data = JsonUtils.getData(response);
                        List<VipCommentBean> comments = JsonUtils.jsonToArrayList(data, VipCommentBean.class);
                        // An empty list is a success too, so the caller always gets a callback.
                        inter.success(comments);

                    }else {
                        inter.error(JsonUtils.getInfo(response));
                    }

                }
            });
    }

    /**
     * Each outcome path of getComment calls one of these two methods.
     */
    public interface VipCommentInter{
        void success(List<VipCommentBean> listComment);
        void error(String error);
    }
}
