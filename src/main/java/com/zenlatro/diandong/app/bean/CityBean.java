package com.zenlatro.diandong.app.bean;

/**
 * A province id and name of CarConfig.getCity().
 */
public class CityBean {

    private String id;
    private String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
