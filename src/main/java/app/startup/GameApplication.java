/*
 * Sets up the app process by storing the shared context, then starting activity tracking, the
 * app-open manager and the billing connection, and finally Adjust attribution in production mode.
 */
package app.startup;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.torvotia.general.ad.AppOpenManager;

import app.pay.AdjustAttributionListener;
import app.pay.GooglePayManager;
import common.AppContext;

/**
 * The app's start. The shared context comes first, since the ad helpers build their containers
 * from it.
 */
public class GameApplication extends Application {
    public static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        new AppOpenManager();
        GooglePayManager.connect(this);
        AdjustConfig config = new AdjustConfig(this, ADJUST_APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The listener goes on the config before Adjust.onCreate reads that config.
        config.setOnAttributionChangedListener(new AdjustAttributionListener());
        Adjust.onCreate(config);
    }
}
