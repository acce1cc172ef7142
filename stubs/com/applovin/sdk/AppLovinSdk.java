// Stand-in for the AppLovin SDK entry point: only what the ad layer calls. No ad network is reached.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    private static AppLovinSdk instance = null;

    private String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null)
            instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /** The listener is called on the main thread, as the SDK does. */
    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        // Init always succeeds on the next main-Looper turn, with no server round trip such as the
        // SDK's initialization makes.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", "SDK initialized, mediation provider: " + getInstance(context).mediationProvider);
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
