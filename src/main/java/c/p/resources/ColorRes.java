/*
 * Holds color resource identifiers as compile-time int constants; Java inlines such constants into
 * the classes that read them, so an edited value reaches those classes only after they are
 * recompiled.
 */
package c.p.resources;

public final class ColorRes
{
    /**
     * Entries are sorted by name and their values rise in the same order, so every identifier here
     * is distinct.
     */
    public static final int com_ycuwq_datepicker_divider = 2131099787;
    public static final int com_ycuwq_datepicker_selectedTextColor = 2131099788;
    public static final int notification_action_color_filter = 2131099970;
    public static final int notification_icon_bg_color = 2131099971;
    public static final int notification_material_background_media_default_color = 2131099972;
    public static final int primary_text_default_material_dark = 2131099981;
    public static final int ripple_material_light = 2131099987;
    public static final int secondary_text_default_material_dark = 2131099988;
    public static final int secondary_text_default_material_light = 2131099989;
}
