package app.startup;

import android.app.Application;

import common.AppContext;

/**
 * The app's start: the shared context comes first, since the ad helpers build their containers
 * from it.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
    }
}
