/*
 * Bridges calls from a game layer to ads, analytics, Google Play billing and in-app review on
 * Android. Most public entry points log the call, record an analytics event and post a task or
 * event object to AppHandler, so the work runs later on the handler. The *Async methods do their
 * work directly. Results come back through the After* methods, which mostly forward a
 * "success"/"fail" or value string to the single MaxAdPlatform through sendEvent. Static fields
 * are shared across calls: per-kind timestamps throttle repeated show requests, and timing
 * counters feed the interstitial and rewarded-video request events. Billing methods fill static
 * fields on GooglePayManager before starting a billing query.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import adplatform.AdPlatform;
import adplatform.MaxAdPlatform;
import adplatform.PlatformEvent;
import billing.SkuQueryBuilder;
import revenue.AdRevenueHolder;
import app.pay.AdjustTracker;
import app.pay.CheckOrderListener;
import app.pay.GooglePayManager;
import app.pay.SkuPurchaseLauncher;
import app.pay.SubscribeCallback;
import review.ReviewCompleteListener;
import app.startup.AppRuntimeState;
import tasks.AdRequestEvent;
import tasks.AdTasks;

import common.AdConfigStore;
import common.Analytics;
import common.AppContext;
import common.AppHandler;
import common.Logger;
import util.NetworkHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSDK {

    /**
     * Shown as a toast when isVideoLoaded finds no rewarded video ready and when AfterPlayVideo
     * reports failure.
     */
    public static final String TIPS_RV_ERROR = "Rewards are not ready, please try it later.";

    /**
     * Result codes. After* methods treat only iSuccess as success; ShowPay reports iFail when it
     * throws, and the order and subscription checks report iError when the billing connection has
     * not finished.
     */
    private static final int iSuccess = 0;
    private static final int iFail = 1;
    private static final int iError = 2;

    /**
     * Receiver for most After* results; AfterPay instead posts a PlatformEvent to the handler.
     */
    private static final AdPlatform platform = new MaxAdPlatform();

    /**
     * Cleared on the first accepted interstitial or video request, so firstTime and firstTime2 are
     * computed once per process.
     */
    private static boolean isFirstUp = true;
    private static boolean isFirstUp2 = true;
    /**
     * Times are whole seconds since the epoch. nextTime holds the previous request's time, with 0
     * meaning none yet, and interTime the gap between the last two requests. The *2 fields do the
     * same for rewarded video.
     */
    private static int firstTime = 0;
    private static int nextTime = 0;
    private static int interTime = 0;
    private static int firstTime2 = 0;
    private static int nextTime2 = 0;
    private static int interTime2 = 0;
    /**
     * Minimum gap in milliseconds between two show calls of the same kind; a closer call is
     * dropped.
     */
    private static int frequentlyTime = 100;
    /**
     * isTooFrequently uses index 0 for banners, 1 for interstitials and 2 for videos.
     */
    private static long[] beforeTimes = new long[]{0,0,0,0,0,0,0,0,0,0};

    public static void LogEvent(String name){
        Logger.info("LogEvent: "+name);
        // Type 0 tells this ToastEvent apart from the other codes used in this class: 1 toast, 2
        // banner id, 3 config version, 4 interstitial.
        AppHandler.post(new ToastEvent(name,0));
    }

    public static void SetConfigVersion(String name){
        Logger.info("SetConfigVersion: "+name);
        // Type 3 routes the name to config-version handling; SetConfigVersionAsync writes it
        // directly.
        AppHandler.post(new ToastEvent(name,3));
    }
    public static void LogEvent(String name,int type){
        Logger.info("LogEvent: "+name+",type="+type);
        AppHandler.post(new AdTimingEvent(name, type));
    }

    public static void LogEvent(String event, String valuesJsonStr,int type){
        Logger.info("LogEvent:name="+event+",param="+valuesJsonStr+",type="+type);
        // The JSON string is passed on unparsed; LogEventAsync(String, String, int) is what parses
        // it into a Bundle.
        AppHandler.post(new AdBundleEvent(event, valuesJsonStr,type));
    }
    public static void LogEvent(String event, String key, String value,int type){
        Logger.info("LogEvent:name="+event+",key="+key+"value="+value+",type="+type);
        AppHandler.post(new AdRequestEvent(event, key, value,type));
    }


    /*****************Platform methods start*****************/
    public static boolean GetConnectNet(){
        Logger.info("GetConnectNet");
        // Passes false, so this overload only reads the state and never triggers a network
        // refresh.
        boolean back = GetConnectNet(false);
        Logger.info("GetConnectNet,back="+back);
        return back;
    }
    //根據deeplink的url獲取到的值返回
    public static String GetOpenAppointLevel() {
        Logger.info("GetOpenAppointLevel");
        String back = "";
        Logger.debug("DeepLinkSDK.getUrl");

        String url = "";
        // Any failure yields an empty string, including a null current activity, where getIntent
        // throws.
        try {
            //获取启动该App的Activity
            Activity act = AppRuntimeState.getCurrentActivity();
            Intent intent = act.getIntent();
            //获取传入的数据
            if (intent.getData() != null) {
                //返回url中包含的参数
                Uri uri = intent.getData();
                url = uri.toString();
                // Uri.getQueryParameter throws for a non-hierarchical URI such as "mailto:x". That
                // exception lands in the catch, so such a link returns "" even though getData was
                // set.
                Logger.debug("DeepLinkSDK.url=" + url +
                        "\nschemes=" + uri.getScheme() +
                        "\nhost=" + uri.getHost() +
                        "\nport=" + uri.getPort() +
                        "\npath" + uri.getPath() +
                        "\npath1=" + uri.getEncodedPath() +
                        "\nqueryString=" + uri.getQuery() +
                        "\nsystemInfo=" + uri.getQueryParameter("pack"));

            }
        } catch (Exception e) {
            Logger.debug("DeepLinkSDK.error，e=" + e);
            url = "";
        }

        // Returns the whole URI string, not any single parameter; parsing is left to the caller.
        back = url;
        AdLogUtil.log("GetOpenAppointLevel,back=", back);
        return back;
    }
    public static String GetPhoneLanguage() {
        Logger.info("GetPhoneLanguage");
        String back = "";
        Context context = AppContext.context;
        // Only the language part of the primary locale is returned, e.g. "en" for en_US.
        Locale locale = context.getResources().getConfiguration().locale;
        back = locale.getLanguage();
        AdLogUtil.log( "GetPhoneLanguage,back=",  back);
        return back;
    }
    public static void PhoneShake(int para){
        Logger.info("PhoneShake: "+para);
        // The vibrator is looked up once and cached in the shared static Logger.vibrator. para is
        // passed to Vibrator.vibrate as a duration in milliseconds.
        AppHandler.post(() -> {
            int time = para;
            Context context = AppContext.context;
            if (Logger.vibrator == null) {
                Logger.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Devices without vibration hardware skip the call silently.
            if (Logger.vibrator.hasVibrator()) {
                Logger.vibrator.vibrate(time);
            }
        });
    }
    public static String GetOnlineValue(String key) {
        AdLogUtil.log("GetOnlineValue: ",key);
        // Reads through the shared config store's reader; the key is passed as given.
        return AdConfigStore.EventTrackerInstance.reader.read(key);
    }
    public static void FetchConfig(){
        Logger.info("FetchConfig");
        // Calls AfterFetchConfig at once, so the platform gets "success" synchronously inside this
        // call.
        AfterFetchConfig();
    }
    public static void AfterFetchConfig(){
        Logger.info("AfterFetchConfig");
        platform.sendEvent("AfterFetchConfig", "success");
    }

    public static boolean GetConnectNet(boolean isReconnectNet) {
        Logger.info("GetConnectNet,"+isReconnectNet);
        boolean back = NetworkHelper.isConnected();
        // Refreshes only when asked and offline. The returned value is still the state before the
        // refresh, so a reconnect shows up only on a later call.
        if(isReconnectNet && !back){
            NetworkHelper.refresh();
        }
        Logger.info("GetConnectNet,back="+back);
        return back;
    }
    /*****************Platform methods end*****************/

    /*****************AD methods start*****************/

    public static void showSplash() {
        Logger.info("showSplash");
        // Splash requests are not throttled by isTooFrequently.
        Analytics.logEvent("adSplashRequest", Bundle.EMPTY);
        AppHandler.post(AdTasks.SPLASH);
    }
    /**
     * Stores the current time even when it rejects a call, so a steady burst keeps being dropped.
     * Example: calls at t=1000 and t=1060 ms give 60 < 100, and the second is dropped with the
     * stamp moved to 1060. The first call of a kind sees beforeTime 0 and passes. Names other than
     * the three listed are never throttled. Both banner overloads share slot 0, and ShowVideo and
     * ShowVideoUntilTimeout share slot 2.
     */
    private static boolean isTooFrequently(String name){
        long nowTime = System.currentTimeMillis();
        long beforeTime = 0;
        if(name.equals("ShowBanner")){
            beforeTime = beforeTimes[0];
            beforeTimes[0] = nowTime;
        }
        else if(name.equals("ShowInterstitial")){
            beforeTime = beforeTimes[1];
            beforeTimes[1] = nowTime;
        }
        else if(name.equals("ShowVideo")){
            beforeTime = beforeTimes[2];
            beforeTimes[2] = nowTime;
        }
        long time = nowTime-beforeTime;
        Logger.info("nowTime="+nowTime+",beforeTime="+beforeTime+",time="+time);
        if(time < frequentlyTime){
            AdLogUtil.log(name," is too frequently");
            return true;
        }
        return false;
    }
    /***********************Banner start*************************/
    public static void ShowBanner(String adsId){
        AdLogUtil.log("ShowBanner ",adsId);
        boolean isTooFrequently = isTooFrequently("ShowBanner");
        if(isTooFrequently){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("medSource","Max");
        Analytics.logEvent("adBannerRequest", bundle);
        // Unlike the no-argument overload, this posts the ad id as a type-2 ToastEvent instead of
        // the SHOW_BANNER task.
        AppHandler.post(new ToastEvent(adsId,2));
    }
    public static void ShowBanner(){
        Logger.info("ShowBanner");
        boolean isTooFrequently = isTooFrequently("ShowBanner");
        if(isTooFrequently){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("medSource","Max");
        Analytics.logEvent("adBannerRequest", bundle);
        AppHandler.post(AdTasks.SHOW_BANNER);
    }

    public static void CloseBanner(){
        Logger.info("CloseBanner");
        AppHandler.post(AdTasks.CLOSE_BANNER);
    }
    /***********************Banner end*************************/

    /***********************Inter start*************************/
    public static void ShowInterstitial(String name){
        // A null action means no gameSpot entry in the analytics bundle.
        ShowInterstitial(name,null);
    }
    public static void ShowInterstitial(String name,String action){
        Logger.info("ShowInterstitial: "+(TextUtils.isEmpty(name) ? "normal" : name)+",gameSpot="+action);
        boolean isTooFrequently = isTooFrequently("ShowInterstitial");
        if(isTooFrequently){
            return;
        }
        int curTime = (int) (System.currentTimeMillis() / 1000);
        if(isFirstUp){
            isFirstUp = false;
            // Computed only on the first accepted request, from the current second minus
            // AdjustTracker.eventCount.
            firstTime = curTime - AdjustTracker.eventCount;
            Logger.info("Interstitial firstTime="+firstTime);
        }
        // The first request reports intertime 0. Example: requests at 1000 s and 1045 s make the
        // second report intertime 45.
        if(nextTime == 0){
            interTime = 0;
        }
        else {
            interTime = curTime - nextTime;
        }
        nextTime = curTime;
        Logger.info("Interstitial interTime="+interTime);
        Bundle bundle = new Bundle();
        bundle.putString("intertime",""+interTime);
        bundle.putString("firsttime",""+firstTime);
        bundle.putString("medSource","Max");
        if(action != null) {
            // Logger.putBundleValue stores the action under the "gameSpot" key.
            Logger.putBundleValue(action,bundle,"gameSpot");
        }
        Analytics.logEvent("adInterRequest", bundle);
        // Null or empty names become "normal" only after the analytics event, which carries no
        // name.
        if(TextUtils.isEmpty(name)){
            name = "normal";
        }

        ToastEvent showInter = new ToastEvent(name,4);
        // The show is posted with a 200 ms delay rather than run at once.
        AppHandler.handler.postDelayed(showInter, 200);
    }
    public static void ShowInterstitial(String name,boolean hasPara,String para){
        Logger.info("ShowInterstitial: para="+hasPara);
        // the frequency check is done by ShowInterstitial(name) below
        if(hasPara && para.contains("CD:")){
            String cd = para.split(":")[1];
            Logger.info("cd="+cd);
            AdConfigTracker.cooldown = Integer.parseInt(cd);
        }
        ShowInterstitial(name);
    }

    public static void AfterPlayInterstitial(boolean success){
        Logger.info("AfterPlayInterstitial： "+success);
        // Success and failure both reach the platform, just with different strings.
        if(success){
            platform.sendEvent("AfterPlayInterstitial", "success");
        }
        else {
            platform.sendEvent("AfterPlayInterstitial", "fail");
        }
    }
    /***********************Inter end*************************/

    /***********************Video start*************************/
    public static void ShowVideo(){
        ShowVideo(null);
    }
    public static void ShowVideo(String action){
        AdLogUtil.log("ShowVideo,gameSpot=",action);
        boolean isTooFrequently = isTooFrequently("ShowVideo");
        if(isTooFrequently){
            return;
        }
        // Same timing logic as ShowInterstitial, but with its own counters, so interstitial and
        // video gaps are tracked independently.
        int curTime = (int) (System.currentTimeMillis() / 1000);
        if(isFirstUp2){
            isFirstUp2 = false;
            firstTime2 = curTime - AdjustTracker.eventCount;
            Logger.info("ShowVideo firstTime="+firstTime2);
        }
        if(nextTime2 == 0){
            interTime2 = 0;
        }
        else {
            interTime2 = curTime - nextTime2;
        }
        nextTime2 = curTime;
        Logger.info("ShowVideo interTime="+interTime2);
        Bundle bundle = new Bundle();
        bundle.putString("intertime",""+interTime2);
        bundle.putString("firsttime",""+firstTime2);
        bundle.putString("medSource","Max");
        if(action != null) {
            Logger.putBundleValue(action,bundle,"gameSpot");
        }
        Analytics.logEvent("adRVRequest", bundle);
        // Unlike interstitials, the video task is posted without delay.
        AppHandler.post(AdTasks.SHOW_VIDEO);
    }
    /**
     * Shares the video throttle slot with ShowVideo but records no timing fields and no gameSpot.
     */
    public static void ShowVideoUntilTimeout(){
        boolean isTooFrequently = isTooFrequently("ShowVideo");
        if(isTooFrequently){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("medSource","Max");
        Analytics.logEvent("adRVRequest", bundle);
        AppHandler.post(AdTasks.SHOW_VIDEO_UNTIL_TIMEOUT);
    }

    public static boolean isVideoLoaded(){
        // Readiness comes from InterstitialAdLoader. When it is not ready, the user sees the tip
        // toast and a load starts if there is an activity. The result stays false until a later
        // call finds the ad loaded.
        boolean back = InterstitialAdLoader.isReady();
        Logger.info("isVideoLoaded: "+back);
        if(!back){
            showToast(TIPS_RV_ERROR);
            Activity currentActivity = AppRuntimeState.getCurrentActivity();
            if (currentActivity != null) {
                InterstitialAdLoader.load(currentActivity);
            }
        }
        return back;
    }
    public static void AfterPlayVideo(boolean success){
        Logger.info("AfterPlayVideo");
        if(success){
            platform.sendEvent("AfterPlayVideo", "success");
        }
        else{
            // Only failure shows a toast, before the platform is told.
            showToast(TIPS_RV_ERROR);
            platform.sendEvent("AfterPlayVideo", "fail");
        }
    }
    /***********************Video end*************************/

    /***********************toast start*************************/
    public static void showToast(String message){
        Logger.info("showToast,msg="+message);
        // Type 1 routes the message to toast display; showToastAsync is the direct version.
        AppHandler.post(new ToastEvent(message, 1));
    }
    /***********************toast end*************************/
    /***********************Iap start*************************/
    public static void getPayPrice(String productId,String type){
        Logger.info("getPayPrice");
        // The price arrives asynchronously through PRICE_CALLBACK; AftergetPayPrice is the place
        // that forwards a price to the platform.
        GooglePayManager.queryPrice(productId, type, AdRevenueHolder.PRICE_CALLBACK);
    }
    /**
     * id holds one character or less for a lookup key in iap.json. Longer ids are used directly as
     * an inapp product ID. orderId is the order id passed back through the callback.
     */
    public static void ShowPay(String id,String orderId){
        Logger.info("showPay,goodsId=" + id + ",OrderId="+orderId);
        try {
            // Set first so the catch block and the later purchase callbacks can report with this
            // order id.
            GooglePayManager.orderId = orderId;
            GooglePayManager.adCallback = AdRevenueHolder.PAY_CALLBACK;

            JSONArray skuArr = new JSONArray();
            String productId = null;
            // Short ids are looked up in the "google" array of the iap.json asset. When several
            // entries match, the last one wins.
            if (id.length() <= 1) {
                String str = Logger.readAsset(AppRuntimeState.getCurrentActivity(), "iap.json");
                Logger.info("GooglePaySDK.allPayStr = " + str);
                JSONObject jsonObject = new JSONObject(str);
                skuArr = jsonObject.getJSONArray("google");
                JSONObject resultObj = new JSONObject();
                for (int i = 0; i < skuArr.length(); i++) {
                    JSONObject skuObj = skuArr.getJSONObject(i);
                    // Compared with equals against a String, so an entry whose id is a JSON
                    // number, e.g. 2, never matches "2". No match leaves resultObj empty, and
                    // getString then throws into the catch, which reports iFail.
                    if (skuObj.get("id").equals(id)) {
                        resultObj = skuObj;
                    }
                }
                GooglePayManager.payType = resultObj.getString("type");
                productId = resultObj.getString("ProductID");
            } else {
                // Direct product ids are always bought as one-time "inapp" products; subscriptions
                // are reachable only through the iap.json lookup.
                productId = id;
                GooglePayManager.payType = "inapp";
            }

            Logger.info("GooglePaySDK.pay start,type="+ GooglePayManager.payType+",ProductId="+productId);
            List<String> skuList = new ArrayList<String>();
            skuList.add(productId);
            String type = "inapp";
            // Picks the query type and the four outcome event names to match the purchase kind,
            // then logs the request event for that kind.
            if (GooglePayManager.payType.equals("subs")) {
                type = "subs";
                GooglePayManager.failedEvent = "iapSubsFailed";
                GooglePayManager.errorEvent = "iapSubsFailed";
                GooglePayManager.cancelEvent = "iapSubsCancel";
                GooglePayManager.paySuccessEvent = "iapSubsSuccess";
                Analytics.logEvent("iapSubsRequest", Bundle.EMPTY);
            }
            else {
                GooglePayManager.failedEvent = "iapInAppFailed";
                GooglePayManager.errorEvent = "iapInAppFailed";
                GooglePayManager.cancelEvent = "iapInAppCancel";
                GooglePayManager.paySuccessEvent = "iapInAppSuccess";
                Analytics.logEvent("iapInAppRequest", Bundle.EMPTY);
            }
            Logger.info("GooglePaySDK.Get product id");
            SkuQueryBuilder query = new SkuQueryBuilder();
            query.skuType = type;
            query.skuList = new ArrayList<>(skuList);
            // The query holds just this one product; SkuPurchaseLauncher is given the order id for
            // the purchase step.
            GooglePayManager.billingClient.c(
                    query,
                    new SkuPurchaseLauncher(orderId)
            );
        } catch (Exception e) {
            Logger.debug("GooglePaySDK.pay error,e=" + e);
            GooglePayManager.logError("unknown error");
            // adCallback was set at the start of the try, so it is normally present; the stored
            // order id is reported with iFail.
            if (GooglePayManager.adCallback != null) {
                GooglePayManager.logError( "error");
                GooglePayManager.adCallback.report(iFail, GooglePayManager.orderId);
            }
        }

    }
    public static void AfterPay(int code,String id){
        Logger.info("AfterPay,code="+code+",OrderId="+id);
        if(code == iSuccess){
            // Any code other than iSuccess counts as failure. The result is posted to the handler
            // as a PlatformEvent carrying the order id.
            AppHandler.post(new PlatformEvent("AfterPay", "success", id, 0));
        }
        else{
            AppHandler.post(new PlatformEvent("AfterPay", "fail", id, 0));
        }
    }
    public static void AftergetPayPrice(int code,String price){
        Logger.info("AftergetPayPrice,code="+code+",price="+price);
        if(code == iSuccess){
            platform.sendEvent("AftergetPayPrice", price);
        }
        else{
            // A failed price query reaches the platform as an empty price string.
            platform.sendEvent("AftergetPayPrice", "");
        }
    }
    public static void checkPayOrder(){
        Logger.info("checkPayOrder");

        Logger.info("GooglePaySDK.checkPayOrder,isConnectionEnd=" + GooglePayManager.connectionEnd);
        // Points the shared callback at the order check and clears any pending listener before
        // querying.
        GooglePayManager.adCallback = AdRevenueHolder.CHECK_PAY_CALLBACK;
        GooglePayManager.pendingListener = null;
        // Queries inapp purchases only once connectionEnd is set. Before that, CHECK_PAY_CALLBACK
        // is told iError with "Too advance".
        if (GooglePayManager.connectionEnd) {
            GooglePayManager.billingClient.b("inapp", new CheckOrderListener());
        } else {
            GooglePayManager.adCallback.report(iError,"Too advance");
        }
    }
    public static void AfterCheckPayOrder(int code,String id){
        Logger.info("AfterCheckPayOrder,code="+code+",orderId="+id);
        if (code == iSuccess) {
            platform.sendEvent("AfterCheckPayOrder",id);
        } else {
            // On failure the platform receives an empty id.
            platform.sendEvent("AfterCheckPayOrder","");
        }
    }
    public static void checkSubscribeState() {
        Logger.info("checkSubscribeState");
        // Kept in a local so the same callback is given to SubscribeCallback and used for the
        // early error report.
        AdRevenueHolder tempCallback = AdRevenueHolder.SUBSCRIBE_CALLBACK;
        Logger.info("GooglePaySDK.checkSubsState,isConnectionEnd=" + GooglePayManager.connectionEnd);
        GooglePayManager.adCallback = tempCallback;
        GooglePayManager.pendingListener = null;
        // Same shape as checkPayOrder, but it queries "subs" purchases.
        if (GooglePayManager.connectionEnd) {
            GooglePayManager.billingClient.b("subs", new SubscribeCallback(tempCallback));
        } else {
            tempCallback.report(iError,"Too advance");
        }
    }
    public static void AfterCheckSubscribeState(int code,String id){
        Logger.info("AfterCheckSubscribeState,code="+code+",msg="+id);
        // Only the outcome reaches the platform; the message in id is logged and not forwarded.
        if(code == iSuccess){
            platform.sendEvent("AfterCheckSubscribeState","success");
        }
        else{
            platform.sendEvent("AfterCheckSubscribeState","fail");
        }
    }
    /***********************Iap end*************************/
    /***********************Native start*************************/
    public static void ShowNative(){
        Logger.info("ShowNative");
        AppHandler.post(AdTasks.SHOW_NATIVE);
    }
    public static void ShowFeedNative(String position,String type,String folder){
        Logger.info("ShowFeedNative,position="+position+",type="+type+",folder="+folder);
        // Type 1 marks this PlatformEvent as a feed-native request carrying position, type and
        // folder; AfterPay uses type 0.
        AppHandler.post(new PlatformEvent(position,type,folder, 1));
    }
    /***********************Native end*************************/
    /***********************Evaluate start*************************/
    public static void showGooglePlayAssess(){
        Logger.info("showGooglePlayAssess");
        AppHandler.post(AdTasks.GOOGLE_PLAY_ASSESS);
    }
    public static void AfterGooglePlayAssess(boolean isSuccess){
        Logger.info("AfterGooglePlayAssess");
        if (isSuccess) {
            platform.sendEvent("AfterGooglePlayAssess", "success");
        }
        else {
            platform.sendEvent("AfterGooglePlayAssess", "fail");
        }
    }
    /***********************Evaluate end*************************/

    /***********************msg queue start*************************/
    public static void ShowBannerAsync(String name) {
        // Direct counterpart of the posted banner requests.
        BannerAdHelper.show(name);
    }
    public static void ShowFeedNativeAsync(String position,String type,String folder) {
        // The last argument is "1" here, while the interstitial fallback below passes "0".
        FeedNativeTracker.show(position, type, folder, "1");
    }
    public static void ShowInterstitialAsync(String action){
        // Three checks run in order before showing: the config interval (canShow), a current
        // activity, and a cached ad. Each failure logs adInterShowFailed with its reason and calls
        // InterstitialManager.afterPlay.
        AdRevenueHolder callback = AdRevenueHolder.INTERSTITIAL_CALLBACK;
        final InterstitialAdHolder adHolder = InterstitialManager.interstitialAd;

        if (!AdConfigTracker.canShow(action)) {
            Logger.info("InterstitialAdHelper.can not show,ad failed");

            Bundle bundle = new Bundle();
            bundle.putString("medSource","Max");
            bundle.putString("failureReason","interval");
            Analytics.logEvent("adInterShowFailed",bundle);
            InterstitialManager.afterPlay(action);
            // The interval and no-activity failures report false to the callback. The noCache path
            // does not; it falls back to a feed native ad instead.
            callback.onShowResult(false);
            return;
        }

        Activity activity = AppRuntimeState.getCurrentActivity();
        if (activity == null) {
            Logger.info("InterstitialAdHelper.currentActivity is null,ad failed");
            Bundle bundle = new Bundle();
            bundle.putString("medSource","Max");
            bundle.putString("failureReason","currentActivity is null");
            Analytics.logEvent("adInterShowFailed",bundle);
            InterstitialManager.afterPlay(action);
            callback.onShowResult(false);
            return;
        }
        if (!InterstitialManager.isAdReady()) {
            Logger.info("InterstitialAdHelper.ad is not load,ad failed");
            Bundle bundle = new Bundle();
            bundle.putString("medSource","Max");
            bundle.putString("failureReason","noCache");
            Analytics.logEvent("adInterShowFailed",bundle);
            // Starts a load so a later request can find a cached ad.
            InterstitialManager.load(activity);
            InterstitialManager.afterPlay(action);
            Analytics.logEvent("adFeedRequest", Bundle.EMPTY);
            // Shows a center feed native ad in place of the missing interstitial.
            FeedNativeTracker.show("center", "0","","0");
            return;
        }

        Logger.info("InterstitialAdHelper.show");
        // Carries the activity, action and result callback for the show about to start.
        InterstitialShowCallback showCallback = new InterstitialShowCallback(activity, action, callback);
        // The holder is checked again directly. If it is not ready here, the only effect is a log
        // line, and the callback is not called.
        if (!adHolder.isAdReady()) {
            Logger.info("InterstitialAd.is not loaded");
        } else {
            Logger.info("InterstitialAd.start show");
            // The ad's listener and the holder's listener are set before showAd, so callbacks
            // raised while showing reach showCallback.
            adHolder.ad.setListener(new InterstitialAdListener(adHolder));
            adHolder.listener = showCallback;
            adHolder.ad.showAd();
        }
    }
    public static void ShowVideoAsync(){
        InterstitialAdLoader.show(AdRevenueHolder.VIDEO_CALLBACK);
    }
    public static void ShowVideoUntilTimeoutAsync(){
        // Passes 5 as the timeout argument and reports through VIDEO_TIMEOUT_CALLBACK.
        InterstitialAdLoader.showWithTimeout(AdRevenueHolder.VIDEO_TIMEOUT_CALLBACK, 5);
    }
    public static void LogEventAsync(String log){
        Analytics.logEvent(log, Bundle.EMPTY);
    }
    /**
     * Each top-level JSON key becomes a Bundle string entry. Invalid JSON is caught and logged,
     * and then no event is posted.
     */
    public static void LogEventAsync(String event, String valuesJsonStr, int type){
        try {
            Bundle param = new Bundle();
            JSONObject jsonObject = new JSONObject(valuesJsonStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                param.putString(key,jsonObject.getString(key));
            }
            // This AdBundleEvent constructor takes type first and a ready Bundle, unlike the
            // raw-string constructor used by LogEvent.
            AppHandler.post(new AdBundleEvent(type, event, param));
        }
        catch (Exception e){
            Logger.info("LogEvent error,e="+e);
        }
    }
    public static void LogEventAsync(String name,String key,String value,int type){
        // Builds a single-entry Bundle from key and value before posting.
        Bundle param = BundleUtil.createBundle(key, value);
        AppHandler.post(new AdBundleEvent(type,name, param));
    }
    public static void LogEventAsync(String name,int type){
        AppHandler.post(new AdTimingEvent(type,name));
    }
    public static void SetConfigVersionAsync(String name){
        // Writes name under the "configVersion" key through the app-context FirebaseAnalytics
        // instance.
        FirebaseAnalytics.getInstance(AppContext.context).a.zzN(null, "configVersion", name,false);
    }

    public static void showToastAsync(String message){
        // Uses the current activity as the toast context; the message shows with LENGTH_LONG.
        Toast toast = Toast.makeText(AppRuntimeState.getCurrentActivity(),message,Toast.LENGTH_LONG);
        toast.show();
    }
    public static void showGooglePlayAssessAsync() {
        AdRevenueHolder callback = AdRevenueHolder.ASSESS_CALLBACK;
        Logger.debug("GooglePlaySDK.Show GooglePlay Assess");
        Activity activity = AppRuntimeState.getCurrentActivity();
        // With no current activity nothing happens, and ASSESS_CALLBACK is never called.
        if (activity != null) {
            Context context = activity.getApplicationContext();
            // Falls back to the activity itself when it has no application context.
            if (context == null) {
                context = activity;
            }
            k4.e_2 reviewManager = new k4.e_2(new k4.h_2(context));
            k4.h_2 reviewService = reviewManager.a;
            i4.f_2 playLogger = k4.h_2.c;
            playLogger.d("requestInAppReview (%s)", reviewService.b);
            n4.e_2 requestTask;
            // When the review service has no connection, the request task fails at once. Otherwise
            // a task source is handed to the service and its task awaited.
            if (reviewService.a == null) {
                playLogger.b("Play Store app is either not installed or not the official version");
                requestTask = n4.g_2.b(new f4.a_2(-1, 1));
            } else {
                n4.m_2 taskSource = new n4.m_2();
                reviewService.a.b(new f4.l_2(reviewService, taskSource, taskSource), taskSource);
                requestTask = taskSource.a;
            }
            // ReviewCompleteListener gets the manager, activity and callback to continue the flow
            // once the request task completes.
            requestTask.a(new ReviewCompleteListener(reviewManager, activity,callback));
        }
    }

    /***********************msg queue end*************************/

    /*****************AD methods end*****************/
}
