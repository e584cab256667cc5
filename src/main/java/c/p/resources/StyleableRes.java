/*
 * Pairs arrays of attribute identifiers with int index constants that name positions within them.
 * Each array lists its identifiers in ascending order, and each Name_attr constant is the position
 * of that attribute in array Name, so an index constant selects an entry of its array rather than
 * being an attribute identifier itself. DatePicker and HourAndMinutePicker hold identical arrays
 * and indices, while WheelPicker holds the same identifiers plus five more, so its indices differ.
 */
package c.p.resources;

public final class StyleableRes
{
    /**
     * Inserting or reordering an entry shifts every later position, so the fourteen index
     * constants below must be renumbered along with it.
     */
    public static final int[] DatePicker = new int[]{2130968981, 2130969023, 2130969046, 2130969047, 2130969048, 2130969289, 2130969290,
            2130969416, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969496};
    /**
     * For example, DatePicker_itemTextSize is 3, and DatePicker[3] is 2130969047.
     */
    public static final int DatePicker_halfVisibleItemCount = 0;
    public static final int DatePicker_itemHeightSpace = 1;
    public static final int DatePicker_itemTextColor = 2;
    public static final int DatePicker_itemTextSize = 3;
    public static final int DatePicker_itemWidthSpace = 4;
    public static final int DatePicker_selectedTextColor = 5;
    public static final int DatePicker_selectedTextSize = 6;
    public static final int DatePicker_textGradual = 7;
    public static final int DatePicker_wheelCurtain = 8;
    public static final int DatePicker_wheelCurtainBorder = 9;
    public static final int DatePicker_wheelCurtainBorderColor = 10;
    public static final int DatePicker_wheelCurtainColor = 11;
    public static final int DatePicker_wheelCyclic = 12;
    public static final int DatePicker_zoomInSelectedItem = 13;
    /**
     * Six consecutive identifiers, 2130968967 through 2130968972, indexed 0 to 5 in declaration
     * order.
     */
    public static final int[] FontFamily = new int[]{2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972};
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * Ten identifiers in ascending order; the five smaller values take indices 0 to 4 and the rest
     * take 5 to 9.
     */
    public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968965, 2130968973, 2130968974,
            2130968975, 2130969459};
    public static final int FontFamilyFont_android_font = 0;
    /**
     * Index constants here are not declared in index order: android_fontStyle is 2, declared after
     * android_fontWeight's 1, and picks 16844095.
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    /**
     * Holds the same fourteen identifiers as DatePicker in the same order, so each
     * HourAndMinutePicker index equals the matching DatePicker index.
     */
    public static final int[] HourAndMinutePicker = new int[]{2130968981, 2130969023, 2130969046, 2130969047, 2130969048, 2130969289,
            2130969290, 2130969416, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969496};
    public static final int HourAndMinutePicker_halfVisibleItemCount = 0;
    public static final int HourAndMinutePicker_itemHeightSpace = 1;
    public static final int HourAndMinutePicker_itemTextColor = 2;
    public static final int HourAndMinutePicker_itemTextSize = 3;
    public static final int HourAndMinutePicker_itemWidthSpace = 4;
    public static final int HourAndMinutePicker_selectedTextColor = 5;
    public static final int HourAndMinutePicker_selectedTextSize = 6;
    public static final int HourAndMinutePicker_textGradual = 7;
    public static final int HourAndMinutePicker_wheelCurtain = 8;
    public static final int HourAndMinutePicker_wheelCurtainBorder = 9;
    public static final int HourAndMinutePicker_wheelCurtainBorderColor = 10;
    public static final int HourAndMinutePicker_wheelCurtainColor = 11;
    public static final int HourAndMinutePicker_wheelCyclic = 12;
    public static final int HourAndMinutePicker_zoomInSelectedItem = 13;
    /**
     * Nineteen identifiers: the fourteen DatePicker ones plus five others, so positions shift.
     * Here itemTextSize is 8, and WheelPicker[8] is 2130969047, the same identifier that
     * DatePicker[3] holds.
     */
    public static final int[] WheelPicker = new int[]{2130968871, 2130968981, 2130969013, 2130969014, 2130969015, 2130969023, 2130969030,
            2130969046, 2130969047, 2130969048, 2130969289, 2130969290, 2130969416, 2130969477, 2130969478,
            2130969479, 2130969480, 2130969481, 2130969496};
    public static final int WheelPicker_currentItemPosition = 0;
    public static final int WheelPicker_halfVisibleItemCount = 1;
    public static final int WheelPicker_indicatorText = 2;
    public static final int WheelPicker_indicatorTextColor = 3;
    public static final int WheelPicker_indicatorTextSize = 4;
    public static final int WheelPicker_itemHeightSpace = 5;
    public static final int WheelPicker_itemMaximumWidthText = 6;
    public static final int WheelPicker_itemTextColor = 7;
    public static final int WheelPicker_itemTextSize = 8;
    public static final int WheelPicker_itemWidthSpace = 9;
    public static final int WheelPicker_selectedTextColor = 10;
    public static final int WheelPicker_selectedTextSize = 11;
    public static final int WheelPicker_textGradual = 12;
    public static final int WheelPicker_wheelCurtain = 13;
    public static final int WheelPicker_wheelCurtainBorder = 14;
    public static final int WheelPicker_wheelCurtainBorderColor = 15;
    public static final int WheelPicker_wheelCurtainColor = 16;
    public static final int WheelPicker_wheelCyclic = 17;
    public static final int WheelPicker_zoomInSelectedItem = 18;
    /**
     * Two identifiers: endYear takes index 0, holding 2130968920, and startYear takes index 1,
     * holding 2130969340.
     */
    public static final int[] YearPicker = new int[]{2130968920, 2130969340};
    public static final int YearPicker_endYear = 0;
    public static final int YearPicker_startYear = 1;
}
