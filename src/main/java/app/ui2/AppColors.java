/*
 * Resolves the app's palette into int constants the first time the class is used. Each value comes
 * from ContextCompat.getColor against Application.instance, so that instance must exist before any
 * member is touched, or class initialisation fails. Field initialisers run first in declaration
 * order, and the static block then assigns the remaining finals.
 */
package app.ui2;

import android.graphics.Color;

import com.velvitor.Application;

import androidx.core.content.ContextCompat;

/**
 * As a Color subclass it also exposes the platform's Color constants and static helpers under this
 * name; being abstract, it is never instantiated.
 */
public abstract class AppColors extends Color {
    /**
     * Resolved once against the application context when the class loads, so later configuration
     * changes such as switching night mode do not update these values.
     */
    public static final int accentColor = ContextCompat.getColor(Application.instance, 2131034898);
    public static final int backgroundColor = ContextCompat.getColor(Application.instance, 2131035254);
    public static final int borderColor = ContextCompat.getColor(Application.instance, 2131035259);
    public static final int dividerColor = ContextCompat.getColor(Application.instance, 2131035260);
    public static final int tintColor = ContextCompat.getColor(Application.instance, 2131034234);
    public static final int buttonColor = ContextCompat.getColor(Application.instance, 2131034236);
    public static final int highlightColor = ContextCompat.getColor(Application.instance, 2131034238);
    public static final int hintColor = ContextCompat.getColor(Application.instance, 2131034239);
    public static final int iconColor = ContextCompat.getColor(Application.instance, 2131034240);
    public static final int linkColor = ContextCompat.getColor(Application.instance, 2131034241);
    public static final int subtitleColor = ContextCompat.getColor(Application.instance, 2131034242);
    public static final int warningColor = ContextCompat.getColor(Application.instance, 2131034243);
    public static final int titleColor = ContextCompat.getColor(Application.instance, 2131034244);
    public static final int overlayColor = ContextCompat.getColor(Application.instance, 2131034245);
    public static final int shadowColor = ContextCompat.getColor(Application.instance, 2131034253);
    public static final int dialogColor = ContextCompat.getColor(Application.instance, 2131034247);
    /**
     * These finals have no initialiser, so each one must be assigned exactly once in the static
     * block below, or compilation fails.
     */
    public static final int surfaceColor;
    public static final int errorColor;
    public static final int graphiteColor;
    public static final int successColor;
    public static final int disabledColor;
    public static final int darkBackgroundColor;
    public static final int strokeColor;

    static {
        // Some colors are looked up here without being stored
        ContextCompat.getColor(Application.instance, 2131034250);
        surfaceColor = ContextCompat.getColor(Application.instance, 2131034254);
        errorColor = ContextCompat.getColor(Application.instance, 2131034248);
        ContextCompat.getColor(Application.instance, 2131034251);
        graphiteColor = ContextCompat.getColor(Application.instance, 2131034252);
        successColor = ContextCompat.getColor(Application.instance, 2131034246);
        ContextCompat.getColor(Application.instance, 2131034249);
        disabledColor = ContextCompat.getColor(Application.instance, 2131034231);
        strokeColor = ContextCompat.getColor(Application.instance, 2131034900);
        ContextCompat.getColor(Application.instance, 2131034235);
        darkBackgroundColor = ContextCompat.getColor(Application.instance, 2131034237);
    }
}
