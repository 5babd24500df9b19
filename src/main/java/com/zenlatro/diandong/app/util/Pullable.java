package com.zenlatro.diandong.app.util;

/**
 * 下拉控制接口
 */
public interface Pullable {

    /**
     * 判断是否可以下拉
     * @return true为可以下拉，false为不可以下拉
     */
    public boolean canPullDown();
}
