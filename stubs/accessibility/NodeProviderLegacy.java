/*
 * findAccessibilityNodeInfosByText is not handed on here, so it keeps the platform's null, unlike
 * androidx.core, which forwards it.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.legacy.ObjectWrapper;

/**
 * Stands in for androidx.core's platform node provider that hands each call on to the compat
 * provider (here the ObjectWrapper of kind 25).
 */
public class NodeProviderLegacy extends AccessibilityNodeProvider {
    public final ObjectWrapper compat;

    public NodeProviderLegacy(ObjectWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = compat.getDefaultSpan(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.handleResult(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat info = compat.getOptionalSpan(focus);
        return info == null ? null : info.unwrap();
    }
}
