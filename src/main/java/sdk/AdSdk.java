package sdk;

import app.startup.AppRuntimeState;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdk {
    /**
     * Set by the first game activity, which starts the MAX SDK.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * True once the MAX SDK has reported its initialisation.
     */
    public static boolean isInitialized() {
        return AppRuntimeState.sdkInitialized.get();
    }
}
