package com.dalvalia.motorcycle.utils;

/**
 * Stand-in: decodes nothing. The question bank keeps its explanation texts (DESC, SKILL_DESC,
 * JING_DESC) as plain text, so decrypt2 hands the stored text back as it is.
 */
public class NewRSAUtils {

    /**
     * Returns the stored text unchanged (null stays null).
     */
    public static String decrypt2(String text) {
        return text;
    }
}
