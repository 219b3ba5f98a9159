/*
 * Holds int resource ids for colors and layouts, which code in this package uses instead of a
 * generated R class. `Skeleton` reads `ColorIds.shimmer_color` for its default tint and
 * `LayoutIds.layout_shimmer` for the shimmer wrapper. Each value is passed to framework lookups
 * such as `ContextCompat.getColor` and `LayoutInflater.inflate`, so it has to match the id the
 * built resource table assigns to that name, or a different resource is loaded.
 */
package com.drarano;

public final class Resources {

    /**
     * Color resource ids for `ContextCompat.getColor`. All of them are compile-time constants, so
     * callers inline the numbers rather than reading this class at run time.
     */
    public static final class ColorIds {

        public static final int abc_background_cache_hint_selector_material_dark=0x7f050001;

        public static final int abc_background_cache_hint_selector_material_light=0x7f050002;

        public static final int abc_btn_colored_borderless_text_material=0x7f050003;

        public static final int abc_btn_colored_text_material=0x7f050004;

        public static final int abc_color_highlight_material=0x7f050005;

        public static final int abc_hint_foreground_material_dark=0x7f050006;

        public static final int abc_hint_foreground_material_light=0x7f050007;

        public static final int abc_input_method_navigation_guard=0x7f050008;

        public static final int abc_primary_text_disable_only_material_dark=0x7f050009;

        public static final int abc_primary_text_disable_only_material_light=0x7f05000a;

        public static final int abc_primary_text_material_dark=0x7f05000b;

        public static final int abc_primary_text_material_light=0x7f05000c;

        public static final int abc_search_url_text=0x7f05000d;

        public static final int abc_search_url_text_normal=0x7f05000e;

        public static final int abc_search_url_text_pressed=0x7f05000f;

        public static final int abc_search_url_text_selected=0x7f050010;

        public static final int abc_secondary_text_material_dark=0x7f050011;

        public static final int abc_secondary_text_material_light=0x7f050012;

        public static final int abc_tint_btn_checkable=0x7f050013;

        public static final int abc_tint_default=0x7f050014;

        public static final int abc_tint_edittext=0x7f050015;

        public static final int abc_tint_seek_thumb=0x7f050016;

        public static final int abc_tint_spinner=0x7f050017;

        public static final int abc_tint_switch_track=0x7f050018;

        public static final int accent_material_dark=0x7f050019;

        public static final int accent_material_light=0x7f05001a;

        public static final int background_floating_material_dark=0x7f05001b;

        public static final int background_floating_material_light=0x7f05001c;

        public static final int background_material_dark=0x7f05001d;

        public static final int background_material_light=0x7f05001e;

        public static final int bright_foreground_disabled_material_dark=0x7f050023;

        public static final int bright_foreground_disabled_material_light=0x7f050024;

        public static final int bright_foreground_inverse_material_dark=0x7f050025;

        public static final int bright_foreground_inverse_material_light=0x7f050026;

        public static final int bright_foreground_material_dark=0x7f050027;

        public static final int bright_foreground_material_light=0x7f050028;

        public static final int button_material_dark=0x7f050029;

        public static final int button_material_light=0x7f05002a;

        public static final int dark_transparent=0x7f05004a;

        public static final int dim_foreground_disabled_material_dark=0x7f050057;

        public static final int dim_foreground_disabled_material_light=0x7f050058;

        public static final int dim_foreground_material_dark=0x7f050059;

        public static final int dim_foreground_material_light=0x7f05005a;

        public static final int error_color_material=0x7f05005c;

        public static final int foreground_material_dark=0x7f05005d;

        public static final int foreground_material_light=0x7f05005e;

        public static final int highlighted_text_material_dark=0x7f050062;

        public static final int highlighted_text_material_light=0x7f050063;

        public static final int light_transparent=0x7f050065;

        public static final int material_blue_grey_800=0x7f050069;

        public static final int material_blue_grey_900=0x7f05006a;

        public static final int material_blue_grey_950=0x7f05006b;

        public static final int material_deep_teal_200=0x7f05006c;

        public static final int material_deep_teal_500=0x7f05006d;

        public static final int material_grey_100=0x7f05006e;

        public static final int material_grey_300=0x7f05006f;

        public static final int material_grey_50=0x7f050070;

        public static final int material_grey_600=0x7f050071;

        public static final int material_grey_800=0x7f050072;

        public static final int material_grey_850=0x7f050073;

        public static final int material_grey_900=0x7f050074;

        public static final int notification_action_color_filter=0x7f050077;

        public static final int notification_icon_bg_color=0x7f050078;

        public static final int notification_material_background_media_default_color=0x7f050079;

        public static final int primary_dark_material_dark=0x7f05007a;

        public static final int primary_dark_material_light=0x7f05007b;

        public static final int primary_material_dark=0x7f05007c;

        public static final int primary_material_light=0x7f05007d;

        public static final int primary_text_default_material_dark=0x7f05007e;

        public static final int primary_text_default_material_light=0x7f05007f;

        public static final int primary_text_disabled_material_dark=0x7f050080;

        public static final int primary_text_disabled_material_light=0x7f050081;

        public static final int ripple_material_dark=0x7f050085;

        public static final int ripple_material_light=0x7f050086;

        public static final int secondary_text_default_material_dark=0x7f05008d;

        public static final int secondary_text_default_material_light=0x7f05008e;

        public static final int secondary_text_disabled_material_dark=0x7f05008f;

        public static final int secondary_text_disabled_material_light=0x7f050090;

        /**
         * The default shimmer tint. `Skeleton.Builder`'s constructor resolves it to a color int
         * before any setter runs. A later `setColor` call replaces that value.
         */
        public static final int shimmer_color=0x7f050099;

        public static final int switch_thumb_disabled_material_dark=0x7f05009a;

        public static final int switch_thumb_disabled_material_light=0x7f05009b;

        public static final int switch_thumb_material_dark=0x7f05009c;

        public static final int switch_thumb_material_light=0x7f05009d;

        public static final int switch_thumb_normal_material_dark=0x7f05009e;

        public static final int switch_thumb_normal_material_light=0x7f05009f;

        public static final int tooltip_background_dark=0x7f0500a4;

        public static final int tooltip_background_light=0x7f0500a5;
    }

    /**
     * Layout resource ids for `LayoutInflater.inflate`. These are constants inlined by callers,
     * like those in `ColorIds`.
     */
    public static final class LayoutIds {

        public static final int abc_action_bar_title_item=0x7f0a0000;

        public static final int abc_action_bar_up_container=0x7f0a0001;

        public static final int abc_action_menu_item_layout=0x7f0a0002;

        public static final int abc_action_menu_layout=0x7f0a0003;

        public static final int abc_action_mode_bar=0x7f0a0004;

        public static final int abc_action_mode_close_item_material=0x7f0a0005;

        public static final int abc_activity_chooser_view=0x7f0a0006;

        public static final int abc_activity_chooser_view_list_item=0x7f0a0007;

        public static final int abc_alert_dialog_button_bar_material=0x7f0a0008;

        public static final int abc_alert_dialog_material=0x7f0a0009;

        public static final int abc_alert_dialog_title_material=0x7f0a000a;

        public static final int abc_dialog_title_material=0x7f0a000b;

        public static final int abc_expanded_menu_layout=0x7f0a000c;

        public static final int abc_list_menu_item_checkbox=0x7f0a000d;

        public static final int abc_list_menu_item_icon=0x7f0a000e;

        public static final int abc_list_menu_item_layout=0x7f0a000f;

        public static final int abc_list_menu_item_radio=0x7f0a0010;

        public static final int abc_popup_menu_header_item_layout=0x7f0a0011;

        public static final int abc_popup_menu_item_layout=0x7f0a0012;

        public static final int abc_screen_content_include=0x7f0a0013;

        public static final int abc_screen_simple=0x7f0a0014;

        public static final int abc_screen_simple_overlay_action_mode=0x7f0a0015;

        public static final int abc_screen_toolbar=0x7f0a0016;

        public static final int abc_search_dropdown_item_icons_2line=0x7f0a0017;

        public static final int abc_search_view=0x7f0a0018;

        public static final int abc_select_dialog_material=0x7f0a0019;

        public static final int layout_default_item_skeleton=0x7f0a008b;

        /**
         * Inflated by `Skeleton.createShimmerLayout` and cast straight to `ShimmerLayout`. Its
         * root element must therefore be a `ShimmerLayout`, or that cast throws
         * `ClassCastException`.
         */
        public static final int layout_shimmer=0x7f0a0092;

        public static final int notification_action=0x7f0a009a;

        public static final int notification_action_tombstone=0x7f0a009b;

        public static final int notification_media_action=0x7f0a009c;

        public static final int notification_media_cancel_action=0x7f0a009d;

        public static final int notification_template_big_media=0x7f0a009e;

        public static final int notification_template_big_media_custom=0x7f0a009f;

        public static final int notification_template_big_media_narrow=0x7f0a00a0;

        public static final int notification_template_big_media_narrow_custom=0x7f0a00a1;

        public static final int notification_template_custom_big=0x7f0a00a2;

        public static final int notification_template_icon_group=0x7f0a00a3;

        public static final int notification_template_lines_media=0x7f0a00a4;

        public static final int notification_template_media=0x7f0a00a5;

        public static final int notification_template_media_custom=0x7f0a00a6;

        public static final int notification_template_part_chronometer=0x7f0a00a7;

        public static final int notification_template_part_time=0x7f0a00a8;

        public static final int select_dialog_item_material=0x7f0a00af;

        public static final int select_dialog_multichoice_material=0x7f0a00b0;

        public static final int select_dialog_singlechoice_material=0x7f0a00b1;

        public static final int support_simple_spinner_dropdown_item=0x7f0a00b3;
    }
}
