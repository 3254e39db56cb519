/*
 * Handles the answer to a review-info request. When task.c() is false, the game's callback gets
 * false at once. Otherwise the result of task.d() goes to the review manager's b() with the
 * activity, and true is reported when that call's a() listener fires.
 */
package review;

import android.app.Activity;

import common.Logger;
import revenue.AdRevenueHolder;

/**
 * On review info, launches the review flow and then tells the game true; without it, false.
 */
public class ReviewCompleteListener implements n4.a_2 {
    public final k4.e_2 reviewManager;
    public final Activity activity;
    public final AdRevenueHolder callback;

    public ReviewCompleteListener(k4.e_2 reviewManager, Activity activity, AdRevenueHolder callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(n4.e_2 task) {
        if (!task.c()) {
            Logger.debug("GooglePlaySDK.request review info failed");
            callback.onShowResult(false);
            return;
        }
        Logger.debug("GooglePlaySDK.launch review flow");
        // The lambda ignores its argument, so the game hears true whenever this listener runs.
        reviewManager.b(activity, (f4.b_2) task.d()).a(flow -> callback.onShowResult(true));
    }
}
