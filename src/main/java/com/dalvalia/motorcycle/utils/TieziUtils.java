/*
 * Turns a numeric post-type code into a display label by looking up one of eight string resources
 * through the application's Resources, so the text follows the current configuration's language.
 */
package com.dalvalia.motorcycle.utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;

public class TieziUtils {

    public static  String getTieziType(int type) {
        switch (type){
            case 1:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun1);
            case 2:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun2);
            case 3:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun3);
            case 4:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun4);
            case 5:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun5);
            case 6:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun6);
            case 7:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun7);
            case 8:
                return AppApplication.getApplication().getResources().getString(R.string.community_fun8);

        }
            // Any code outside 1 to 8, including 0 and negatives, gets an empty label rather than
            // an exception.
            return "";

    }
}
