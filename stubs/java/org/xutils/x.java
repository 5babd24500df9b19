/*
 * Replacement for the xUtils entry point (not served by any registry): the app only calls
 * x.Ext.init(Application), which keeps the application for later use.
 */
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;

    private x() {
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
