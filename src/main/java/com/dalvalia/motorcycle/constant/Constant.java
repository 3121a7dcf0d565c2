package com.dalvalia.motorcycle.constant;

/**
 * Modes for SpUtils.savePrePosyct: czts (重置) resets every saved list, mrts (默认) saves the list
 * that is passed in.
 */
public class Constant {

    public static final int czts = 0;

    public static final int mrts = 1;
}
