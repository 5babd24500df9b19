/*
 * Initializes the xUtils library with this application as its context when the app process starts.
 */
package com.zenlatro.diandong.app;

import android.app.Application;

import org.xutils.x;

public class ApplicationTest extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
