/*
 * Tracks the resumed top activity and moves each registered AppHost along with it. On resume the
 * top reference is replaced, and each host is moved to the activity after resume: through
 * onActivityPostResumed on API 29 and newer, or through a task posted to the host's main handler
 * on older releases. On destroy, any host attached to that activity is unhooked, and its session,
 * if attached or shown, is detached back to INSTALLED.
 */
package com.pelvetix.floatingx.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.pelvetix.floatingx.app.AppHost;
import com.pelvetix.floatingx.app.AppHostAttachTask;
import com.pelvetix.floatingx.app.AppHostTrackerObserver;
import com.pelvetix.floatingx.core.internal.FxControlImpl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FxActivityTrackerCallbacks implements Application.ActivityLifecycleCallbacks {
    // region ActivityLifecycleCallbacks

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The getClass() calls act as null checks: a null argument throws NullPointerException.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        Reference top = FxActivityTracker.top;
        Activity currentTop = top != null ? (Activity) top.get() : null;
        // Top is cleared only when the destroyed activity is still the current top, so destroying
        // a background activity leaves the newer top intact.
        if (currentTop == activity) {
            FxActivityTracker.top = null;
        }
        for (AppHostTrackerObserver element : (CopyOnWriteArrayList<AppHostTrackerObserver>) FxActivityTracker.observers) {
            element.getClass();
            AppHost host = element.host;
            if (activity == host.attachedActivity) {
                // The layout listener is removed before parent is nulled, because afterwards the
                // host no longer holds the view it was registered on.
                if (host.parent != null) {
                    host.parent.removeOnLayoutChangeListener(host.parentLayoutListener);
                }
                host.attachedActivity = null;
                host.parent = null;
                host.hasLastSnapshot = false;

                FxSession session = host.session;
                if (session != null) {
                    FxControlImpl control = session.control;
                    session.pending = false;
                    FxState previous = session.state;
                    // 仅已附着或已显示的浮窗需要从销毁的 Activity 上分离
                    if (previous == FxState.ATTACHED || previous == FxState.SHOWN) {
                        control.performDetach();
                        FxState state = FxState.INSTALLED;
                        // State is set before onStateChanged so the callback sees INSTALLED as
                        // current, with the old state passed alongside; for example, SHOWN becomes
                        // INSTALLED and the callback receives (SHOWN, INSTALLED).
                        session.state = state;
                        control.onStateChanged(previous, state);
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        for (AppHostTrackerObserver element : (CopyOnWriteArrayList<AppHostTrackerObserver>) FxActivityTracker.observers) {
            element.getClass();
        }
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        activity.getClass();
        for (AppHostTrackerObserver element : (CopyOnWriteArrayList<AppHostTrackerObserver>) FxActivityTracker.observers) {
            element.getClass();
            element.host.moveTo(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Application app = FxActivityTracker.app;
        activity.getClass();
        // Held weakly so the tracker does not keep a finished activity alive; readers must handle
        // get() returning null.
        FxActivityTracker.top = new WeakReference(activity);
        for (AppHostTrackerObserver element : (CopyOnWriteArrayList<AppHostTrackerObserver>) FxActivityTracker.observers) {
            element.getClass();
            // onActivityPostResumed is only delivered from API 29 on, so older releases post the
            // attach to the main handler instead, where it runs after the resume callbacks return.
            if (Build.VERSION.SDK_INT < 29) {
                AppHost host = element.host;
                host.mainHandler.post(new AppHostAttachTask(host, activity, (byte) 18));
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }

    // endregion
}
