package com.nornetia.fo.utils;

/**
 * Renaming a constant changes its name() and valueOf() strings.
 */
public enum ScrollState {
    SCROLL_IDEL,//保持静止
    SCROLL_UP,  //往上滚动
    SCROLL_DOWN,//往下滚动
}
