/*
 * Plain pair of Strings whose fields are set only by the constructor; since both are Strings, Java
 * serialization of an instance needs nothing else to be Serializable.
 */
package com.zenlatro.diandong.app.bean;

import java.io.Serializable;

/**
 * One label/value row of the configuration table.
 */
public class Parameter implements Serializable {

    private String title;
    private String parmeter;

    public Parameter(String title, String parmeter) {
        this.title = title;
        this.parmeter = parmeter;
    }

    public String getTitle() {
        return title;
    }

    public String getParmeter() {
        return parmeter;
    }
}
