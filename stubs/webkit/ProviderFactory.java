package webkit;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Stands in for androidx.webkit's internal WebView provider factory: the two calls the code makes
 * on it.
 */
public interface ProviderFactory {
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] getSupportedFeatures();
}
