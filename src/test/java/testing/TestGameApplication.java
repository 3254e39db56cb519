package testing;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import java.lang.reflect.Field;

import app.startup.GameApplication;

/**
 * The app as each test starts it (robolectric.properties). Robolectric makes a new Application for
 * every test but keeps the libraries' statics, where a phone would start a new process: androidx
 * .startup and ProcessLifecycleOwner start afresh here, before GameApplication registers with them.
 */
public class TestGameApplication extends GameApplication {
    @Override
    public void onCreate() {
        LifecycleOwner process = ProcessLifecycleOwner.get();
        set(AppInitializer.class, null, "sInstance", null);
        set(ProcessLifecycleOwner.class, process, "registry", new LifecycleRegistry(process));
        set(ProcessLifecycleOwner.class, process, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "pauseSent", true);
        set(ProcessLifecycleOwner.class, process, "stopSent", true);
        super.onCreate();
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
