/*
 * Holds int constants, one per drawable name, that code reads statically; the class has no methods
 * and no instance state. The constants are declared in name order and their values strictly
 * increase down the list, but not by one at every step, so an id can't be derived from a
 * neighbour. Each is a compile-time constant, so Java copies its value into every class that reads
 * it, and a changed value reaches those classes only when they are recompiled.
 */
package com.galdenia.resources;

public final class DrawableIds {
    /**
     * The opening run, through abc_vector_test, has no gaps: its 86 names take the values
     * 2131230727 to 2131230812.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    /**
     * The number in a name is not an offset: abc_btn_check_to_on_mtrl_000 and _015 are 2131230732
     * and 2131230733, one apart, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    /**
     * Likewise, _00001 and _00012 are adjacent values, 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int abc_ic_star_black_16dp = 2131230760;

    public static final int abc_ic_star_black_36dp = 2131230761;

    public static final int abc_ic_star_black_48dp = 2131230762;

    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_ic_star_half_black_36dp = 2131230764;

    public static final int abc_ic_star_half_black_48dp = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    /**
     * Among the abc_ names, each dark and light pair sits side by side, with dark first because it
     * sorts earlier, e.g. 2131230767 and 2131230768; this comes from their placement, not from any
     * rule in the class.
     */
    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230796;

    public static final int abc_switch_track_mtrl_alpha = 2131230797;

    public static final int abc_tab_indicator_material = 2131230798;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

    public static final int abc_text_cursor_material = 2131230800;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    public static final int abc_vector_test = 2131230812;

    /**
     * The run breaks after abc_vector_test: avd_hide_password is 2131230814, two higher, so adding
     * one to 2131230812 gives no constant in this class.
     */
    public static final int avd_hide_password = 2131230814;

    public static final int avd_show_password = 2131230815;

    /**
     * btn_checkbox_checked_mtrl, at 2131230817, is two above avd_show_password at 2131230815; from
     * here to btn_radio_on_to_off_mtrl_animation, the eight values run without gaps from
     * 2131230817 to 2131230824.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230817;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230818;

    public static final int btn_checkbox_unchecked_mtrl = 2131230819;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230820;

    public static final int btn_radio_off_mtrl = 2131230821;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230822;

    public static final int btn_radio_on_mtrl = 2131230823;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230824;

    /**
     * The values jump by ten here, from 2131230824 to 2131230834; from this line through
     * design_snackbar_background, the 25 values have no gaps.
     */
    public static final int common_full_open_on_phone = 2131230834;

    /**
     * The icon and text sets each have nine names in the same suffix order, so each text value is
     * its icon counterpart plus nine here, e.g. icon_dark 2131230835 and text_dark 2131230844.
     * Within a set, dark and light are not neighbours, because the dark variants and disabled sort
     * between them.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230835;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230836;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230837;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230838;

    public static final int common_google_signin_btn_icon_disabled = 2131230839;

    public static final int common_google_signin_btn_icon_light = 2131230840;

    public static final int common_google_signin_btn_icon_light_focused = 2131230841;

    public static final int common_google_signin_btn_icon_light_normal = 2131230842;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230843;

    public static final int common_google_signin_btn_text_dark = 2131230844;

    public static final int common_google_signin_btn_text_dark_focused = 2131230845;

    public static final int common_google_signin_btn_text_dark_normal = 2131230846;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230847;

    public static final int common_google_signin_btn_text_disabled = 2131230848;

    public static final int common_google_signin_btn_text_light = 2131230849;

    public static final int common_google_signin_btn_text_light_focused = 2131230850;

    public static final int common_google_signin_btn_text_light_normal = 2131230851;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230852;

    public static final int design_bottom_navigation_item_background = 2131230853;

    public static final int design_fab_background = 2131230854;

    public static final int design_ic_visibility = 2131230855;

    public static final int design_ic_visibility_off = 2131230856;

    public static final int design_password_eye = 2131230857;

    public static final int design_snackbar_background = 2131230858;

    /**
     * After design_snackbar_background one value is skipped: 2131230858 is followed by 2131230860.
     */
    public static final int googleg_disabled_color_18 = 2131230860;

    public static final int googleg_standard_color_18 = 2131230861;

    /**
     * The ic_ constants are widely spaced, e.g. ic_arrow_back 2131230863, ic_calendar_small
     * 2131230866 and ic_download 2131230875, so neighbours in this list are not neighbours by
     * value.
     */
    public static final int ic_arrow_back = 2131230863;

    public static final int ic_calendar_small = 2131230866;

    public static final int ic_download = 2131230875;

    public static final int ic_error = 2131230876;

    /**
     * ic_error_small is two above ic_error (2131230876, 2131230878), while ic_information_small is
     * one above ic_information (2131230881, 2131230882), so no fixed offset finds a small variant.
     */
    public static final int ic_error_small = 2131230878;

    public static final int ic_information = 2131230881;

    public static final int ic_information_small = 2131230882;

    /**
     * The three mtrl_chip values are adjacent, 2131230892 to 2131230894.
     */
    public static final int ic_mtrl_chip_checked_black = 2131230892;

    public static final int ic_mtrl_chip_checked_circle = 2131230893;

    public static final int ic_mtrl_chip_close_circle = 2131230894;

    public static final int ic_no_internet_connection = 2131230896;

    public static final int ic_notification = 2131230897;

    /**
     * ic_notification_small is two above ic_notification: 2131230897 and 2131230899.
     */
    public static final int ic_notification_small = 2131230899;

    public static final int ic_success = 2131230911;

    public static final int ic_success_small = 2131230912;

    public static final int ic_upload = 2131230915;

    public static final int ic_vinners_logo = 2131230919;

    /**
     * From mtrl_snackbar_background to notify_panel_notification_icon_bg, the 15 values run
     * without gaps from 2131230925 to 2131230939.
     */
    public static final int mtrl_snackbar_background = 2131230925;

    public static final int mtrl_tabs_default_indicator = 2131230926;

    public static final int navigation_empty_icon = 2131230927;

    public static final int notification_action_background = 2131230928;

    /**
     * notification_bg and its five variants take 2131230929 to 2131230934 in name order, so
     * notification_bg_normal (2131230933) is four above notification_bg, not one.
     */
    public static final int notification_bg = 2131230929;

    public static final int notification_bg_low = 2131230930;

    public static final int notification_bg_low_normal = 2131230931;

    public static final int notification_bg_low_pressed = 2131230932;

    public static final int notification_bg_normal = 2131230933;

    public static final int notification_bg_normal_pressed = 2131230934;

    public static final int notification_icon_background = 2131230935;

    public static final int notification_template_icon_bg = 2131230936;

    public static final int notification_template_icon_low_bg = 2131230937;

    public static final int notification_tile_bg = 2131230938;

    public static final int notify_panel_notification_icon_bg = 2131230939;

    /**
     * tooltip_frame_dark and _light are adjacent, 2131230943 and 2131230944, four above the
     * previous value, 2131230939.
     */
    public static final int tooltip_frame_dark = 2131230943;

    public static final int tooltip_frame_light = 2131230944;

    /**
     * The last two constants are adjacent, 2131230947 and 2131230948, and 2131230948 is the
     * highest value in the class.
     */
    public static final int vinners_logo_complete = 2131230947;

    public static final int vinners_text_complete = 2131230948;
}
