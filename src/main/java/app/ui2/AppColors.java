package app.ui2;

import android.graphics.Color;

import com.velvitor.Application;

import app.helpers.ActivityHelper;

/**
 * The colors are read once, when the class initializes. They need Application.instance to be set
 * first. If a lookup fails, it raises ExceptionInInitializerError, and every later use of the
 * class raises NoClassDefFoundError. Because the values are static final, later theme or
 * configuration changes do not update them.
 */
public abstract class AppColors extends Color {
    public static final int accentColor = ActivityHelper.getColor(Application.instance, 2131034898);
    public static final int backgroundColor = ActivityHelper.getColor(Application.instance, 2131035254);
    public static final int borderColor = ActivityHelper.getColor(Application.instance, 2131035259);
    public static final int dividerColor = ActivityHelper.getColor(Application.instance, 2131035260);
    public static final int tintColor = ActivityHelper.getColor(Application.instance, 2131034234);
    public static final int buttonColor = ActivityHelper.getColor(Application.instance, 2131034236);
    public static final int highlightColor = ActivityHelper.getColor(Application.instance, 2131034238);
    public static final int hintColor = ActivityHelper.getColor(Application.instance, 2131034239);
    public static final int iconColor = ActivityHelper.getColor(Application.instance, 2131034240);
    public static final int linkColor = ActivityHelper.getColor(Application.instance, 2131034241);
    public static final int subtitleColor = ActivityHelper.getColor(Application.instance, 2131034242);
    public static final int warningColor = ActivityHelper.getColor(Application.instance, 2131034243);
    public static final int titleColor = ActivityHelper.getColor(Application.instance, 2131034244);
    public static final int overlayColor = ActivityHelper.getColor(Application.instance, 2131034245);
    public static final int shadowColor = ActivityHelper.getColor(Application.instance, 2131034253);
    public static final int dialogColor = ActivityHelper.getColor(Application.instance, 2131034247);
    public static final int surfaceColor;
    public static final int errorColor;
    public static final int graphiteColor;
    public static final int successColor;
    public static final int disabledColor;
    public static final int darkBackgroundColor;

    static {
        // Some colors are looked up here without being stored
        ActivityHelper.getColor(Application.instance, 2131034250);
        surfaceColor = ActivityHelper.getColor(Application.instance, 2131034254);
        errorColor = ActivityHelper.getColor(Application.instance, 2131034248);
        ActivityHelper.getColor(Application.instance, 2131034251);
        graphiteColor = ActivityHelper.getColor(Application.instance, 2131034252);
        successColor = ActivityHelper.getColor(Application.instance, 2131034246);
        ActivityHelper.getColor(Application.instance, 2131034249);
        disabledColor = ActivityHelper.getColor(Application.instance, 2131034231);
        ActivityHelper.getColor(Application.instance, 2131034900);
        ActivityHelper.getColor(Application.instance, 2131034235);
        darkBackgroundColor = ActivityHelper.getColor(Application.instance, 2131034237);
    }
}
