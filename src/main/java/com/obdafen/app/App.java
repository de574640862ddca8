package com.obdafen.app;

import android.app.Application;

/** The application: one object, reached under each name the code reads. */
public class App extends Application {
    public static App INSTANCE;
    public static App instance;
    public static App appContext;
    public static App f;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = instance = appContext = f = this;
    }
}
