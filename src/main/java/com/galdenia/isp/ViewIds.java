/*
 * Holds 823 int identifiers as static final fields. The fields appear in character-code order of
 * their names and their values climb by one from 2131296256 to 2131297078, so a field's position
 * in the list fixes its value. Most fields get their value in the declaration, which makes them
 * compile-time constants that the compiler copies into any class that reads them. The other 24 are
 * blank finals, and the static block at the end assigns them once, during class initialization,
 * with the values that fill the gaps in the sequence. All fields are final, so nothing can
 * reassign them after initialization, and callers need no call order beyond reading the fields by
 * name.
 */
package com.galdenia.isp;

/**
 * View identifiers of the app's layouts.
 */
public final class ViewIds
{
    /**
     * The sequence starts here at 2131296256. Names that begin with an upper-case letter sort
     * ahead of all lower-case ones, so the six key-modifier names from ALT to SYM take the six
     * lowest values, 2131296256 to 2131296261.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    /**
     * SplitLine_hor1 and Ticket_no still come before absentLable because 'S' and 'T' have lower
     * character codes than any lower-case letter. Only the first character decides here, so the
     * mixed case later in each name has no effect on its position or value.
     */
    public static final int SplitLine_hor1 = 2131296262;
    public static final int Ticket_no = 2131296263;
    /**
     * The lower-case run starts here at 2131296264, eight above ALT, because exactly eight names
     * sort ahead of it.
     */
    public static final int absentLable = 2131296264;
    public static final int absentPromoter = 2131296265;
    public static final int absent_count_layout = 2131296266;
    /**
     * Named as text, "accessibility_action" sorts before "accessibility_custom" because 'a' is
     * below 'c', so this field takes 2131296267, just ahead of the 32 custom-action fields.
     */
    public static final int accessibility_action_clickable_span = 2131296267;
    /**
     * The 32 custom-action names are ordered as text, not as numbers: after _0 and _1 come _10 to
     * _19, then _2, then _20 to _29, then _3, _30, _31 and finally _4 to _9. A value therefore
     * cannot be computed as 2131296268 plus the suffix. For suffix 2 that sum gives 2131296270,
     * which is the value of _10, while _2 actually holds 2131296280.
     */
    public static final int accessibility_custom_action_0 = 2131296268;
    public static final int accessibility_custom_action_1 = 2131296269;
    public static final int accessibility_custom_action_10 = 2131296270;
    public static final int accessibility_custom_action_11 = 2131296271;
    public static final int accessibility_custom_action_12 = 2131296272;
    public static final int accessibility_custom_action_13 = 2131296273;
    public static final int accessibility_custom_action_14 = 2131296274;
    public static final int accessibility_custom_action_15 = 2131296275;
    public static final int accessibility_custom_action_16 = 2131296276;
    public static final int accessibility_custom_action_17 = 2131296277;
    public static final int accessibility_custom_action_18 = 2131296278;
    public static final int accessibility_custom_action_19 = 2131296279;
    /**
     * Twelve places after _0, because _1 and the ten names _10 to _19 sort between them:
     * 2131296268 + 12 = 2131296280.
     */
    public static final int accessibility_custom_action_2 = 2131296280;
    public static final int accessibility_custom_action_20 = 2131296281;
    public static final int accessibility_custom_action_21 = 2131296282;
    public static final int accessibility_custom_action_22 = 2131296283;
    public static final int accessibility_custom_action_23 = 2131296284;
    public static final int accessibility_custom_action_24 = 2131296285;
    public static final int accessibility_custom_action_25 = 2131296286;
    public static final int accessibility_custom_action_26 = 2131296287;
    public static final int accessibility_custom_action_27 = 2131296288;
    public static final int accessibility_custom_action_28 = 2131296289;
    public static final int accessibility_custom_action_29 = 2131296290;
    /**
     * _3 holds 2131296291, eleven above _2, because _2 sits at 2131296280 and _20 to _29 take
     * 2131296281 to 2131296290.
     */
    public static final int accessibility_custom_action_3 = 2131296291;
    public static final int accessibility_custom_action_30 = 2131296292;
    public static final int accessibility_custom_action_31 = 2131296293;
    /**
     * _30 and _31 sit between _3 and _4 with 2131296292 and 2131296293. From _4 on the suffixes
     * are single digits with nothing sorting between them, so _4 to _9 run from 2131296294 to
     * 2131296299 in numeric order.
     */
    public static final int accessibility_custom_action_4 = 2131296294;
    public static final int accessibility_custom_action_5 = 2131296295;
    public static final int accessibility_custom_action_6 = 2131296296;
    public static final int accessibility_custom_action_7 = 2131296297;
    public static final int accessibility_custom_action_8 = 2131296298;
    public static final int accessibility_custom_action_9 = 2131296299;
    /**
     * '0' has a lower character code than '_', so action0 sorts ahead of every action_ name. It
     * gets 2131296300, the value right after the last custom-action field.
     */
    public static final int action0 = 2131296300;
    public static final int action_bar = 2131296301;
    public static final int action_bar_activity_content = 2131296302;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296305;
    public static final int action_bar_subtitle = 2131296306;
    public static final int action_bar_title = 2131296307;
    public static final int action_container = 2131296308;
    public static final int action_context_bar = 2131296309;
    public static final int action_divider = 2131296310;
    public static final int action_image = 2131296311;
    public static final int action_menu_divider = 2131296312;
    public static final int action_menu_presenter = 2131296313;
    public static final int action_mode_bar = 2131296314;
    public static final int action_mode_bar_stub = 2131296315;
    public static final int action_mode_close_button = 2131296316;
    public static final int action_text = 2131296317;
    /**
     * actions follows action_text rather than action0 because '_' sorts before 's'. It is the last
     * name with the prefix "action", and the value after it goes to activity_chooser_view_content.
     */
    public static final int actions = 2131296318;
    public static final int activity_chooser_view_content = 2131296319;
    /**
     * add precedes addGiftBtn because a name that is a prefix of another sorts first. The same
     * rule puts image before image_layout_0 and sale before saleAndTargetLayout.
     */
    public static final int add = 2131296320;
    public static final int addGiftBtn = 2131296321;
    public static final int addGiftLayout = 2131296322;
    public static final int addGiftMainLayout = 2131296323;
    public static final int addGiftsLabel = 2131296324;
    public static final int add_gift_fab = 2131296325;
    public static final int adjust_height = 2131296326;
    public static final int adjust_width = 2131296327;
    public static final int alertTitle = 2131296328;
    public static final int all = 2131296329;
    public static final int all_ticket__data_list = 2131296330;
    public static final int always = 2131296331;
    public static final int android_gridview_custom_layout = 2131296332;
    public static final int app_bar = 2131296333;
    public static final int app_version_textview = 2131296334;
    public static final int appbar = 2131296335;
    public static final int async = 2131296336;
    public static final int attendanceLayout = 2131296337;
    public static final int attendance_camera_submit_controls = 2131296338;
    public static final int attendance_checkin_map = 2131296339;
    public static final int attendance_no_data_found_layout = 2131296340;
    public static final int attendance_overview_absent = 2131296341;
    public static final int attendance_overview_absent_text = 2131296342;
    public static final int attendance_overview_holidays = 2131296343;
    public static final int attendance_overview_leave = 2131296344;
    public static final int attendance_overview_meeting = 2131296345;
    public static final int attendance_overview_off = 2131296346;
    public static final int attendance_overview_present = 2131296347;
    public static final int attendance_overview_present_text = 2131296348;
    public static final int attendance_overview_total = 2131296349;
    public static final int attendance_overview_training = 2131296350;
    public static final int attendance_recycler_view = 2131296351;
    public static final int attendance_save_button = 2131296352;
    public static final int attendance_tablayout = 2131296353;
    public static final int attendance_view_date_from_textview = 2131296354;
    public static final int attendance_view_date_to_textview = 2131296355;
    public static final int attendance_view_get_attendance_button = 2131296356;
    public static final int attendance_viewpager = 2131296357;
    public static final int auto = 2131296358;
    public static final int availableGiftCountTV = 2131296359;
    public static final int availableGiftTV = 2131296360;
    public static final int barrier = 2131296361;
    public static final int beginning = 2131296362;
    public static final int blocking = 2131296363;
    public static final int bottom = 2131296364;
    public static final int buttonPanel = 2131296365;
    public static final int cancelDialogBtn = 2131296366;
    public static final int cancel_action = 2131296367;
    public static final int captured_image = 2131296368;
    public static final int catalogue_options_layout = 2131296369;
    public static final int catalogue_root_layout = 2131296370;
    public static final int catalogue_row = 2131296371;
    public static final int catalogue_row_description = 2131296372;
    public static final int catalogue_row_download_action = 2131296373;
    public static final int catalogue_row_download_status = 2131296374;
    public static final int catalogue_row_image = 2131296375;
    public static final int catalogue_row_progress_bar = 2131296376;
    public static final int catalogue_row_title = 2131296377;
    public static final int catalogue_row_view_action = 2131296378;
    public static final int category = 2131296379;
    public static final int category_text = 2131296380;
    public static final int center = 2131296381;
    public static final int center_dummy_layout = 2131296382;
    public static final int center_horizontal = 2131296383;
    public static final int center_vertical = 2131296384;
    public static final int chains = 2131296385;
    public static final int change_password_change_button = 2131296386;
    public static final int change_password_confirm_new_password = 2131296387;
    public static final int change_password_new_password = 2131296388;
    public static final int change_password_old_password = 2131296389;
    public static final int checkInProgressBar = 2131296390;
    public static final int checkbox = 2131296391;
    public static final int checked = 2131296392;
    public static final int checkin_already_marked_layout = 2131296393;
    public static final int checkin_error_layout = 2131296394;
    public static final int checkin_main_content_layout = 2131296395;
    public static final int checkin_present_in_pending_layout = 2131296396;
    public static final int checkin_progress_layout = 2131296397;
    public static final int chronometer = 2131296398;
    public static final int clear_all = 2131296399;
    public static final int clip_horizontal = 2131296400;
    public static final int clip_vertical = 2131296401;
    public static final int code = 2131296402;
    /**
     * code and codemsg take the neighbouring values 2131296402 and 2131296403. The shorter name
     * comes first because it is a prefix of the longer one.
     */
    public static final int codemsg = 2131296403;
    public static final int collapseActionView = 2131296404;
    public static final int competition_brand = 2131296405;
    public static final int competition_category = 2131296406;
    public static final int competition_sub_category = 2131296407;
    public static final int competition_submit = 2131296408;
    public static final int confirm = 2131296409;
    public static final int container = 2131296410;
    public static final int content = 2131296411;
    public static final int contentPanel = 2131296412;
    public static final int content_loading_anim = 2131296413;
    public static final int coordinator = 2131296414;
    public static final int counter = 2131296415;
    public static final int counter_city = 2131296416;
    public static final int counter_city_title = 2131296417;
    public static final int counter_name = 2131296418;
    public static final int counter_name_title = 2131296419;
    public static final int current_task = 2131296420;
    public static final int custom = 2131296421;
    public static final int customPanel = 2131296422;
    public static final int dark = 2131296423;
    public static final int dashboard_attendance_offline_textview = 2131296424;
    public static final int dashboard_attendance_sync_button = 2131296425;
    public static final int dashboard_filters = 2131296426;
    public static final int dashboard_offline_card = 2131296427;
    public static final int dashboard_sale_offline_textview = 2131296428;
    public static final int dashboard_stock_offline_textview = 2131296429;
    /**
     * dataBinding sorts before date because their fourth characters are 'a' and 'e'. The capital B
     * later in the name plays no part in the order.
     */
    public static final int dataBinding = 2131296430;
    public static final int date = 2131296431;
    public static final int date_from_textview = 2131296432;
    public static final int date_text = 2131296433;
    public static final int date_to_textview = 2131296434;
    public static final int decor_content_parent = 2131296435;
    public static final int default_activity_button = 2131296436;
    public static final int delete_notification = 2131296437;
    public static final int design_bottom_sheet = 2131296438;
    public static final int design_menu_item_action_area = 2131296439;
    public static final int design_menu_item_action_area_stub = 2131296440;
    public static final int design_menu_item_text = 2131296441;
    public static final int design_navigation_view = 2131296442;
    public static final int dialog_button = 2131296443;
    public static final int dimensions = 2131296444;
    public static final int direct = 2131296445;
    public static final int disableHome = 2131296446;
    public static final int display_category = 2131296447;
    public static final int display_product_list = 2131296448;
    public static final int display_save_button = 2131296449;
    public static final int display_sorpci_selected_store_name = 2131296450;
    public static final int display_sub_category = 2131296451;
    public static final int distributeBtn = 2131296452;
    public static final int distributeGiftMainLayout = 2131296453;
    public static final int distributedGift = 2131296454;
    public static final int distributedGiftTV = 2131296455;
    public static final int documents_catalogues = 2131296456;
    public static final int documents_deal_of_the_day = 2131296457;
    public static final int documents_schemes = 2131296458;
    public static final int documents_user_manuals = 2131296459;
    public static final int dummy_line = 2131296460;
    public static final int edit_query = 2131296461;
    public static final int end = 2131296462;
    public static final int end_date = 2131296463;
    public static final int end_padder = 2131296464;
    public static final int enterAlways = 2131296465;
    public static final int enterAlwaysCollapsed = 2131296466;
    /**
     * The camel-case enter names come before every enter_ name, because after the shared prefix
     * "enter" the characters 'P' and 'S' have lower codes than '_'. enterProductQty is the last of
     * them with an inline value, and the two fields after it are blank finals.
     */
    public static final int enterProductQty = 2131296467;
    /**
     * Blank final that the static block sets to 2131296468, one above enterProductQty. It is not a
     * constant variable, so an expression such as case ViewIds.enterStockDate: does not compile,
     * and any read of it from another class first initializes ViewIds.
     */
    public static final int enterStockDate;
    /**
     * Assigned 2131296469 in the static block. The declaration must stay without an initializer
     * while that assignment exists, because Java rejects a second assignment to a final field.
     * Java also rejects the class if a blank static final is left unassigned.
     */
    public static final int enterStockFab;
    /**
     * Inline constant between two blank finals. Its value, 2131296470, is copied into reading
     * classes when they are compiled, so changing it here has no effect on them until they are
     * recompiled. The neighbouring blank finals are instead read from this class at run time.
     */
    public static final int enterStockProductName = 2131296470;
    /**
     * The static block gives it 2131296471, the slot between enterStockProductName (2131296470)
     * and enterStockQty (2131296472). It sorts after enterStockProductName because 'N' is below
     * 's'.
     */
    public static final int enterStockProductsLayout;
    public static final int enterStockQty = 2131296472;
    /**
     * This field and the two after it are blank finals that get 2131296473, 2131296474 and
     * 2131296475 from the static block. That keeps the run contiguous, with enterStockQty at
     * 2131296472 before it and enter_sale_category_1_spinner at 2131296476 after it.
     */
    public static final int enterStockSubmit;
    public static final int enterStockTotalValue;
    public static final int enterStoreName;
    /**
     * This is the first of the underscore-separated enter names. It takes 2131296476, the value
     * right after the last camel-case one, enterStoreName.
     */
    public static final int enter_sale_category_1_spinner = 2131296476;
    public static final int enter_sale_category_2_spinner = 2131296477;
    public static final int enter_sale_category_3_spinner = 2131296478;
    public static final int enter_sale_date = 2131296479;
    public static final int enter_sale_divison_spinner = 2131296480;
    public static final int enter_sale_fab = 2131296481;
    public static final int enter_sale_isp_store = 2131296482;
    public static final int enter_sale_product_spinner = 2131296483;
    public static final int enter_sale_products_layout = 2131296484;
    public static final int enter_sale_row_product_name = 2131296485;
    public static final int enter_sale_row_product_shade = 2131296486;
    public static final int enter_sale_row_product_size = 2131296487;
    public static final int enter_sale_row_qty = 2131296488;
    public static final int enter_sale_store_name = 2131296489;
    public static final int enter_sale_submit = 2131296490;
    public static final int enter_sale_total_value = 2131296491;
    public static final int enter_sale_zero_sale = 2131296492;
    /**
     * enter_sale names come before enter_stock names because 'a' sorts below 't'. The camel-case
     * fields above hold different values, for example enterStockFab at 2131296469 and
     * enter_stock_fab at 2131296496, so the two spellings are separate identifiers.
     */
    public static final int enter_stock_category_dialog = 2131296493;
    public static final int enter_stock_category_shade = 2131296494;
    public static final int enter_stock_category_size = 2131296495;
    public static final int enter_stock_fab = 2131296496;
    public static final int enter_stock_products_layout = 2131296497;
    public static final int enter_stock_quantity = 2131296498;
    public static final int enter_stock_store_name = 2131296499;
    public static final int enter_stock_submit = 2131296500;
    public static final int enter_stock_total_value = 2131296501;
    public static final int errorBackBtn = 2131296502;
    public static final int errorGiftLayout = 2131296503;
    /**
     * Blank final set to 2131296504 in the static block, between errorGiftLayout (2131296503) and
     * errorLabel (2131296505). Reading it from another class triggers initialization of ViewIds,
     * which runs the whole static block once before the value is returned.
     */
    public static final int errorIcon;
    public static final int errorLabel = 2131296505;
    public static final int errorLayout = 2131296506;
    /**
     * Its static-block value, 2131296507, lies between errorLayout and errorTV. Annotation element
     * values and case labels need constant expressions, so this field can be used in neither. An
     * == comparison at run time works as it does with any int.
     */
    public static final int errorProduct;
    /**
     * errorTV precedes errorText because upper-case 'V' has a lower code than 'e'. errorText in
     * turn precedes error_layout_text because 'T' is below '_'.
     */
    public static final int errorTV = 2131296508;
    public static final int errorText = 2131296509;
    public static final int error_layout_text = 2131296510;
    public static final int error_message = 2131296511;
    public static final int exitUntilCollapsed = 2131296512;
    public static final int expand_activities_button = 2131296513;
    public static final int expanded_menu = 2131296514;
    public static final int extra_layout_text = 2131296515;
    public static final int fill = 2131296516;
    public static final int fill_horizontal = 2131296517;
    public static final int fill_vertical = 2131296518;
    public static final int filled = 2131296519;
    public static final int fixed = 2131296520;
    public static final int forever = 2131296521;
    public static final int forgot_password_button = 2131296522;
    public static final int forgot_password_edittext = 2131296523;
    public static final int from = 2131296524;
    public static final int from_date = 2131296525;
    public static final int from_date_container = 2131296526;
    public static final int get_attendance_button = 2131296527;
    public static final int get_commpetition_button = 2131296528;
    public static final int get_stock_button = 2131296529;
    public static final int ghost_view = 2131296530;
    /**
     * This field comes after ghost_view because 'h' sorts before 'i'. Its value, 2131296531, comes
     * from the static block, so other classes fetch it at run time instead of inlining it.
     */
    public static final int giftDistributerRecycler;
    public static final int giftLayout = 2131296532;
    public static final int giftLayoutMain = 2131296533;
    public static final int giftName = 2131296534;
    /**
     * This field and giftPjpNoDataFoundLayout get 2131296535 and 2131296536 in the static block,
     * between giftName (2131296534) and giftReceivedLable (2131296537). "Loading" sorts before
     * "NoData" because 'L' is below 'N'.
     */
    public static final int giftPjpLoadingLayout;
    public static final int giftPjpNoDataFoundLayout;
    public static final int giftReceivedLable = 2131296537;
    public static final int gift_colon = 2131296538;
    public static final int gift_counter = 2131296539;
    public static final int gift_counter_colon = 2131296540;
    public static final int gift_mobile_colon = 2131296541;
    public static final int gift_name_colon = 2131296542;
    public static final int giftsAdded = 2131296543;
    public static final int giftsAddedLayout = 2131296544;
    public static final int giftsAddedNoGiftAddedLayout = 2131296545;
    public static final int giftsAddedRecyclerView = 2131296546;
    public static final int giftsDetails = 2131296547;
    public static final int giftsDistriLable = 2131296548;
    public static final int giftsDistributed = 2131296549;
    public static final int giftsDistributedRecyclerView = 2131296550;
    public static final int giftsErrorWhileLoadingLayout = 2131296551;
    public static final int giftsReceived = 2131296552;
    public static final int giftsReceivedLabel = 2131296553;
    public static final int giftsRemaining = 2131296554;
    public static final int giftsRemainingLable = 2131296555;
    public static final int gifts_container_layout = 2131296556;
    public static final int gifts_total_qty = 2131296557;
    public static final int give_permissions_btn = 2131296558;
    public static final int glide_custom_view_target_tag = 2131296559;
    public static final int gone = 2131296560;
    public static final int grid_image = 2131296561;
    public static final int grid_view_template_layout = 2131296562;
    public static final int gridview_image = 2131296563;
    public static final int gridview_text = 2131296564;
    public static final int group_divider = 2131296565;
    public static final int groups = 2131296566;
    public static final int header = 2131296567;
    public static final int holidays_count_layout = 2131296568;
    public static final int home = 2131296569;
    public static final int homeAsUp = 2131296570;
    public static final int hybrid = 2131296571;
    public static final int icon = 2131296572;
    public static final int icon_group = 2131296573;
    public static final int icon_only = 2131296574;
    public static final int ifRoom = 2131296575;
    public static final int image = 2131296576;
    /**
     * The seven image_layout names have single-digit suffixes and nothing sorts between them, so
     * here the value does follow the index. image_layout_n equals 2131296577 + n for n from 0 to
     * 6, which gives 2131296583 for image_layout_6.
     */
    public static final int image_layout_0 = 2131296577;
    public static final int image_layout_1 = 2131296578;
    public static final int image_layout_2 = 2131296579;
    public static final int image_layout_3 = 2131296580;
    public static final int image_layout_4 = 2131296581;
    public static final int image_layout_5 = 2131296582;
    public static final int image_layout_6 = 2131296583;
    public static final int incentive_overview_achieved = 2131296584;
    public static final int incentive_overview_target = 2131296585;
    public static final int info = 2131296586;
    public static final int invisible = 2131296587;
    /**
     * This camel-case name sorts ahead of the isp_ names because 'G' is below '_'. Its value,
     * 2131296588, is filled in by the static block, one above invisible.
     */
    public static final int ispGiftsRecyclerView;
    public static final int isp_attendance_row_attendance = 2131296589;
    public static final int isp_attendance_row_checkin_time = 2131296590;
    public static final int isp_attendance_row_checkout_time = 2131296591;
    public static final int isp_attendance_row_counter_name = 2131296592;
    public static final int isp_attendance_row_isp_mobile = 2131296593;
    public static final int isp_attendance_row_isp_mobile_value = 2131296594;
    public static final int isp_attendance_row_isp_name = 2131296595;
    public static final int isp_attendance_row_view_location = 2131296596;
    public static final int isp_attendance_row_view_location_check_out = 2131296597;
    public static final int isp_attendance_select_date = 2131296598;
    public static final int isp_sale_no_data_found_layout = 2131296599;
    public static final int isp_sale_toolbar = 2131296600;
    public static final int issue = 2131296601;
    public static final int issue_edittext = 2131296602;
    public static final int issue_text = 2131296603;
    public static final int italic = 2131296604;
    public static final int item_touch_helper_previous_elevation = 2131296605;
    public static final int journey_card_view = 2131296606;
    public static final int journey_recycler = 2131296607;
    public static final int journey_toolbar = 2131296608;
    public static final int labeled = 2131296609;
    public static final int largeLabel = 2131296610;
    public static final int layout_1 = 2131296611;
    public static final int layout_2 = 2131296612;
    public static final int layout_3 = 2131296613;
    public static final int layout_main = 2131296614;
    public static final int leaveLable = 2131296615;
    public static final int leavePromoter = 2131296616;
    public static final int leave_count_layout = 2131296617;
    public static final int left = 2131296618;
    public static final int light = 2131296619;
    public static final int line = 2131296620;
    /**
     * line, line1 and line3 take three consecutive values, 2131296620 to 2131296622. There is no
     * line2, so the suffix does not map to an offset: line3 is line + 2.
     */
    public static final int line1 = 2131296621;
    public static final int line3 = 2131296622;
    public static final int listItems = 2131296623;
    public static final int listMode = 2131296624;
    public static final int list_item = 2131296625;
    public static final int load = 2131296626;
    public static final int loading_layout = 2131296627;
    public static final int loading_pic = 2131296628;
    public static final int location_refreshing_progress_bar = 2131296629;
    public static final int login_layout_username = 2131296630;
    public static final int login_login_button = 2131296631;
    public static final int login_password_edittext = 2131296632;
    public static final int login_password_layout = 2131296633;
    public static final int login_register_app_version = 2131296634;
    public static final int login_register_forgot = 2131296635;
    public static final int login_tablayout = 2131296636;
    public static final int login_username_edittext = 2131296637;
    public static final int mainActivity_toolbar = 2131296638;
    public static final int main_drawer_layout = 2131296639;
    public static final int main_fragment_attendance_piechart = 2131296640;
    public static final int main_fragment_incentive_piechart = 2131296641;
    public static final int main_fragment_pjp_piechart = 2131296642;
    public static final int main_incentive_catwise_layout = 2131296643;
    public static final int main_layout = 2131296644;
    public static final int main_nav_view = 2131296645;
    public static final int main_pjp_refresh_text = 2131296646;
    public static final int main_tablayout = 2131296647;
    public static final int main_updating_text = 2131296648;
    public static final int main_viewpager = 2131296649;
    public static final int mapLayout = 2131296650;
    public static final int map_current_location_text = 2131296651;
    public static final int map_progress_bar = 2131296652;
    public static final int map_refresh_button = 2131296653;
    public static final int map_view = 2131296654;
    public static final int mark_attendance_current_location_layout = 2131296655;
    public static final int mark_attendance_date = 2131296656;
    public static final int mark_attendance_emp_code = 2131296657;
    public static final int mark_attendance_options = 2131296658;
    public static final int mark_attendance_remarks = 2131296659;
    public static final int marketShare = 2131296660;
    public static final int masked = 2131296661;
    public static final int media_actions = 2131296662;
    public static final int meeting_count_layout = 2131296663;
    public static final int message = 2131296664;
    public static final int message_user_spinner = 2131296665;
    public static final int messages_messgage_editext = 2131296666;
    public static final int messages_submit_button = 2131296667;
    public static final int middle = 2131296668;
    public static final int mini = 2131296669;
    public static final int mstb_button_view = 2131296670;
    public static final int mtrl_child_content_container = 2131296671;
    public static final int mtrl_internal_children_alpha_tag = 2131296672;
    public static final int multiply = 2131296673;
    public static final int name = 2131296674;
    public static final int nav_app_version = 2131296675;
    public static final int nav_header_user_name = 2131296676;
    public static final int nav_header_user_type = 2131296677;
    public static final int nav_isp_attendance = 2131296678;
    public static final int nav_isp_attendance_pro_2 = 2131296679;
    public static final int nav_isp_gifts = 2131296680;
    public static final int nav_isp_gifts_pro_2 = 2131296681;
    public static final int nav_isp_logout = 2131296682;
    public static final int nav_isp_logout_pro_2 = 2131296683;
    public static final int nav_isp_menu_group_project_1 = 2131296684;
    public static final int nav_isp_menu_group_project_2 = 2131296685;
    /**
     * Each navigation item is directly followed by its _pro_2 twin, because a name sorts before
     * any longer name it prefixes. nav_isp_profile is 2131296686 and nav_isp_profile_pro_2 is
     * 2131296687.
     */
    public static final int nav_isp_profile = 2131296686;
    public static final int nav_isp_profile_pro_2 = 2131296687;
    public static final int nav_isp_sale = 2131296688;
    public static final int nav_isp_visit_pro_2 = 2131296689;
    public static final int nav_sorpic_isp_attendance = 2131296690;
    public static final int nav_sorpic_isp_gifts = 2131296691;
    public static final int nav_sorpic_isp_sale = 2131296692;
    public static final int nav_sorpic_logout = 2131296693;
    public static final int nav_sorpic_menu_group = 2131296694;
    public static final int nav_sorpic_profile = 2131296695;
    public static final int navigation_header_container = 2131296696;
    public static final int never = 2131296697;
    public static final int new_ticket_spinner = 2131296698;
    /**
     * noOtp sorts ahead of the no_ names because upper-case 'O' (79) has a lower code than '_'
     * (95). It takes 2131296699, one below no_data_found_layout.
     */
    public static final int noOtp = 2131296699;
    public static final int no_data_found_layout = 2131296700;
    public static final int no_data_found_text = 2131296701;
    public static final int no_data_imageview = 2131296702;
    public static final int no_data_progressbar = 2131296703;
    public static final int no_internet_layout = 2131296704;
    public static final int none = 2131296705;
    public static final int normal = 2131296706;
    public static final int notification_background = 2131296707;
    public static final int notification_date_time_textview = 2131296708;
    public static final int notification_details_layout = 2131296709;
    public static final int notification_error = 2131296710;
    public static final int notification_error_layout = 2131296711;
    public static final int notification_main_column = 2131296712;
    public static final int notification_main_column_container = 2131296713;
    public static final int notification_message = 2131296714;
    public static final int notification_message_textview = 2131296715;
    public static final int notification_no_data_found = 2131296716;
    public static final int notification_progress_bar = 2131296717;
    public static final int notification_title = 2131296718;
    public static final int notification_title_textview = 2131296719;
    public static final int notification_toolbar = 2131296720;
    public static final int notification_view_image = 2131296721;
    public static final int notification_view_recycler_view = 2131296722;
    public static final int notification_view_swipe_refresh = 2131296723;
    public static final int notification_view_toolbar = 2131296724;
    public static final int number = 2131296725;
    public static final int off = 2131296726;
    public static final int on = 2131296727;
    public static final int onAttachStateChangeListener = 2131296728;
    public static final int onDateChanged = 2131296729;
    public static final int open_settings_btn = 2131296730;
    public static final int other_journey_data = 2131296731;
    public static final int outline = 2131296732;
    public static final int overflow_menu = 2131296733;
    public static final int packed = 2131296734;
    public static final int parallax = 2131296735;
    public static final int parent = 2131296736;
    public static final int parentPanel = 2131296737;
    public static final int parent_matrix = 2131296738;
    public static final int pendingLable = 2131296739;
    public static final int pendingPromoter = 2131296740;
    public static final int pending_checkin_attendace = 2131296741;
    public static final int pending_checkin_no_data_found_layout = 2131296742;
    public static final int pending_checkin_options = 2131296743;
    public static final int pending_checkin_outer_layout = 2131296744;
    public static final int pending_checkin_remarks = 2131296745;
    public static final int pending_checkin_row_date = 2131296746;
    public static final int pending_checkin_row_error_message = 2131296747;
    public static final int pending_checkin_time = 2131296748;
    public static final int pending_sale_counter_name = 2131296749;
    public static final int pending_sale_list_layout = 2131296750;
    public static final int pending_sale_no_data_found_layout = 2131296751;
    public static final int pending_sale_outer_layout = 2131296752;
    public static final int pending_sale_qty_sold = 2131296753;
    public static final int pending_sale_row_date = 2131296754;
    public static final int pending_sale_row_error_message = 2131296755;
    public static final int pending_sale_sku_layout = 2131296756;
    public static final int pending_sale_updating_imageview = 2131296757;
    public static final int pending_stock_list_layout = 2131296758;
    public static final int pending_stock_no_data_found_layout = 2131296759;
    public static final int pending_stock_qty_sold = 2131296760;
    public static final int pending_stock_sku_layout = 2131296761;
    public static final int pending_stock_updating_imageview = 2131296762;
    public static final int percent = 2131296763;
    public static final int permission_list = 2131296764;
    public static final int permission_required_layout = 2131296765;
    public static final int picker_month = 2131296766;
    public static final int picker_year = 2131296767;
    public static final int pin = 2131296768;
    public static final int pjpProgressBar = 2131296769;
    public static final int pjpRefresh = 2131296770;
    public static final int pjp_attendance_layout = 2131296771;
    public static final int pjp_overview_layout = 2131296772;
    public static final int pjp_overview_mark_attendance = 2131296773;
    public static final int pjp_overview_pending = 2131296774;
    public static final int pjp_overview_total_stores = 2131296775;
    public static final int pjp_overview_visited = 2131296776;
    public static final int pjp_promoter = 2131296777;
    public static final int posm_merch_sorpic_selected_store_name = 2131296778;
    public static final int presentLable = 2131296779;
    public static final int presentPromoter = 2131296780;
    public static final int present_count_layout = 2131296781;
    public static final int priorty_text = 2131296782;
    public static final int product = 2131296783;
    public static final int productImage = 2131296784;
    public static final int productNameTV = 2131296785;
    public static final int productRemoveBtn = 2131296786;
    public static final int productSaleContainerLayout = 2131296787;
    public static final int product_select_dialog_searchview = 2131296788;
    public static final int productsLayout = 2131296789;
    public static final int products_recyclerView = 2131296790;
    public static final int profile_change_password = 2131296791;
    public static final int profile_image = 2131296792;
    public static final int profile_image_card = 2131296793;
    public static final int profile_isp_exlusive_layout = 2131296794;
    public static final int profile_layout = 2131296795;
    public static final int profile_pic = 2131296796;
    public static final int profile_pic_holder = 2131296797;
    public static final int profile_sorpic_exlusive_layout = 2131296798;
    public static final int profile_user_city = 2131296799;
    public static final int profile_user_counter_name = 2131296800;
    public static final int profile_user_email = 2131296801;
    public static final int profile_user_phone_number = 2131296802;
    public static final int profile_user_sorpic_name = 2131296803;
    public static final int profile_users_designation = 2131296804;
    public static final int profile_users_employee_code = 2131296805;
    public static final int profile_users_name = 2131296806;
    /**
     * progressBar, progressLayout and progress_bar hold 2131296807, 2131296808 and 2131296809.
     * Names that differ only in case or separators are distinct fields with distinct values, so
     * each spelling refers to a different identifier.
     */
    public static final int progressBar = 2131296807;
    public static final int progressLayout = 2131296808;
    public static final int progress_bar = 2131296809;
    public static final int progress_circular = 2131296810;
    public static final int progress_horizontal = 2131296811;
    public static final int progress_layout = 2131296812;
    public static final int progress_message = 2131296813;
    public static final int promoterInfo = 2131296814;
    public static final int promoterLable = 2131296815;
    /**
     * promoterMobile and promoterName are blank finals that the static block sets to 2131296816
     * and 2131296817. Both sort before promoters because 'M' and 'N' have lower codes than 's'.
     */
    public static final int promoterMobile;
    public static final int promoterName;
    public static final int promoters = 2131296818;
    public static final int promotor_pic = 2131296819;
    public static final int qty = 2131296820;
    public static final int qty_available = 2131296821;
    public static final int qty_available_label = 2131296822;
    public static final int qty_textview = 2131296823;
    public static final int qty_title = 2131296824;
    public static final int radio = 2131296825;
    public static final int receivedGiftTV = 2131296826;
    public static final int recievedGift = 2131296827;
    public static final int recl = 2131296828;
    public static final int recycler_view = 2131296829;
    public static final int refreshCardLayout = 2131296830;
    public static final int refreshIcon = 2131296831;
    public static final int refreshpromoter = 2131296832;
    public static final int remarks = 2131296833;
    public static final int remarks_text = 2131296834;
    public static final int resend = 2131296835;
    public static final int resend_otp_layout = 2131296836;
    public static final int retailer_constraint_layout = 2131296837;
    /**
     * retryButton (2131296838) and retry_button (2131296839) are two separate identifiers one
     * apart. The camel-case spelling comes first because 'B' is below '_'.
     */
    public static final int retryButton = 2131296838;
    public static final int retry_button = 2131296839;
    public static final int right = 2131296840;
    public static final int right_icon = 2131296841;
    public static final int right_side = 2131296842;
    public static final int rootLayout = 2131296843;
    public static final int root_coordinator_layout = 2131296844;
    public static final int sale = 2131296845;
    public static final int saleAndTargetLayout = 2131296846;
    public static final int saleAndTargetRecycler = 2131296847;
    public static final int sale_row_change_btn = 2131296848;
    public static final int sale_row_counter_name = 2131296849;
    public static final int sale_row_product_sold = 2131296850;
    public static final int sale_row_qty_sold = 2131296851;
    public static final int sale_row_value = 2131296852;
    public static final int sale_stock_card_delete_option = 2131296853;
    public static final int sale_stock_card_update_option = 2131296854;
    public static final int sale_summary_Product_layout = 2131296855;
    public static final int sale_summary_counter_name = 2131296856;
    public static final int sale_summary_date = 2131296857;
    public static final int sale_summary_qty = 2131296858;
    public static final int sale_summary_sku_title = 2131296859;
    public static final int sale_summary_zero_sale = 2131296860;
    public static final int sale_tablayout = 2131296861;
    public static final int sale_viewpager = 2131296862;
    public static final int satellite = 2131296863;
    public static final int save_image_matrix = 2131296864;
    public static final int save_non_transition_alpha = 2131296865;
    public static final int save_scale_type = 2131296866;
    public static final int screen = 2131296867;
    public static final int scroll = 2131296868;
    public static final int scrollIndicatorDown = 2131296869;
    public static final int scrollIndicatorUp = 2131296870;
    public static final int scrollView = 2131296871;
    public static final int scrollable = 2131296872;
    public static final int search = 2131296873;
    public static final int search_badge = 2131296874;
    public static final int search_bar = 2131296875;
    public static final int search_button = 2131296876;
    public static final int search_close_btn = 2131296877;
    public static final int search_edit_frame = 2131296878;
    public static final int search_go_btn = 2131296879;
    public static final int search_mag_icon = 2131296880;
    public static final int search_plate = 2131296881;
    public static final int search_src_text = 2131296882;
    public static final int search_voice_btn = 2131296883;
    public static final int secure = 2131296884;
    /**
     * Blank final set to 2131296885 by the static block. secure precedes it because 'c' is below
     * 'l', and it precedes selectProductImage because 'D' is below 'P'.
     */
    public static final int selectDateTV;
    public static final int selectProductImage = 2131296886;
    public static final int select_date_layout = 2131296887;
    public static final int select_details_type_multistate = 2131296888;
    public static final int select_dialog_listview = 2131296889;
    public static final int select_image_imageview = 2131296890;
    public static final int select_image_remarks = 2131296891;
    public static final int select_image_text = 2131296892;
    public static final int selected = 2131296893;
    public static final int selected_date_textview = 2131296894;
    public static final int separator = 2131296895;
    public static final int settings_update_brand = 2131296896;
    public static final int settings_update_dashboard = 2131296897;
    public static final int settings_update_products = 2131296898;
    public static final int settings_user_designation = 2131296899;
    public static final int settings_user_name = 2131296900;
    public static final int settings_user_phone_number = 2131296901;
    public static final int seven_images_layout = 2131296902;
    public static final int shortcut = 2131296903;
    public static final int showAddGiftBtn = 2131296904;
    public static final int showCustom = 2131296905;
    public static final int showHome = 2131296906;
    public static final int showTitle = 2131296907;
    public static final int sku_detail_name = 2131296908;
    public static final int sku_detail_qty = 2131296909;
    public static final int smallLabel = 2131296910;
    public static final int snackbar_action = 2131296911;
    public static final int snackbar_text = 2131296912;
    public static final int snap = 2131296913;
    public static final int snapMargins = 2131296914;
    public static final int space2 = 2131296915;
    public static final int spacer = 2131296916;
    public static final int split_action_bar = 2131296917;
    public static final int spread = 2131296918;
    public static final int spread_inside = 2131296919;
    public static final int src_atop = 2131296920;
    public static final int src_in = 2131296921;
    public static final int src_over = 2131296922;
    public static final int standard = 2131296923;
    public static final int start = 2131296924;
    public static final int start_date = 2131296925;
    public static final int static_tv = 2131296926;
    public static final int static_tv_2 = 2131296927;
    public static final int status_bar_latest_event_content = 2131296928;
    public static final int status_text = 2131296929;
    public static final int stockImage = 2131296930;
    /**
     * Static-block value 2131296931, between stockImage (2131296930) and stock_row_counter_name
     * (2131296932). 'P' sorts below '_', so the camel-case name comes first.
     */
    public static final int stockProgressBar;
    public static final int stock_row_counter_name = 2131296932;
    public static final int stock_row_date = 2131296933;
    public static final int stock_row_product_sold = 2131296934;
    public static final int stock_row_qty_sold = 2131296935;
    public static final int stock_tablayout = 2131296936;
    public static final int stock_viewpager = 2131296937;
    public static final int storeSinnerLable = 2131296938;
    public static final int storeSpinnerLayout = 2131296939;
    public static final int stretch = 2131296940;
    public static final int sublayout_proof_image_imageview = 2131296941;
    public static final int sublayout_proof_image_select_text = 2131296942;
    public static final int submenuarrow = 2131296943;
    public static final int submit_area = 2131296944;
    public static final int submit_button = 2131296945;
    public static final int submit_gifts = 2131296946;
    public static final int swipe_refresh_layout = 2131296947;
    /**
     * tabLayout (2131296948) and tablayout (2131296950) differ only in case, and tabMode sorts
     * between them because 'M' is below 'l'.
     */
    public static final int tabLayout = 2131296948;
    public static final int tabMode = 2131296949;
    public static final int tablayout = 2131296950;
    public static final int tag_accessibility_actions = 2131296951;
    public static final int tag_accessibility_clickable_spans = 2131296952;
    public static final int tag_accessibility_heading = 2131296953;
    public static final int tag_accessibility_pane_title = 2131296954;
    public static final int tag_screen_reader_focusable = 2131296955;
    public static final int tag_transition_group = 2131296956;
    public static final int tag_unhandled_key_event_manager = 2131296957;
    public static final int tag_unhandled_key_listeners = 2131296958;
    public static final int take_photo = 2131296959;
    public static final int target_ach_row_achieved = 2131296960;
    public static final int target_ach_row_achieved_percentage = 2131296961;
    public static final int target_ach_row_progress = 2131296962;
    public static final int target_ach_row_sku_name = 2131296963;
    public static final int target_ach_row_target = 2131296964;
    public static final int terrain = 2131296965;
    /**
     * text, text2 and textSpacerNoButtons are ordered by the character after the shared prefix:
     * the name that ends there comes first, then '2', then 'S'. The underscore in
     * text_input_password_toggle puts it after textWatcher but before textinput_counter, whose 'i'
     * is above '_'.
     */
    public static final int text = 2131296966;
    public static final int text2 = 2131296967;
    public static final int textSpacerNoButtons = 2131296968;
    public static final int textSpacerNoTitle = 2131296969;
    public static final int textStart = 2131296970;
    public static final int textWatcher = 2131296971;
    public static final int text_input_password_toggle = 2131296972;
    public static final int textinput_counter = 2131296973;
    public static final int textinput_error = 2131296974;
    public static final int textinput_helper_text = 2131296975;
    public static final int ticket_detail_cardview = 2131296976;
    public static final int ticket_type = 2131296977;
    public static final int ticketno_text = 2131296978;
    public static final int ticketsIV = 2131296979;
    public static final int time = 2131296980;
    public static final int time_period = 2131296981;
    public static final int time_period_title = 2131296982;
    public static final int time_slot = 2131296983;
    public static final int title = 2131296984;
    public static final int titleDividerNoCustom = 2131296985;
    public static final int title_template = 2131296986;
    public static final int to = 2131296987;
    public static final int to_date = 2131296988;
    public static final int to_date_container = 2131296989;
    /**
     * Blank final assigned 2131296990. Because it is not a compile-time constant, a switch can use
     * case ViewIds.top: (2131296991, inline) but not case ViewIds.toolbar:. An if comparison
     * accepts both fields.
     */
    public static final int toolbar;
    public static final int top = 2131296991;
    public static final int topPanel = 2131296992;
    public static final int totalGift = 2131296993;
    public static final int total_label = 2131296994;
    public static final int touch_outside = 2131296995;
    public static final int training_count_layout = 2131296996;
    public static final int transition_current_scene = 2131296997;
    public static final int transition_layout_save = 2131296998;
    public static final int transition_position = 2131296999;
    public static final int transition_scene_layoutid_cache = 2131297000;
    public static final int transition_transform = 2131297001;
    public static final int unchecked = 2131297002;
    public static final int uniform = 2131297003;
    public static final int unlabeled = 2131297004;
    public static final int up = 2131297005;
    public static final int update_app_btn = 2131297006;
    public static final int update_profile_pic = 2131297007;
    public static final int update_profile_picture = 2131297008;
    public static final int useLogo = 2131297009;
    public static final int user_gift = 2131297010;
    public static final int user_gift_lable = 2131297011;
    public static final int user_mobile = 2131297012;
    public static final int user_mobile_lable = 2131297013;
    public static final int user_name = 2131297014;
    public static final int user_name_lable = 2131297015;
    public static final int value = 2131297016;
    public static final int value_title = 2131297017;
    public static final int version_activity_version = 2131297018;
    public static final int view2 = 2131297019;
    public static final int viewPager = 2131297020;
    /**
     * viewPjpLoadingLayout and viewPjpNoDataFoundLayout get 2131297021 and 2131297022 from the
     * static block. They sort after viewPager (2131297020) because 'a' is below 'j', and before
     * viewToolbar (2131297023).
     */
    public static final int viewPjpLoadingLayout;
    public static final int viewPjpNoDataFoundLayout;
    public static final int viewToolbar = 2131297023;
    /**
     * Four blank finals with consecutive values, 2131297024 to 2131297027, come after viewToolbar.
     * The next name, view_attendance_emp_code, takes 2131297028 because every camel-case view name
     * sorts before view_.
     */
    public static final int viewVisitDate;
    public static final int viewVisitLocation;
    public static final int viewVisitRecycler;
    public static final int viewVisitStore;
    public static final int view_attendance_emp_code = 2131297028;
    public static final int view_attendance_row_checkin_deviation = 2131297029;
    public static final int view_attendance_row_checkout_deviation = 2131297030;
    public static final int view_attendance_row_checkout_time = 2131297031;
    public static final int view_attendance_row_mark_time = 2131297032;
    public static final int view_attendance_row_status = 2131297033;
    public static final int view_attendance_row_status_color = 2131297034;
    public static final int view_catalogue_app_bar_layout = 2131297035;
    public static final int view_catalogue_no_sale_data_found = 2131297036;
    public static final int view_catalogue_pull_to_refresh_textview = 2131297037;
    public static final int view_catalogue_recycler_view = 2131297038;
    public static final int view_catalogue_swipe_refresh_layout = 2131297039;
    public static final int view_catalogue_toolbar = 2131297040;
    public static final int view_circle = 2131297041;
    public static final int view_line = 2131297042;
    public static final int view_offset_helper = 2131297043;
    public static final int view_pjp_date_textview = 2131297044;
    public static final int view_pjp_list_row_address = 2131297045;
    public static final int view_pjp_list_row_chain = 2131297046;
    public static final int view_pjp_list_row_name = 2131297047;
    public static final int view_pjp_list_row_storecode = 2131297048;
    public static final int view_pjp_loading_layout = 2131297049;
    public static final int view_pjp_no_data_found_layout = 2131297050;
    public static final int view_pjp_retry_layout = 2131297051;
    public static final int view_sale_recycler_row_dealer_name_layout = 2131297052;
    public static final int view_sale_recycler_row_points_layout = 2131297053;
    public static final int view_stock_recycler_row_dealer_name_layout = 2131297054;
    public static final int view_stock_recycler_row_points_layout = 2131297055;
    public static final int view_stock_root_constraint = 2131297056;
    /**
     * viewpager (2131297057) and viewPager (2131297020) differ only in case. The upper-case 'P'
     * sorts so much earlier that 36 names separate them.
     */
    public static final int viewpager = 2131297057;
    public static final int visible = 2131297058;
    public static final int visitImage = 2131297059;
    /**
     * Static-block value 2131297060, between visitImage (2131297059) and visit_category
     * (2131297061). It is the highest value the static block assigns.
     */
    public static final int visitProgressBar;
    public static final int visit_category = 2131297061;
    public static final int visit_checkin_button = 2131297062;
    public static final int visit_main_layout = 2131297063;
    public static final int visit_menu_competition = 2131297064;
    public static final int visit_menu_display = 2131297065;
    public static final int visit_menu_merchandising = 2131297066;
    public static final int visit_menu_sale = 2131297067;
    public static final int visit_menu_stock = 2131297068;
    public static final int visit_menu_visit = 2131297069;
    public static final int visit_recyclerview = 2131297070;
    public static final int visit_store = 2131297071;
    public static final int visit_submit = 2131297072;
    public static final int web = 2131297073;
    public static final int weekly_off_count_layout = 2131297074;
    public static final int wide = 2131297075;
    public static final int withText = 2131297076;
    public static final int wrap = 2131297077;
    /**
     * The sequence ends here at 2131297078, 822 above ALT, for 823 fields in all. An int literal
     * above 2147483647 does not compile, which leaves room for 16186569 more values above this
     * one.
     */
    public static final int wrap_content = 2131297078;

    /**
     * Identifiers that are assigned at class initialization.
     */
    static {
        // The block runs once, when ViewIds is first initialized, for example on the first read of
        // toolbar from another class. It only stores literals, so it cannot throw. The JVM's
        // class-initialization lock lets any thread that reads these fields after initialization
        // see the assigned values.
        enterStockDate = 2131296468;
        enterStockFab = 2131296469;
        enterStockProductsLayout = 2131296471;
        enterStockSubmit = 2131296473;
        enterStockTotalValue = 2131296474;
        enterStoreName = 2131296475;
        errorIcon = 2131296504;
        errorProduct = 2131296507;
        // The assignments follow the field order, so their values rise from 2131296468 at the top
        // to 2131297060 at the bottom. No assignment reads another field, so reordering the lines
        // would not change any value.
        giftDistributerRecycler = 2131296531;
        giftPjpLoadingLayout = 2131296535;
        giftPjpNoDataFoundLayout = 2131296536;
        ispGiftsRecyclerView = 2131296588;
        promoterMobile = 2131296816;
        promoterName = 2131296817;
        selectDateTV = 2131296885;
        stockProgressBar = 2131296931;
        toolbar = 2131296990;
        viewPjpLoadingLayout = 2131297021;
        viewPjpNoDataFoundLayout = 2131297022;
        viewVisitDate = 2131297024;
        viewVisitLocation = 2131297025;
        viewVisitRecycler = 2131297026;
        viewVisitStore = 2131297027;
        // This is the last of 24 assignments, one for each of the 24 blank-final declarations
        // above. Each must be assigned exactly once here for the class to compile.
        visitProgressBar = 2131297060;
    }
}
