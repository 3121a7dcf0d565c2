package com.dalvalia.motorcycle.fragment;

/**
 * 旧版错题页的一题。与收藏页的一题相同（参数 "exam"、"position"，响应宿主的 OpenEvent），绑定类为
 * ErrorDetialFragment_ViewBinding。
 */
public class ErrorDetialFragment extends CollectDetialFragment {
}
