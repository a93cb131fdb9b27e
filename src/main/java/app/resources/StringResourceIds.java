/*
 * Holds literal int ids for string resources as public static final constants, grouped by name:
 * numbered error codes, NO_ERROR, multi-account labels, and ids under prefixes such as abc_,
 * mtrl_, common_ and realm_browser_. The class has only constants and no methods, so callers read
 * the fields directly. Each is a compile-time constant, so Java copies its value into every class
 * that reads it, and a changed value reaches that class only when it is recompiled. Declaration
 * order follows name groups, not numeric order.
 */
package app.resources;

/**
 * Provides string resource ids.
 */
public final class StringResourceIds {

  /**
   * The 35 ERROR_CODE_ constants take the consecutive values 2131886175 through 2131886209 in
   * declaration order, from ERROR_CODE_1001 to ERROR_CODE_9999, and no other constant here falls
   * in that span.
   */
  public static final int ERROR_CODE_1001 = 2131886175;
  public static final int ERROR_CODE_1002 = 2131886176;
  public static final int ERROR_CODE_1003 = 2131886177;
  public static final int ERROR_CODE_1004 = 2131886178;

  public static final int ERROR_CODE_1101 = 2131886179;
  public static final int ERROR_CODE_1102 = 2131886180;
  public static final int ERROR_CODE_1103 = 2131886181;
  /**
   * The suffix does not map to the id: ERROR_CODE_1103 is 2131886181 and ERROR_CODE_1210 is
   * 2131886182, one apart though the suffixes differ by 107, so an id cannot be computed from a
   * code number and each code needs its own constant.
   */
  public static final int ERROR_CODE_1210 = 2131886182;
  public static final int ERROR_CODE_1212 = 2131886183;
  public static final int ERROR_CODE_1215 = 2131886184;
  public static final int ERROR_CODE_1220 = 2131886185;
  public static final int ERROR_CODE_1230 = 2131886186;
  public static final int ERROR_CODE_1240 = 2131886187;
  public static final int ERROR_CODE_1250 = 2131886188;
  public static final int ERROR_CODE_1260 = 2131886189;
  public static final int ERROR_CODE_1270 = 2131886190;
  public static final int ERROR_CODE_1280 = 2131886191;
  public static final int ERROR_CODE_1290 = 2131886192;
  public static final int ERROR_CODE_1300 = 2131886193;
  public static final int ERROR_CODE_1310 = 2131886194;

  /**
   * The 2000-series ids continue straight after ERROR_CODE_1310 at 2131886194, so ERROR_CODE_2001
   * to ERROR_CODE_2007 run 2131886195 to 2131886201.
   */
  public static final int ERROR_CODE_2001 = 2131886195;
  public static final int ERROR_CODE_2002 = 2131886196;
  public static final int ERROR_CODE_2003 = 2131886197;
  public static final int ERROR_CODE_2004 = 2131886198;
  public static final int ERROR_CODE_2005 = 2131886199;
  public static final int ERROR_CODE_2006 = 2131886200;
  public static final int ERROR_CODE_2007 = 2131886201;

  public static final int ERROR_CODE_2230 = 2131886202;
  public static final int ERROR_CODE_2240 = 2131886203;
  public static final int ERROR_CODE_2250 = 2131886204;
  public static final int ERROR_CODE_2260 = 2131886205;
  public static final int ERROR_CODE_2270 = 2131886206;
  public static final int ERROR_CODE_2280 = 2131886207;
  public static final int ERROR_CODE_2290 = 2131886208;
  /**
   * ERROR_CODE_9999 closes the error block at 2131886209, directly after ERROR_CODE_2290 at
   * 2131886208, despite the jump in its suffix.
   */
  public static final int ERROR_CODE_9999 = 2131886209;

  /**
   * NO_ERROR lies outside the error block at 2131886314, so a check for values from 2131886175 to
   * 2131886209 does not count it as an error code. All values in the class differ from one
   * another, and gaps remain between groups, such as 2131886210 to 2131886313, so a new constant
   * needs a value no existing one uses.
   */
  public static final int NO_ERROR = 2131886314;

  /**
   * The five multi-account labels run 2131886452 to 2131886456 in alphabetical order of their
   * suffixes, BUSINESS first and UNKNOWN last.
   */
  public static final int TXT_MULTI_ACCOUNT_BUSINESS = 2131886452;
  public static final int TXT_MULTI_ACCOUNT_CUSTOMER = 2131886453;
  public static final int TXT_MULTI_ACCOUNT_GUEST = 2131886454;
  public static final int TXT_MULTI_ACCOUNT_PERSONAL = 2131886455;
  public static final int TXT_MULTI_ACCOUNT_UNKNOWN = 2131886456;

  /**
   * From here on every constant name is lowercase with underscores, unlike the upper-case
   * constants above.
   */
  public static final int appbar_scrolling_view_behavior = 2131886510;

  public static final int bottom_sheet_behavior = 2131886513;

  /**
   * The five password constants take 2131886640 to 2131886644, with
   * password_toggle_content_description lowest and the four path_password_ ids following in
   * declaration order.
   */
  public static final int password_toggle_content_description =
      2131886640;
  public static final int path_password_eye = 2131886641;
  public static final int path_password_eye_mask_strike_through =
      2131886642;
  public static final int path_password_eye_mask_visible = 2131886643;
  public static final int path_password_strike_through = 2131886644;
  /**
   * From here declaration order stops following value order: the abc_ constants use each value
   * from 2131886481 to 2131886507 once, yet abc_action_menu_overflow_description (2131886483)
   * comes before abc_action_bar_home_description (2131886481), so nothing should rely on position
   * in the file.
   */
  public static final int abc_action_menu_overflow_description =
      2131886483;
  public static final int abc_action_bar_home_description = 2131886481;
  public static final int abc_action_bar_up_description = 2131886482;
  public static final int abc_shareactionprovider_share_with =
      2131886505;
  public static final int abc_shareactionprovider_share_with_application =
      2131886506;
  public static final int abc_toolbar_collapse_description =
      2131886507;
  /**
   * status_bar_notification_info_overflow is 2131886667, the highest value in the class, though
   * declared among the much lower abc_ ids.
   */
  public static final int status_bar_notification_info_overflow =
      2131886667;
  public static final int abc_searchview_description_search =
      2131886502;
  public static final int abc_search_hint = 2131886499;
  public static final int abc_searchview_description_query =
      2131886501;
  public static final int abc_searchview_description_clear =
      2131886500;
  public static final int abc_searchview_description_submit =
      2131886503;
  public static final int abc_searchview_description_voice =
      2131886504;
  public static final int abc_activitychooserview_choose_application =
      2131886486;
  public static final int abc_activity_chooser_view_see_all =
      2131886485;
  public static final int abc_capital_on = 2131886488;
  /**
   * abc_capital_off (2131886487) is one below abc_capital_on (2131886488) though declared after
   * it.
   */
  public static final int abc_capital_off = 2131886487;
  /**
   * The ten shortcut-label constants from here to abc_prepend_shortcut_label use each value from
   * 2131886489 to 2131886498 once, in an order unlike their values: alt is lowest and prepend
   * highest.
   */
  public static final int abc_menu_meta_shortcut_label = 2131886494;
  public static final int abc_menu_ctrl_shortcut_label = 2131886490;
  public static final int abc_menu_alt_shortcut_label = 2131886489;
  public static final int abc_menu_shift_shortcut_label = 2131886495;
  public static final int abc_menu_sym_shortcut_label = 2131886497;
  public static final int abc_menu_function_shortcut_label =
      2131886493;
  public static final int abc_menu_delete_shortcut_label = 2131886491;
  public static final int abc_menu_enter_shortcut_label = 2131886492;
  public static final int abc_menu_space_shortcut_label = 2131886496;
  public static final int abc_prepend_shortcut_label = 2131886498;
  public static final int abc_action_mode_done = 2131886484;
  public static final int search_menu_title = 2131886666;
  /**
   * fab_transformation_scrim_behavior and fab_transformation_sheet_behavior are adjacent at
   * 2131886557 and 2131886558, while exposed_dropdown_menu_content_description, declared later,
   * takes 2131886556 just below them.
   */
  public static final int fab_transformation_scrim_behavior =
      2131886557;
  public static final int fab_transformation_sheet_behavior =
      2131886558;
  public static final int hide_bottom_view_on_scroll_behavior =
      2131886560;
  public static final int exposed_dropdown_menu_content_description =
      2131886556;
  /**
   * material_slider_range_start is 2131886604, one above material_slider_range_end at 2131886603,
   * the reverse of their declaration order.
   */
  public static final int material_slider_range_start = 2131886604;
  public static final int material_slider_range_end = 2131886603;
  public static final int character_counter_content_description =
      2131886516;
  public static final int character_counter_overflowed_content_description =
      2131886517;
  public static final int character_counter_pattern = 2131886518;
  public static final int clear_text_end_icon_content_description =
      2131886520;
  public static final int error_icon_content_description = 2131886555;
  public static final int icon_content_description = 2131886562;
  public static final int mtrl_chip_close_icon_content_description =
      2131886606;
  public static final int item_view_role_description = 2131886567;
  /**
   * The 31 mtrl_picker_ constants, spread from here to mtrl_picker_announce_current_selection, use
   * each value from 2131886609 to 2131886639 once.
   */
  public static final int mtrl_picker_invalid_format = 2131886618;
  public static final int mtrl_picker_invalid_format_use = 2131886620;
  public static final int mtrl_picker_invalid_format_example =
      2131886619;
  public static final int mtrl_picker_range_header_selected =
      2131886626;
  public static final int mtrl_picker_range_header_only_start_selected =
      2131886625;
  public static final int mtrl_picker_range_header_only_end_selected =
      2131886624;
  public static final int mtrl_picker_range_header_title = 2131886627;
  public static final int mtrl_picker_range_header_unselected =
      2131886628;
  public static final int mtrl_picker_day_of_week_column_header =
      2131886617;
  public static final int mtrl_picker_navigate_to_year_description =
      2131886622;
  public static final int mtrl_picker_toggle_to_calendar_input_mode =
      2131886636;
  public static final int mtrl_picker_toggle_to_text_input_mode =
      2131886638;
  public static final int mtrl_picker_toggle_to_day_selection =
      2131886637;
  public static final int mtrl_picker_toggle_to_year_selection =
      2131886639;
  public static final int mtrl_picker_text_input_day_abbr = 2131886633;
  public static final int mtrl_picker_text_input_month_abbr =
      2131886634;
  public static final int mtrl_picker_text_input_year_abbr =
      2131886635;
  public static final int mtrl_picker_text_input_date_hint = 2131886630;
  public static final int mtrl_picker_text_input_date_range_start_hint =
      2131886632;
  public static final int mtrl_picker_text_input_date_range_end_hint =
      2131886631;
  public static final int mtrl_picker_date_header_selected =
      2131886614;
  public static final int mtrl_picker_date_header_unselected =
      2131886616;
  public static final int mtrl_picker_date_header_title = 2131886615;
  public static final int mtrl_picker_cancel = 2131886612;
  public static final int mtrl_picker_confirm = 2131886613;
  public static final int mtrl_picker_save = 2131886629;
  public static final int mtrl_picker_out_of_range = 2131886623;
  public static final int mtrl_picker_invalid_range = 2131886621;
  public static final int mtrl_picker_a11y_next_month = 2131886609;
  public static final int mtrl_picker_a11y_prev_month = 2131886610;
  public static final int mtrl_picker_announce_current_selection =
      2131886611;
  public static final int mtrl_badge_numberless_content_description =
      2131886605;
  public static final int mtrl_exceed_max_badge_number_suffix =
      2131886608;
  public static final int mtrl_exceed_max_badge_number_content_description =
      2131886607;
  public static final int chip_text = 2131886519;
  /**
   * The 18 common_ constants use each value from 2131886521 to 2131886538 once;
   * common_google_play_services_unknown_issue (2131886529) and
   * common_google_play_services_notification_channel_name (2131886527) come last though their
   * values sit mid-range.
   */
  public static final int common_google_play_services_enable_button =
      2131886521;
  public static final int common_google_play_services_enable_text =
      2131886522;
  public static final int common_google_play_services_enable_title =
      2131886523;
  public static final int common_google_play_services_install_button =
      2131886524;
  public static final int common_google_play_services_install_text =
      2131886525;
  public static final int common_google_play_services_install_title =
      2131886526;
  public static final int common_google_play_services_notification_ticker =
      2131886528;
  public static final int common_google_play_services_unsupported_text =
      2131886530;
  public static final int common_google_play_services_update_button =
      2131886531;
  public static final int common_google_play_services_update_text =
      2131886532;
  public static final int common_google_play_services_update_title =
      2131886533;
  public static final int common_google_play_services_updating_text =
      2131886534;
  public static final int common_google_play_services_wear_update_text =
      2131886535;
  public static final int common_open_on_phone = 2131886536;
  public static final int common_signin_button_text = 2131886537;
  public static final int common_signin_button_text_long = 2131886538;
  public static final int common_google_play_services_unknown_issue =
      2131886529;
  public static final int common_google_play_services_notification_channel_name =
      2131886527;
  /**
   * The 21 realm_browser_ constants use each value from 2131886645 to 2131886665 once; the lowest,
   * realm_browser_action_about, is declared eleventh.
   */
  public static final int realm_browser_version = 2131886664;
  public static final int realm_browser_git = 2131886659;
  public static final int realm_browser_title = 2131886663;
  public static final int realm_browser_action_filter = 2131886648;
  public static final int realm_browser_action_sort = 2131886652;
  public static final int realm_browser_action_file_information =
      2131886647;
  public static final int realm_browser_action_model_information =
      2131886649;
  public static final int realm_browser_action_delete = 2131886646;
  public static final int realm_browser_action_save = 2131886650;
  public static final int realm_browser_action_share_file = 2131886651;
  public static final int realm_browser_action_about = 2131886645;
  public static final int realm_browser_error_openinstances =
      2131886658;
  public static final int realm_browser_error_migration = 2131886657;
  public static final int realm_browser_open_error = 2131886660;
  public static final int realm_browser_open_navigation_drawer =
      2131886661;
  public static final int realm_browser_close_navigation_drawer =
      2131886653;
  public static final int realm_browser_drawer_settings_title =
      2131886655;
  public static final int realm_browser_drawer_fields_title =
      2131886654;
  public static final int realm_browser_enable_text_wrapping =
      2131886656;
  public static final int realm_browser_test_text_small = 2131886662;
  /**
   * realm_browser_wrap_text (2131886665) is followed in value by search_menu_title (2131886666)
   * and status_bar_notification_info_overflow (2131886667), both declared earlier.
   */
  public static final int realm_browser_wrap_text = 2131886665;
}
