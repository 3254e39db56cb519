/*
 * Turns an ad configuration into a Google Mobile Ads request and hands it to a subclass for the
 * actual load. startAdLoad pairs adConfig.adUnitId with loaderConfig.adFormat in an AdInfo, builds
 * the AdRequest and passes it with the caller's callback to performAdRequest. When adConfig is
 * null the failure goes to errorHandler instead.
 */
package ads.loader;

import android.content.Context;

import config.AdConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import aderror.AdErrorFactory;
import aderror.ErrorHandler;
import adrequest.AdLoadCallback;
import adrequest.AdLoader;
import adrequest.AdRequestConfig;

/**
 * 基础广告加载抽象类
 * <p>
 * 提供统一的请求构造与错误处理，子类只需实现具体广告请求方式。
 */
public abstract class AbstractAdLoader implements AdLoader {

    /**
     * Public so subclasses can read them; loaderConfig is dereferenced on both branches of
     * startAdLoad, so it must be non-null.
     */
    public Context context;
    public AdRequestConfig loaderConfig;
    public AdConfig adConfig;
    public ErrorHandler errorHandler;

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param loaderConfig 广告加载器配置
     * @param adConfig     广告配置参数，如 adUnitId
     * @param errorHandler 错误处理器
     */
    public AbstractAdLoader(Context context, AdRequestConfig loaderConfig, AdConfig adConfig, ErrorHandler errorHandler) {
        this.context = context;
        this.loaderConfig = loaderConfig;
        this.adConfig = adConfig;
        this.errorHandler = errorHandler;
    }

    /**
     * 启动广告加载流程
     *
     * @param callback 广告加载回调
     */
    @Override
    public void startAdLoad(AdLoadCallback callback) {
        if (adConfig != null) {
            AdInfo adInfo = new AdInfo(adConfig.adUnitId, loaderConfig.adFormat);
            performAdRequest(callback, new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            // No request is built on this branch and the callback is not called; the error created
            // from loaderConfig is the only report.
            this.errorHandler.handleError(AdErrorFactory.create(loaderConfig));
        }
    }

    /**
     * 由子类实现具体广告请求逻辑
     *
     * @param callback  广告加载回调
     * @param adRequest 广告请求对象
     */
    public abstract void performAdRequest(AdLoadCallback callback, AdRequest adRequest);
}
