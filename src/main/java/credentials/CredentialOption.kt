/*
 * Base for credential request options. It keeps the framework and compat bundles and the allowed
 * providers, and writes the auto-select flag and the priority into both bundles under the same
 * keys, so either bundle carries identical values.
 */
package credentials

import android.os.Bundle

abstract class CredentialOption(frameworkData: Bundle, compatData: Bundle, isAutoSelectAllowed: Boolean, allowedProviders: Set<String>, priority: Int) {
    val frameworkBundle: Bundle
    val compatBundle: Bundle
    val allowedProviders: Set<String>

    init {
        compatBundle = compatData
        this.allowedProviders = allowedProviders
        frameworkBundle = frameworkData
        // The caller's Bundle objects are written to in place.
        frameworkBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", isAutoSelectAllowed)
        compatBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", isAutoSelectAllowed)
        frameworkBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", priority)
        compatBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", priority)
    }
}
