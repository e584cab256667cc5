/*
 * Gives the app's view id resources names under app.pip: each field holds the int of the R.id
 * entry with the same name. PipController finds its popup views through seven of these fields:
 * draggablePanel, youtube_player and the five ytb_ fields.
 */
package app.pip;

/**
 * Final and made only of static fields, so it acts as a constant table that cannot be extended.
 */
public final class ViewIds {
    /**
     * Field names match the R.id names exactly, so an id can be found here by its resource name.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    public static final int alertTitle = R.id.alertTitle;
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int checkbox = R.id.checkbox;
    public static final int chronometer = R.id.chronometer;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int controls_root = R.id.controls_root;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int custom_action_left_button = R.id.custom_action_left_button;
    public static final int custom_action_right_button = R.id.custom_action_right_button;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    /**
     * bindViews looks this up as the drag panel; touches on it drag the popup window and, in
     * STICKY mode, snap it.
     */
    public static final int draggablePanel = R.id.draggablePanel;
    public static final int drop_shadow_bottom = R.id.drop_shadow_bottom;
    public static final int drop_shadow_top = R.id.drop_shadow_top;
    public static final int edit_query = R.id.edit_query;
    public static final int end = R.id.end;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int extra_views_container = R.id.extra_views_container;
    public static final int forever = R.id.forever;
    public static final int fullscreen_button = R.id.fullscreen_button;
    public static final int group_divider = R.id.group_divider;
    public static final int home = R.id.home;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int image = R.id.image;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int live_video_indicator = R.id.live_video_indicator;
    public static final int menu_button = R.id.menu_button;
    public static final int menu_root = R.id.menu_root;
    public static final int message = R.id.message;
    public static final int multiply = R.id.multiply;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int panel = R.id.panel;
    public static final int parentPanel = R.id.parentPanel;
    /**
     * A different field from ytb_play_pause_button, which is the one PipController binds its
     * play/pause button through.
     */
    public static final int play_pause_button = R.id.play_pause_button;
    public static final int progress = R.id.progress;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int recycler_view = R.id.recycler_view;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    /**
     * Likewise separate from ytb_seek_bar, which bindViews uses for the seekBar field.
     */
    public static final int seek_bar = R.id.seek_bar;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int shortcut = R.id.shortcut;
    public static final int spacer = R.id.spacer;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int start = R.id.start;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int tabMode = R.id.tabMode;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int uniform = R.id.uniform;
    public static final int up = R.id.up;
    public static final int video_current_time = R.id.video_current_time;
    public static final int video_duration = R.id.video_duration;
    public static final int video_title = R.id.video_title;
    public static final int wrap_content = R.id.wrap_content;
    public static final int youtube_button = R.id.youtube_button;
    /**
     * Must name a YouTubePlayerView in the popup layout, because bindViews assigns the lookup to a
     * field of that type; any other view type fails the cast at runtime.
     */
    public static final int youtube_player = R.id.youtube_player;
    /**
     * Assigned to an ImageView field and given new drawables on each play/pause toggle, so the
     * view must be an ImageView.
     */
    public static final int ytb_play_pause_button = R.id.ytb_play_pause_button;
    /**
     * Close button; a click dismisses the window, which releases the player.
     */
    public static final int ytb_pnl_close = R.id.ytb_pnl_close;
    /**
     * Expand button; its tag must start as "normal" or "max" for clicks to resize the window.
     */
    public static final int ytb_pnl_expand = R.id.ytb_pnl_expand;
    /**
     * Bound to a ProgressBar field, so the view must be a ProgressBar.
     */
    public static final int ytb_progressbar = R.id.ytb_progressbar;
    /**
     * Bound to a SeekBar field, so the view must be a SeekBar.
     */
    public static final int ytb_seek_bar = R.id.ytb_seek_bar;
}
