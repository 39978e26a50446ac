package com.hf.wuka;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric on SDK 35 cannot run LocalActivityManager.startActivity (ActivityThread.startActivityNow
 * fails in the SDK-sandbox check), which the cashier tab uses to embed its two pages. This shadow builds
 * the embedded activity through Robolectric instead and hands back its window, as the real manager does,
 * and destroys them when the manager is told to.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<>();

    @Implementation
    protected Window startActivity(String id, Intent intent) throws Exception {
        ActivityController<? extends Activity> a = activities.get(id);
        if (a == null) {
            a = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .create().start().postCreate(null).resume();
            activities.put(id, a);
        }
        return a.get().getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return activities.containsKey(id) ? activities.get(id).get() : null;
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> a : activities.values()) {
            a.pause().stop().destroy();
        }
        activities.clear();
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }
}
