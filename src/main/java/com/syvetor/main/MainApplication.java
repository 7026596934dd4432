package com.syvetor.main;

import android.app.Application;

/** The app's process entry: hands the Application to the start-up code. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
