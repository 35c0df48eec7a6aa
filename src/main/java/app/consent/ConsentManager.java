package app.consent;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Singleton around the UMP consent information. It chains the info update to loading and showing
 * the form.
 */
public class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInfo;

    /**
     * Constructor for ConsentManager.
     * Gets an instance of ConsentInformation based on the provided context.
     */
    public ConsentManager(Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Returns a singleton instance of ConsentManager.
     */
    public static ConsentManager getInstance(Context context) {
        // The first caller's context builds the instance. Contexts passed later are ignored.
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Requests consent information update and shows the consent form if required.
     */
    public void requestConsent(Activity activity, @NonNull ConsentFormCallback callback) {
        // Built from the activity alone, with no test devices or debug geography added.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();

        // A failed update reports its error and skips the form. A successful one goes on to the
        // form step.
        consentInfo.requestConsentInfoUpdate(activity, params, () -> showConsentForm(activity, callback),
            error -> callback.onFailure(error));
    }

    /**
     * Shows the consent form if required.
     */
    public final void showConsentForm(Activity activity, ConsentFormCallback callback) {
        loadAndShowForm(activity, callback);
    }

    /**
     * Loads and shows the consent form if required.
     * The callback receives the form error, if any, once the form is done.
     */
    public final void loadAndShowForm(Activity activity, @NonNull ConsentFormCallback callback) {
        // UMP calls this listener with a null error when no form was needed or it closed without
        // error. So onFailure also runs on success.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> callback.onFailure(error));
    }

    /**
     * An interface for handling the result of a consent form.
     */
    public interface ConsentFormCallback {
        /**
         * Receives null when the form step finished without error, not only on failure.
         */
        void onFailure(FormError error);
    }
}
