/*
 * Holds layout resource identifiers as compile-time int constants: first three date and time
 * layouts, then the notification templates. Like all such constants, they are inlined into the
 * classes that read them.
 */
package c.p.resources;

public final class LayoutRes
{
    /**
     * The three date and time layouts are not consecutive: 2131558581, 2131558709 and 2131558716.
     */
    public static final int dialog_date = 2131558581;
    public static final int layout_date = 2131558709;
    public static final int layout_time = 2131558716;
    /**
     * From here, the fifteen notification layouts take consecutive values, 2131558749 through
     * 2131558763, in the order the fields are declared.
     */
    public static final int notification_action = 2131558749;
    public static final int notification_action_tombstone = 2131558750;
    public static final int notification_media_action = 2131558751;
    public static final int notification_media_cancel_action = 2131558752;
    public static final int notification_template_big_media = 2131558753;
    public static final int notification_template_big_media_custom = 2131558754;
    public static final int notification_template_big_media_narrow = 2131558755;
    public static final int notification_template_big_media_narrow_custom = 2131558756;
    public static final int notification_template_custom_big = 2131558757;
    public static final int notification_template_icon_group = 2131558758;
    public static final int notification_template_lines_media = 2131558759;
    public static final int notification_template_media = 2131558760;
    public static final int notification_template_media_custom = 2131558761;
    public static final int notification_template_part_chronometer = 2131558762;
    public static final int notification_template_part_time = 2131558763;
}
