/*
 * Orders CityListBean entries by their key, using a collator for the China locale so Chinese keys
 * follow that locale's collation rules.
 */
package com.zenlatro.diandong.app.config;

import com.zenlatro.diandong.app.bean.CityListBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按省份名称的拼音排序
 */
public class PinyinComparator implements Comparator<CityListBean> {
    private Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(CityListBean o1, CityListBean o2) {
        // Returns negative, zero or positive as the first key sorts before, equal to, or after the
        // second.
        return collator.compare(o1.getKey(), o2.getKey());
    }
}
