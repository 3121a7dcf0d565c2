/*
 * Keeps the app's small local state as key/value pairs in the private SharedPreferences file
 * "userdata": login flags, profile strings, exam counts, display settings, VIP flags and levels,
 * money strings, a saved city, product overrides and several wrong-question index lists. Only the
 * user-info string is kept apart, in a second private file named "user". Each method opens the
 * file from the Context it is given, so a saver and its getter share nothing but the literal key
 * string; a getter returns what its saver last wrote, or its own default. Lists and objects are
 * stored as Gson JSON text. Writes go through apply(), which updates the in-memory map at once and
 * writes to disk in the background, so a get right after a save already sees the new value.
 */
package com.dalvalia.motorcycle.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.CitySelect.util.GsonUtil;
import com.dalvalia.motorcycle.constant.Constant;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.ProductInfo;
import com.dalvalia.motorcycle.mode.User;

import java.util.ArrayList;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

/**
 * Holds only static methods and no fields. Every key is a literal typed once in the saver and once
 * in the getter, so renaming it on one side alone makes the getter fall back to its default
 * without any error.
 */
public class SpUtils {

    public static void saveLoginState(boolean state,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("Loginstate", state);
        edit.apply();
    }

    public static boolean getLoginState(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Reads false until saveLoginState has stored the "Loginstate" key.
        return sharedPreferences.getBoolean("Loginstate", false);
    }

    public static void savePhone(String phone,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("phone", phone);
        edit.apply();
    }

    public static String getPhone(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // The empty-string default means an unsaved phone and an explicitly saved empty phone look
        // the same to callers.
        return sharedPreferences.getString("phone", "");
    }

    public static void saveUserName(String username,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userName", username);
        edit.apply();
    }

    public static String getUserName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return sharedPreferences.getString("userName", "");
    }

    /**
     * Both counts go through one editor and one apply, so they reach the file together and can't
     * be seen half-updated.
     */
    public static void saveExamNum(Context context,int allnum,int examnum){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("allNum",allnum);
        edit.putInt("examNum",examnum);
        edit.apply();
    }

    public static int getAllExamNum(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to 1 while examNum below defaults to 0, so a fresh install reads allNum 1 and
        // examNum 0, and the default total is never zero.
        return sharedPreferences.getInt("allNum", 1);
    }

    public static int getExamNum(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return sharedPreferences.getInt("examNum", 0);
    }

    public static void saveIsCheck(boolean check,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isCheck", check);
        edit.apply();
    }

    public static boolean getCheck(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to true, so the flag counts as set until saveIsCheck(false) is called.
        return sharedPreferences.getBoolean("isCheck", true);
    }


    public static void saveIsFrist(boolean frist,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Written under the key "isthird", the same key getFirst reads; both methods must keep
        // this literal in step.
        edit.putBoolean("isthird", frist);
        edit.apply();
    }

    public static boolean getFirst(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to true until saveIsFrist(false) has been called once.
        return sharedPreferences.getBoolean("isthird", true);
    }




    /**
    * info 保存考的试卷记录
    */
    public static void saveExamInfo(List<ExamRecord> list, Context context){
        // The whole list is written as one JSON array string, replacing any earlier list rather
        // than adding to it, so callers must pass the complete record list each time.
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();
        edit.putString("examrecord",gson.toJson(list));
        edit.apply();
    }

    public static List<ExamRecord> getExamInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String recordStr = sharedPreferences.getString("examrecord", "");
        Gson gson=new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds ExamRecord
        // objects rather than generic maps. When nothing has been saved, Gson yields no list and
        // the caller receives null.
        List<ExamRecord> mlist = gson.fromJson(recordStr, new TypeToken<ArrayList<ExamRecord>>(){}.getType());
        return mlist;
    }


    public static void saveMoney(String money,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("money", money);
        edit.apply();
    }

    public static String getMoney(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // The amount is kept as text and never parsed here; "45.00" is returned until saveMoney
        // stores another value.
        return sharedPreferences.getString("money", "45.00");
    }

    public static void saveJiaMoney(String money,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("jiamoney", money);
        edit.apply();
    }

    public static String getJiaMoney(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Separate key from "money" with its own default of "165.00"; the two amounts are
        // independent.
        return sharedPreferences.getString("jiamoney", "165.00");
    }

    public static void saveCommentName(String name,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("CommentName", name);
        edit.apply();
    }

    public static String getCommentName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Returns "" until saveCommentName has run.
        String s = sharedPreferences.getString("CommentName", "");
        return s;
    }

    public static void saveCommentTime(int time,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("commentTime", time);
        edit.apply();
    }

    public static int getCommentTime(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to 0 when no comment time has been saved.
        return sharedPreferences.getInt("commentTime", 0);
    }

    /**
    * info 保存第一项错题
    */
    public static void savePrePoscar1(List<Integer> posList, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();
        // Stored under "posList". The four fixed-slot lists use the keys posList, pos1List,
        // pos2List and pos3List, so the digit in a key does not match the digit in its method
        // name; each getter must read the same key as its saver.
        edit.putString("posList",gson.toJson(posList));
        edit.apply();
    }

    public static List<Integer> getPrePoscar1(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String poscar = sharedPreferences.getString("posList", "");
        Gson gson=new Gson();
        // The TypeToken tells Gson the elements are Integer; without it, untyped JSON numbers
        // would come back as Double. Returns null when nothing has been saved under "posList".
        List<Integer> list = gson.fromJson(poscar, new TypeToken<ArrayList<Integer>>(){}.getType());
        return list;
    }

    /**
     * info 保存第四项错题
     */
    public static void savePrePoscar4(List<Integer> posList, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();
        // Stored under "pos1List", which only getPrePoscar4 reads.
        edit.putString("pos1List",gson.toJson(posList));
        edit.apply();
    }

    public static List<Integer> getPrePoscar4(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String poscar = sharedPreferences.getString("pos1List", "");
        Gson gson=new Gson();
        // Like getPrePoscar1, returns null when the key has never been written.
        List<Integer> list = gson.fromJson(poscar, new TypeToken<ArrayList<Integer>>(){}.getType());
        return list;
    }

    /**
     * info 保存第一项错题
     */
    public static void savePrePosmtc1(List<Integer> posList, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();
        // Stored under "pos2List", paired with getPrePosmtc1.
        edit.putString("pos2List",gson.toJson(posList));
        edit.apply();
    }

    public static List<Integer> getPrePosmtc1(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String poscar = sharedPreferences.getString("pos2List", "");
        Gson gson=new Gson();
        List<Integer> list = gson.fromJson(poscar, new TypeToken<ArrayList<Integer>>(){}.getType());
        return list;
    }

    /**
     * info 保存第四项错题
     */
    public static void savePrePosmtc4(List<Integer> posList, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();
        // Stored under "pos3List", paired with getPrePosmtc4.
        edit.putString("pos3List",gson.toJson(posList));
        edit.apply();
    }

    public static List<Integer> getPrePosmtc4(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String poscar = sharedPreferences.getString("pos3List", "");
        Gson gson=new Gson();
        List<Integer> list = gson.fromJson(poscar, new TypeToken<ArrayList<Integer>>(){}.getType());
        return list;
    }


    /**
     * info 按标识保存错题
     */
    public static void savePrePosmtc200(List<Integer> posList, Context context,int flag){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();
        // The key is the prefix plus the flag as decimal text, for example flag 3 gives
        // "pos200List3" and flag -1 gives "pos200List-1"; reading back needs the same flag.
        edit.putString("pos200List"+flag,gson.toJson(posList));
        edit.apply();
    }

    public static List<Integer> getPrePosmtc200(Context context,int flag){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String poscar = sharedPreferences.getString("pos200List"+flag, "");
        Gson gson=new Gson();
        List<Integer> list = gson.fromJson(poscar, new TypeToken<ArrayList<Integer>>(){}.getType());
        // Unlike the other list getters, a null parse result is replaced with a new empty list, so
        // callers of this method never receive null.
        if(list==null){
            list=new ArrayList<>();
        }
        return list;
    }


    public static void saveFontSize(int texysize,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("fontSize",texysize);
        edit.apply();
    }

    public static int getFontSize(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to 3 until saveFontSize has stored a value.
        int texysize= sharedPreferences.getInt("fontSize",3);
        return texysize;
    }

    public static void saveNightMode(boolean isnight,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("nightMode",isnight);
        edit.apply();
    }

    public static boolean getNightMode(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        boolean night= sharedPreferences.getBoolean("nightMode",false);
        return night;
    }


    public static void saveToken(String token,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("token",token);
        edit.apply();
    }

    public static String getToken(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Returns "" until saveToken has run.
        String token= sharedPreferences.getString("token","");
        return token;
    }

    /**
    * info 用户信息
    */
    public static void saveUserInfo(String userStr, Context context){
        // Uses its own file "user" instead of "userdata", so keys in "userdata" never clash with
        // it; the string is stored as given, with no Gson step.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("user",userStr);
        edit.apply();
    }

    public static User getUserInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", MODE_PRIVATE);
        // The default here is null, not "", so with nothing saved JsonUtils.getJson receives null
        // and its handling decides what this method returns.
        String userStr= sharedPreferences.getString("user",null);
        User user=JsonUtils.getJson(userStr,User.class);
        return user;
    }


    public static void saveIsLocation(boolean islocation,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isLocation",islocation);
        edit.apply();
    }

    public static boolean getIsLocation(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to false until saveIsLocation has stored a value.
        return sharedPreferences.getBoolean("isLocation",false);
    }


    public static void saveUpdateCoed(int code,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("updateCode",code);
        edit.apply();
    }

    public static int getUpdateCode(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to 4 when no update code has been saved.
        return sharedPreferences.getInt("updateCode",4);
    }


    public static void saveIsLimit(boolean islocation,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Writes "isLimit", the key that getLimit reads further down.
        edit.putBoolean("isLimit",islocation);
        edit.apply();
    }

    /**
     * vip
     */
    public static void saveVip(int vip,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Stored under "newVip"; getVipLevel and the three level checks below read it.
        edit.putInt("newVip",vip);
        edit.apply();
    }

    /**
     * vip
     */
    public static int getVipLevel(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to 0, a value that passes none of getBasisVip, getHighVip or getPlatinumVip.
        return sharedPreferences.getInt("newVip",0);
    }

    public static boolean getVip(Context context){
            // Depends only on the "isVIP" flag written by saveIsmtcVip; the numeric level from
            // saveVip plays no part here.
            if (getmtcVip(context)){
                return true;
            }
    return false;
    }

    public static boolean getBasisVip(Context context){
        int level=getVipLevel(context);
        // The checks nest by level: level 1 passes this, getHighVip and getPlatinumVip; level 2
        // passes this and getHighVip; level 3 passes only this; 0 or any other value passes none.
        if(level==1||level==2||level==3){
            return true;
        }
            return false;
    }

    public static boolean getPlatinumVip(Context context){
        int level=getVipLevel(context);
        // Only level 1 passes; levels 2 and 3 return false here.
        if(level==1){
            return true;
        }
        return false;
    }

    public static boolean getHighVip(Context context){
        int level=getVipLevel(context);
        // Levels 1 and 2 pass, level 3 does not.
        if(level==1||level==2){
            return true;
        }
        return false;
    }

    public static void savemtcviptime(String time,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The time is kept as whatever string the caller passes; nothing here parses or compares
        // it.
        edit.putString("mtctime",time);
        edit.apply();
    }

    public static String getmtcviptime(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return sharedPreferences.getString("mtctime","");
    }

    public static void saveIsmtcVip(boolean time,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isVIP",time);
        edit.apply();
    }
    public static boolean getmtcVip(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to false, so getVip is false until saveIsmtcVip(true) has been called.
        return  sharedPreferences.getBoolean("isVIP",false);
    }

    /**
     * 考试科目
     */
    public static void saveKm(Context context,String km){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("km",km);
        edit.apply();
    }
    public static String getKm(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to "kmy". getPrePosyct and savePrePosyct pick a list only for "kmy" or "kms".
        return  sharedPreferences.getString("km","kmy");
    }

    //获取错题
    public static List<Integer> getPrePosyct(Context context) {
        String poscar ="";
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // With km "kmy" the string comes from posmtcyct1List and with "kms" from posmtcyct4List.
        // Any other km leaves poscar empty, and then, as when the chosen key was never saved, Gson
        // yields no list and null is returned.
        if (getKm(context).equals("kmy")){
            poscar = sharedPreferences.getString("posmtcyct1List", "");
        }else if (getKm(context).equals("kms")){
            poscar = sharedPreferences.getString("posmtcyct4List", "");
        }
        Gson gson=new Gson();
        List<Integer> list = gson.fromJson(poscar, new TypeToken<ArrayList<Integer>>(){}.getType());
        return list;
    }


    public static void savePrePosyct(List<Integer> posList,Context context,int mode){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson=new Gson();

        // While the "isFirst2" flag is true, or when mode is czts, posList is ignored and all four
        // lists are reset. This method does not clear that flag, so every call keeps resetting
        // until saveIsFrist2(false) is called.
        if (getFirst2(context)||mode==Constant.czts){
            // 重置所有错题列表为 20 个 0
            List<Integer> posList1 = new ArrayList<>();
            // Builds a list of twenty zeros, serializes it once and writes the same JSON array to
            // all four keys, including the two poscaryct keys that getPrePosyct never reads.
            for (int i = 0; i < 20; i++) {
                posList1.add(0);
            }
            String zeros = gson.toJson(posList1);
            edit.putString("posmtcyct1List", zeros);
            // Each apply pushes the puts made so far on this editor; the apply after the branch
            // runs once more on the same editor.
            edit.apply();
            edit.putString("posmtcyct4List", zeros);
            edit.apply();
            edit.putString("poscaryct1List", zeros);
            edit.apply();
            edit.putString("poscaryct4List", zeros);
            edit.apply();


        }else {
        // Outside a reset only the list for the current km is replaced. A km other than "kmy" or
        // "kms" writes nothing, and the apply below then commits no change.
        if (getKm(context).equals("kmy")){
            edit.putString("posmtcyct1List",gson.toJson(posList));
        }else if (getKm(context).equals("kms")){
            edit.putString("posmtcyct4List",gson.toJson(posList));
        }
        }
        edit.apply();
    }


    public static void saveIsSaveCity(boolean check, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The key carries a trailing 1: "isSaveCity1", the same literal getIsSaveCity reads.
        edit.putBoolean("isSaveCity1",check);
        edit.apply();
    }

    public static boolean getIsSaveCity(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isSaveCity1",false);
    }

    public static void saveIsFrist2(boolean frist, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isFirst2",frist);
        edit.apply();
    }

    public static boolean getFirst2(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to true, so on a fresh install savePrePosyct resets all four lists instead of
        // storing the given list until saveIsFrist2(false) is called.
        return sharedPreferences.getBoolean("isFirst2",true);
    }

    public static void saveCity1(String str,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The string is stored as given; getCity1 parses it with Gson as a City, so what is saved
        // here must be City JSON for the read to succeed.
        edit.putString("city1",str);
        edit.apply();
    }

    public static City getCity1(Context context){
        String str = context.getSharedPreferences("userdata", MODE_PRIVATE).getString("city1", "");
        Gson gson = new Gson();
        // Returns null when "city1" has never been written.
        City mlist = gson.fromJson(str, new TypeToken<City>() {}.getType());
        return mlist;
    }

    public static void saveLimitTimes(int durration,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("limitTimes",durration);
        edit.apply();
    }

    public static int getLimitTimes(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to 60 when no limit has been saved.
        return sharedPreferences.getInt("limitTimes",60);
    }


    public static boolean getLimit(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Reads "isLimit", written by saveIsLimit above; false until then.
        return sharedPreferences.getBoolean("isLimit",false);
    }
    public static void saveAd(boolean isAd,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isAd",isAd);
        edit.apply();
    }

    public static boolean getIsOpenAd(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to false until saveAd has stored a value.
        return sharedPreferences.getBoolean("isAd",false);
    }


    public static void saveIsJeep(boolean isJeep,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isJeep",isJeep);
        edit.apply();
    }

    public static boolean getIsJeep(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isJeep",false);
    }

    public static boolean getShowAnswerSkillsNum(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        int num = sharedPreferences.getInt("skills_num", 0);
        // True while the stored count is at most 10: the default 0 gives true, 10 gives true and
        // 11 gives false.
        return num <= 10;
    }

    public static int getShowAnswerSkillsNum1(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Returns the raw "skills_num" count that the boolean check above compares with 10.
        return sharedPreferences.getInt("skills_num", 0);
    }

    public static void saveAnswerSkillsNum(int num, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("skills_num",num);
        edit.apply();
    }

    public static boolean getShowAnswerVideoNum(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        int num = sharedPreferences.getInt("answer_video_num", 0);
        // Same rule as the skills check on its own key: 10 gives true and 11 gives false.
        return num <=10;
    }

    public static int getShowAnswerVideoNum1(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Returns the raw "answer_video_num" count behind the check above.
        return sharedPreferences.getInt("answer_video_num", 0);
    }

    public static void saveAnswerVideoNum(int num, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("answer_video_num",num);
        edit.apply();
    }

    public static boolean getShowUserAgreement(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Reads the key written by saveShowUserAgreement further down; false until that has run.
        return  sharedPreferences.getBoolean("show_user_agreement",false);
    }


    public static void saveLastVideoPageNum(Context context, int pageNum){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Chains edit, put and apply in one expression; the effect matches the two-step form used
        // elsewhere.
        sharedPreferences.edit().putInt("last_video_page_num",pageNum).apply();
    }

    public static int getLastVideoPageNum(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to page 1, while the saved position below defaults to 0.
        return sharedPreferences.getInt("last_video_page_num",1);
    }

    public static void saveLastVideoPos(Context context, int pos){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        sharedPreferences.edit().putInt("last_video_pos",pos).apply();
    }

    public static int getLastVideoPos(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return sharedPreferences.getInt("last_video_pos",0);
    }

    public static void saveOtherLogin(boolean isLogin, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isOtherLogin",isLogin);
        edit.apply();
    }

    public static boolean getOtherLogin(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Defaults to false, separate from the "Loginstate" and "get_login" flags.
        return  sharedPreferences.getBoolean("isOtherLogin",false);
    }

    public static void saveUserImg(String userImg, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userImg",userImg);
        edit.apply();
    }

    public static String getUserImg(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        return  sharedPreferences.getString("userImg","");
    }

    public static void saveLogin(boolean isLogin, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("get_login",isLogin);
        edit.apply();
    }

    public static boolean getLogin(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        // Reads "get_login", a different key from the "Loginstate" used by getLoginState; the two
        // flags are never synced here.
        return  sharedPreferences.getBoolean("get_login",false);
    }

    public static void saveProducts(String strProducts, Context context,int svipType){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The key is "products" plus the type number, for example "products2" for type 2, so each
        // type keeps its own override.
        edit.putString("products"+svipType,strProducts);
        edit.apply();
    }

    public static ProductInfo getProducts(Context context,int svipType){
        // Starts from a built-in product for svipType 1, 2 or 3; any other type starts from null.
        ProductInfo productInfo = null;
        switch (svipType){
            case 1:
                //基础版
                productInfo = new ProductInfo(6,0,"基础版","28","9.9",3,2);
                break;
            case 2:
                //高级版
                productInfo = new ProductInfo(6,0,"高级版","48","28",2,2);
                break;
            case 3:
                //铂金版
                productInfo = new ProductInfo(12,0,"铂金版","88","38",1,2);
                break;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        String s = sharedPreferences.getString("products" + svipType, "");
        // A non-empty saved string for the same type replaces the built-in product when GsonUtil
        // parses it to a non-null bean; otherwise the built-in one stays. For example, type 2 with
        // nothing saved returns the 高级版 default, and type 5 returns null unless a parseable
        // override was saved for it.
        if(!TextUtils.isEmpty(s)){
            ProductInfo bean = GsonUtil.getBean(sharedPreferences.getString("products" + svipType, ""), ProductInfo.class);
            if(bean!=null){
                productInfo  = bean;
            }
        }
        return productInfo;
    }

    public static void saveShowUserAgreement(boolean isAgree, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Writes the key that getShowUserAgreement reads.
        edit.putBoolean("show_user_agreement",isAgree);
        edit.apply();
    }

    public static void saveTitle(String title, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("title",title);
        edit.apply();
    }

    public static String getTitle(Context context){
        // Returns "" until saveTitle has run.
        return context.getSharedPreferences("userdata", MODE_PRIVATE).getString("title", "");
    }

    public static void saveLevel(int level, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("level",level);
        edit.apply();
    }

    public static int getLevel(Context context){
        // The "level" key defaults to 1 and is separate from the "newVip" level used by the VIP
        // checks.
        return context.getSharedPreferences("userdata", MODE_PRIVATE).getInt("level", 1);
    }

}
