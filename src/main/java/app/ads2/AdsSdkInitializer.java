/*
 * Starts the AppLovin SDK with user consent set and the MAX mediation provider. The static
 * initialized flag turns true only in the SDK's completion callback, so a call made before that
 * callback arrives starts initialization again.
 */
package app.ads2;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public abstract class AdsSdkInitializer {

    public static boolean initialized;

    public static void initialize(final Context context) {
        if (initialized) return;

        AppLovinPrivacySettings.setHasUserConsent(true);

        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
                .builder("YOUR_APPLOVIN_SDK_KEY")
                .setMediationProvider("max").build();

        final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);
        appLovinSdk.initialize(initConfig, config -> initialized = true);
    }

}
