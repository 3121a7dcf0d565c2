package com.dalvalia.motorcycle.CitySelect.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Pinyin of city names, for sorting, the letter index and the search. The table holds the
 * characters of the cities in assets/city.json, each with its reading in a city name (重 chong,
 * 长 chang, 厦 xia); add the characters of any city added there.
 */
public class PinyinUtils {

    private static final String TABLE = "北bei 京jing 上shang 海hai 天tian 津jin 重chong 庆qing 广guang "
            + "州zhou 深shen 圳zhen 佛fo 山shan 东dong 莞guan 珠zhu 杭hang 宁ning 波bo 温wen 南nan "
            + "苏su 无wu 锡xi 成cheng 都du 绵mian 阳yang 武wu 汉han 宜yi 昌chang 长chang 沙sha 济ji "
            + "青qing 岛dao 郑zheng 洛luo 西xi 安an 厦xia 门men 福fu";

    private static final Map<Character, String> PINYIN = new HashMap<>();

    static {
        for (String entry : TABLE.split(" ")) {
            PINYIN.put(entry.charAt(0), entry.substring(1));
        }
    }

    /**
     * The lowercase pinyin of text without tones or spaces, e.g. "杭州" gives "hangzhou". Letters
     * pass through in lowercase, so pinyin text gives itself; other characters are kept as they
     * are.
     */
    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String py = PINYIN.get(c);
            sb.append(py != null ? py : String.valueOf(c).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }
}
