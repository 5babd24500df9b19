package com.zenlatro.diandong.app.bean;

import java.io.Serializable;

/**
 * Author of a feed comment: its id, name, text and the name it replies to.
 */
public class User implements Serializable {

    private String id;
    private String name;
    private String content;
    private String refName;

    public User(String id, String name, String content, String refName) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.refName = refName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRefName() {
        return refName;
    }
}
