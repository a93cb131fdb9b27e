/*
 * Holds named int constants and nothing else: a final class whose public static final fields are
 * compile-time constants, so Java copies each value into the code that reads it, and changing one
 * here takes effect only after that code is recompiled too. The ERROR_CODE_ names and NO_ERROR sit
 * beside a run of abc_ names and two others, all kept as plain ints with no grouping, lookup or
 * validation.
 */
package app.ble;

public final class ResourceIds {

    /**
     * The ERROR_CODE_ values from 2001 to 2260 rise by one per line in declaration order, so a new
     * constant placed inside this run cannot take the next number without colliding with its
     * neighbour.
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
    /**
     * 9999 breaks the consecutive run: its value jumps by four past the 2260 entry instead of
     * following it by one.
     */
    public static final int ERROR_CODE_9999 = 2131886209;
    /**
     * NO_ERROR is not next to the error codes in value even though it is declared right after
     * them.
     */
    public static final int NO_ERROR = 2131886314;
    /**
     * The abc_ constants from here to the end again rise by one per line, apart from the jump
     * between abc_toolbar_collapse_description and search_menu_title.
     */
    public static final int abc_action_bar_home_description = 2131886481;
    public static final int abc_action_bar_up_description = 2131886482;
    public static final int abc_action_menu_overflow_description = 2131886483;
    public static final int abc_action_mode_done = 2131886484;
    public static final int abc_activity_chooser_view_see_all = 2131886485;
    public static final int abc_activitychooserview_choose_application = 2131886486;
    public static final int abc_capital_off = 2131886487;
    public static final int abc_capital_on = 2131886488;
    public static final int abc_menu_alt_shortcut_label = 2131886489;
    public static final int abc_menu_ctrl_shortcut_label = 2131886490;
    public static final int abc_menu_delete_shortcut_label = 2131886491;
    public static final int abc_menu_enter_shortcut_label = 2131886492;
    public static final int abc_menu_function_shortcut_label = 2131886493;
    public static final int abc_menu_meta_shortcut_label = 2131886494;
    public static final int abc_menu_shift_shortcut_label = 2131886495;
    public static final int abc_menu_space_shortcut_label = 2131886496;
    public static final int abc_menu_sym_shortcut_label = 2131886497;
    public static final int abc_prepend_shortcut_label = 2131886498;
    public static final int abc_search_hint = 2131886499;
    public static final int abc_searchview_description_clear = 2131886500;
    public static final int abc_searchview_description_query = 2131886501;
    public static final int abc_searchview_description_search = 2131886502;
    public static final int abc_searchview_description_submit = 2131886503;
    public static final int abc_searchview_description_voice = 2131886504;
    public static final int abc_shareactionprovider_share_with = 2131886505;
    public static final int abc_shareactionprovider_share_with_application = 2131886506;
    public static final int abc_toolbar_collapse_description = 2131886507;
    public static final int search_menu_title = 2131886666;
    public static final int status_bar_notification_info_overflow = 2131886667;

}
