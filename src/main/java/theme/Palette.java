package theme;

import app.ui2.AppColors;

/**
 * The app's colors under the roles the parking and schedule screens use them for. Read from
 * AppColors, so the same rules apply: Application.instance must be set before first use.
 */
public final class Palette {

    private Palette() {
    }

    public static final int background = AppColors.backgroundColor;
    public static final int surface = AppColors.surfaceColor;
    public static final int shadow = AppColors.shadowColor;
    public static final int accent = AppColors.accentColor;
    public static final int accentText = AppColors.accentColor;
    public static final int primaryText = AppColors.titleColor;
    public static final int secondaryText = AppColors.subtitleColor;
    public static final int neutralText = AppColors.subtitleColor;
    public static final int captionText = AppColors.subtitleColor;
    public static final int muted = AppColors.hintColor;
    public static final int highlight = AppColors.highlightColor;
    public static final int linkText = AppColors.linkColor;
    public static final int iconTint = AppColors.iconColor;
}
