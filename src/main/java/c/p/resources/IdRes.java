/*
 * Holds view identifier constants, named for dialog buttons, picker layouts and notification
 * parts, as compile-time ints that are inlined into any class that reads them. Fields are sorted
 * by name, and their values rise strictly in that order, so no two identifiers collide.
 */
package c.p.resources;

public final class IdRes
{
    public static final int action0 = 2131361946;
    public static final int action_container = 2131361956;
    public static final int action_divider = 2131361958;
    public static final int action_image = 2131361959;
    public static final int action_text = 2131361971;
    public static final int actions = 2131361972;
    public static final int async = 2131361988;
    public static final int blocking = 2131361999;
    /**
     * The two date-dialog buttons take adjacent values that differ by exactly one.
     */
    public static final int btn_dialog_date_cancel = 2131362117;
    public static final int btn_dialog_date_decide = 2131362118;
    public static final int cancel_action = 2131362131;
    public static final int chronometer = 2131362148;
    public static final int dayPicker_dialog = 2131362201;
    public static final int end_padder = 2131362247;
    public static final int forever = 2131362338;
    public static final int hourPicker_layout_time = 2131362385;
    public static final int icon = 2131362403;
    public static final int icon_group = 2131362404;
    public static final int info = 2131362509;
    public static final int italic = 2131362512;
    /**
     * line1 and line3 hold consecutive values, 2131362722 and 2131362723, even though their names
     * skip a number.
     */
    public static final int line1 = 2131362722;
    public static final int line3 = 2131362723;
    public static final int media_actions = 2131362760;
    public static final int minutePicker_layout_time = 2131362770;
    public static final int normal = 2131362805;
    /**
     * The three notification_ entries form a consecutive run, 2131362806 through 2131362808.
     */
    public static final int notification_background = 2131362806;
    public static final int notification_main_column = 2131362807;
    public static final int notification_main_column_container = 2131362808;
    public static final int right_icon = 2131362939;
    public static final int right_side = 2131362940;
    public static final int status_bar_latest_event_content = 2131363219;
    public static final int text = 2131363289;
    public static final int text2 = 2131363290;
    public static final int time = 2131363338;
    public static final int title = 2131363345;
}
