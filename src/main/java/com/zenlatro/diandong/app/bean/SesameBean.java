/*
 * Wraps one float, 0.0f by default, behind a getter and a setter.
 */
package com.zenlatro.diandong.app.bean;

public class SesameBean {

    float s;

    public float getS() {
        return s;
    }

    public void setS(float s) {
        this.s = s;
    }
}
