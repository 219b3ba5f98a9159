/*
 * Fixed int IDs, one per string name, grouped in the nested StringIds class; the outer class only
 * acts as a namespace. All values are compile-time constants, so Java copies them into every class
 * that uses them, and a changed value only takes effect once those classes are recompiled.
 */
package com.renvovio.push;

public final class ResourceIds {

    /**
     * The values rise strictly from the first entry to the last, with gaps between some of them,
     * so no two names share an ID. A new entry must not reuse a number that is already listed.
     */
    public final static class StringIds {

        public static final int abc_action_bar_home_description = 0x7f0d000e;
        public static final int abc_action_bar_up_description = 0x7f0d000f;
        public static final int abc_action_menu_overflow_description = 0x7f0d0010;
        public static final int abc_action_mode_done = 0x7f0d0011;
        public static final int abc_activity_chooser_view_see_all = 0x7f0d0012;
        public static final int abc_activitychooserview_choose_application = 0x7f0d0013;
        public static final int abc_capital_off = 0x7f0d0014;
        public static final int abc_capital_on = 0x7f0d0015;
        public static final int abc_font_family_body_1_material = 0x7f0d0016;
        public static final int abc_font_family_body_2_material = 0x7f0d0017;
        public static final int abc_font_family_button_material = 0x7f0d0018;
        public static final int abc_font_family_caption_material = 0x7f0d0019;
        public static final int abc_font_family_display_1_material = 0x7f0d001a;
        public static final int abc_font_family_display_2_material = 0x7f0d001b;
        public static final int abc_font_family_display_3_material = 0x7f0d001c;
        public static final int abc_font_family_display_4_material = 0x7f0d001d;
        public static final int abc_font_family_headline_material = 0x7f0d001e;
        public static final int abc_font_family_menu_material = 0x7f0d001f;
        public static final int abc_font_family_subhead_material = 0x7f0d0020;
        public static final int abc_font_family_title_material = 0x7f0d0021;
        public static final int abc_search_hint = 0x7f0d0022;
        public static final int abc_searchview_description_clear = 0x7f0d0023;
        public static final int abc_searchview_description_query = 0x7f0d0024;
        public static final int abc_searchview_description_search = 0x7f0d0025;
        public static final int abc_searchview_description_submit = 0x7f0d0026;
        public static final int abc_searchview_description_voice = 0x7f0d0027;
        public static final int abc_shareactionprovider_share_with = 0x7f0d0028;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0d0029;
        public static final int abc_toolbar_collapse_description = 0x7f0d002a;
        /**
         * Names are listed in alphabetical order and their IDs rise in the same order; keeping
         * both orders makes a duplicate or misplaced value easy to spot.
         */
        public static final int app_name = 0x7f0d002f;
        public static final int appbar_scrolling_view_behavior = 0x7f0d0030;
        public static final int arrive_notification_message = 0x7f0d0031;
        public static final int bottom_sheet_behavior = 0x7f0d0040;
        public static final int character_counter_pattern = 0x7f0d0042;
        public static final int click_notification_message = 0x7f0d0046;
        public static final int commonui_dialog_title_tips = 0x7f0d0048;
        public static final int commonui_loading_tips = 0x7f0d0049;
        public static final int commonui_no_network_toast = 0x7f0d004a;
        public static final int commonui_refresh = 0x7f0d004b;
        public static final int commonui_retry = 0x7f0d004c;
        public static final int commonui_submit = 0x7f0d004d;
        public static final int dialog_button_text_cancel = 0x7f0d004e;
        public static final int dialog_button_text_confirm = 0x7f0d004f;
        public static final int dialog_button_text_next = 0x7f0d0050;
        public static final int dialog_button_text_ok = 0x7f0d0051;
        public static final int load_fail = 0x7f0d005d;
        public static final int load_more_fail = 0x7f0d005f;
        public static final int loading_tips = 0x7f0d0061;
        public static final int no_news = 0x7f0d0076;
        public static final int no_words = 0x7f0d0078;
        public static final int password_toggle_content_description = 0x7f0d0079;
        public static final int path_password_eye = 0x7f0d007a;
        public static final int path_password_eye_mask_strike_through = 0x7f0d007b;
        public static final int path_password_eye_mask_visible = 0x7f0d007c;
        public static final int path_password_strike_through = 0x7f0d007d;
        public static final int recv_passthrough_message = 0x7f0d0088;
        public static final int register_fail = 0x7f0d008a;
        public static final int register_success = 0x7f0d008b;
        public static final int search_menu_title = 0x7f0d0091;
        public static final int set_accept_time_fail = 0x7f0d0093;
        public static final int set_accept_time_success = 0x7f0d0094;
        public static final int set_account_fail = 0x7f0d0095;
        public static final int set_account_success = 0x7f0d0096;
        public static final int set_alias_fail = 0x7f0d0097;
        public static final int set_alias_success = 0x7f0d0098;
        public static final int status_bar_notification_info_overflow = 0x7f0d00a1;
        public static final int subscribe_topic_fail = 0x7f0d00a2;
        public static final int subscribe_topic_success = 0x7f0d00a3;
        public static final int unset_account_fail = 0x7f0d00ac;
        public static final int unset_account_success = 0x7f0d00ad;
        public static final int unset_alias_fail = 0x7f0d00ae;
        public static final int unset_alias_success = 0x7f0d00af;
        public static final int unsubscribe_topic_fail = 0x7f0d00b0;
        public static final int unsubscribe_topic_success = 0x7f0d00b1;
        public static final int view_refresh_recycler_click_to_load = 0x7f0d00b7;
        public static final int view_refresh_recycler_no_more_data = 0x7f0d00b8;
        public static final int zone_img_position = 0x7f0d00ba;

    }

}
