package com.obdafen.app;

import android.app.Application;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;

import data.DataModuleKt;
import kotlin.Unit;

/** The application: one object, reached under each name the code reads; starts Koin with the storage module. */
public class App extends Application {
    public static App INSTANCE;
    public static App instance;
    public static App appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = instance = appContext = this;
        // The stored theme mode (general_theme) applies from the start, not only after it is changed.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(com.bumptech.glide.UiUtils.getNightMode(this));
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(DataModuleKt.getDataModule());
            return Unit.INSTANCE;
        });
    }
}
