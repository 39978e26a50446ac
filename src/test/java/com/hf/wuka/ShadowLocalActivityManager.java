package com.hf.wuka;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric on SDK 35 cannot run LocalActivityManager.startActivity (ActivityThread.startActivityNow
 * fails in the SDK-sandbox check), which the cashier tab uses to embed its two pages. This shadow builds
 * the embedded activity through Robolectric instead and hands back its window, as the real manager does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    private final Map<String, Activity> activities = new HashMap<>();

    @Implementation
    protected Window startActivity(String id, Intent intent) throws Exception {
        Activity a = activities.get(id);
        if (a == null) {
            a = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .create().start().postCreate(null).resume().get();
            activities.put(id, a);
        }
        return a.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return activities.get(id);
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }
}
