/*
 * Holds dimension resource identifiers as compile-time int constants, grouped under wheel-picker,
 * compat-button and notification names. Java inlines such constants into the classes that read
 * them, so an edited value reaches those classes only once they are recompiled. The values are
 * opaque identifiers, and nothing here computes a size.
 */
package c.p.resources;

public final class DimenRes
{
    /**
     * WheelIndicatorSize holds the lowest value, and the other wheel entries continue upward from
     * it, partly in the block at the end of the class.
     */
    public static final int WheelIndicatorSize = 2131165184;
    public static final int WheelItemSpace = 2131165186;
    public static final int WheelMargins = 2131165189;
    public static final int compat_button_inset_horizontal_material = 2131165303;
    public static final int compat_button_inset_vertical_material = 2131165304;
    public static final int compat_button_padding_horizontal_material = 2131165305;
    public static final int compat_button_padding_vertical_material = 2131165306;
    public static final int compat_control_corner_material = 2131165307;
    /**
     * The notification entries run consecutively, except that notification_subtext_size and
     * notification_top_pad differ by two.
     */
    public static final int notification_action_icon_size = 2131165578;
    public static final int notification_action_text_size = 2131165579;
    public static final int notification_big_circle_margin = 2131165580;
    public static final int notification_content_margin_start = 2131165581;
    public static final int notification_large_icon_height = 2131165582;
    public static final int notification_large_icon_width = 2131165583;
    public static final int notification_main_column_padding_top = 2131165584;
    public static final int notification_media_narrow_margin = 2131165585;
    public static final int notification_right_icon_size = 2131165586;
    public static final int notification_right_side_padding_top = 2131165587;
    public static final int notification_small_icon_background_padding = 2131165588;
    public static final int notification_small_icon_size_as_large = 2131165589;
    public static final int notification_subtext_size = 2131165590;
    public static final int notification_top_pad = 2131165592;
    public static final int notification_top_pad_large_text = 2131165593;
    /**
     * These four are declared last, yet their values interleave with the earlier wheel entries:
     * for example, WheelItemHeightSpace falls between WheelIndicatorSize and WheelItemSpace, so
     * declaration order says nothing about value order.
     */
    public static final int WheelItemHeightSpace = 2131165185;
    public static final int WheelItemTextSize = 2131165187;
    public static final int WheelItemWidthSpace = 2131165188;
    public static final int WheelSelectedItemTextSize = 2131165190;
}
