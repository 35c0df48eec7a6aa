/*
 * Shows the Play in-app review prompt over the given activity 500 ms later on the main thread. It
 * first asks for review info asynchronously, launches the flow only if that request succeeds, and
 * logs an "app_review" event; failures are printed rather than thrown.
 */
package app.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.tracking.CrashReporter;

import app.util.MainThreadPoster;

// 【源码说明】 原生留评
public abstract class ReviewHelper {
    public static void requestReview(Activity activity) {
        MainThreadPoster.postDelayed(() -> {
            try {
                ReviewManager manager = ReviewManagerFactory.create(activity.getApplicationContext());
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        try {
                            Task<Void> flow = manager.launchReviewFlow(activity, task.getResult());
                            flow.addOnCompleteListener(task1 -> {
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // 记录留评请求事件
                CrashReporter.logEvent("app_review");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }
}
