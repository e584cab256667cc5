/*
 * Holds style resource identifiers as compile-time int constants, covering date-picker dialog
 * styles and notification text and widget styles. The values are opaque and rise with declaration
 * order.
 */
package c.p.resources;

public final class StyleRes
{
    /**
     * The two date-picker styles sit at adjacent values, 2131951840 and 2131951841.
     */
    public static final int DatePickerBottomDialog = 2131951840;
    public static final int DatePickerDialogAnim = 2131951841;
    /**
     * The ten notification text appearances run consecutively from 2131951995 to 2131952004.
     */
    public static final int TextAppearance_Compat_Notification = 2131951995;
    public static final int TextAppearance_Compat_Notification_Info = 2131951996;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131951997;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131951998;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131951999;
    public static final int TextAppearance_Compat_Notification_Media = 2131952000;
    public static final int TextAppearance_Compat_Notification_Time = 2131952001;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131952002;
    public static final int TextAppearance_Compat_Notification_Title = 2131952003;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131952004;
    public static final int Widget_Compat_NotificationActionContainer = 2131952235;
    public static final int Widget_Compat_NotificationActionText = 2131952236;
}
