package app.startup;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用运行时状态集中管理工具类
 * 用于存放全局静态状态变量，便于跨组件统一访问
 */
public class AppRuntimeState {

    // ================= 生命周期相关状态 =================

    /**
     * 当前处于 onResume 的 Activity 数量
     */
    public static final AtomicInteger resumedActivityCount = new AtomicInteger(0);

    /**
     * 当前已启动但未 stop 的 Activity 数量
     */
    public static int startedActivityCount = 0;

    /**
     * 当前处于前台（onResumed）的 Activity 弱引用
     */
    public static WeakReference<Activity> currentActivityRef;

    // ================= 启动状态管理 =================

    public static final AtomicBoolean sdkInitialized = new AtomicBoolean();

    // ================= 广告模块标识（长度大于 1 时加载对应模块） =================

    public static String firstModuleKey="";
    /**
     * Together with firstModuleKey, these keys map in order to the splash, banner, native,
     * interstitial, native feed, rewarded video, second banner, second interstitial and second
     * rewarded video in ActivityLifecycleTracker.
     */
    public static String secondModuleKey="YOUR_AD_UNIT_ID_1";
    public static String thirdModuleKey="";
    public static String fourthModuleKey="YOUR_AD_UNIT_ID_2";
    public static String fifthModuleKey="";
    public static String sixthModuleKey="YOUR_AD_UNIT_ID_3";
    public static String seventhModuleKey="";
    public static String eighthModuleKey="";
    public static String ninthModuleKey="";

    // ================= 工具方法 =================

    /**
     * 获取当前前台 Activity，可能为 null
     */
    public static Activity getCurrentActivity() {
        // The field is read once into a local, so a reassignment between the null check and get()
        // cannot cause a NullPointerException.
        WeakReference<Activity> ref = currentActivityRef;
        return ref != null ? ref.get() : null;
    }
}
