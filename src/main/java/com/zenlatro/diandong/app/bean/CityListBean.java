/*
 * Two levels share the same shape of key, num and mark, and the outer level also holds the list of
 * inner entries.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

/**
 * A province of CarConfig.getJson() with its cities; mark is the picker's selection.
 */
public class CityListBean {

    private String key;
    private String num;
    /**
     * Null when the data has no arr entry, so callers must check it before iterating.
     */
    private List<ArrBean> arr;
    private boolean mark;

    public String getKey() {
        return key;
    }

    public String getNum() {
        return num;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    /**
     * An inner entry's mark is set apart from its parent's, so selecting one does not change the
     * other.
     */
    public static class ArrBean {

        private String key;
        private String num;
        private boolean mark;

        public String getKey() {
            return key;
        }

        public String getNum() {
            return num;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }
    }
}
