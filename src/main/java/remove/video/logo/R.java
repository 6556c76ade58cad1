package remove.video.logo;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int proganim = 2130772010;
        public static int show_in = 2130772011;
        public static int show_out = 2130772012;
        public static int slide_in_left = 2130772013;
        public static int slide_in_right = 2130772014;
    }

    public static final class attr {
        private attr() {}

        public static int aspectRatioX = 2130903101;
        public static int aspectRatioY = 2130903102;
        public static int fixAspectRatio = 2130903512;
        public static int guidelines = 2130903567;
        public static int imageResource = 2130903606;
        public static int rsb_gravity = 2130903988;
        public static int rsb_indicator_arrow_size = 2130903989;
        public static int rsb_indicator_background_color = 2130903990;
        public static int rsb_indicator_drawable = 2130903991;
        public static int rsb_indicator_height = 2130903992;
        public static int rsb_indicator_margin = 2130903993;
        public static int rsb_indicator_padding_bottom = 2130903994;
        public static int rsb_indicator_padding_left = 2130903995;
        public static int rsb_indicator_padding_right = 2130903996;
        public static int rsb_indicator_padding_top = 2130903997;
        public static int rsb_indicator_radius = 2130903998;
        public static int rsb_indicator_show_mode = 2130903999;
        public static int rsb_indicator_text_color = 2130904000;
        public static int rsb_indicator_text_orientation = 2130904001;
        public static int rsb_indicator_text_size = 2130904002;
        public static int rsb_indicator_width = 2130904003;
        public static int rsb_max = 2130904004;
        public static int rsb_min = 2130904005;
        public static int rsb_min_interval = 2130904006;
        public static int rsb_mode = 2130904007;
        public static int rsb_orientation = 2130904008;
        public static int rsb_progress_color = 2130904009;
        public static int rsb_progress_default_color = 2130904010;
        public static int rsb_progress_drawable = 2130904011;
        public static int rsb_progress_drawable_default = 2130904012;
        public static int rsb_progress_height = 2130904013;
        public static int rsb_progress_radius = 2130904014;
        public static int rsb_step_auto_bonding = 2130904015;
        public static int rsb_step_color = 2130904016;
        public static int rsb_step_drawable = 2130904017;
        public static int rsb_step_height = 2130904018;
        public static int rsb_step_radius = 2130904019;
        public static int rsb_step_width = 2130904020;
        public static int rsb_steps = 2130904021;
        public static int rsb_thumb_drawable = 2130904022;
        public static int rsb_thumb_height = 2130904023;
        public static int rsb_thumb_inactivated_drawable = 2130904024;
        public static int rsb_thumb_scale_ratio = 2130904025;
        public static int rsb_thumb_width = 2130904026;
        public static int rsb_tick_mark_gravity = 2130904027;
        public static int rsb_tick_mark_in_range_text_color = 2130904028;
        public static int rsb_tick_mark_layout_gravity = 2130904029;
        public static int rsb_tick_mark_mode = 2130904030;
        public static int rsb_tick_mark_number = 2130904031;
        public static int rsb_tick_mark_orientation = 2130904032;
        public static int rsb_tick_mark_text_array = 2130904033;
        public static int rsb_tick_mark_text_color = 2130904034;
        public static int rsb_tick_mark_text_margin = 2130904035;
        public static int rsb_tick_mark_text_size = 2130904036;
    }

    public static final class color {
        private color() {}

        public static int activitycolor = 2131034139;
        public static int appcolor = 2131034142;
        public static int black = 2131034147;
        public static int black_translucent = 2131034148;
        public static int colorAccent = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
        public static int d_appcolor = 2131034179;
        public static int dialog_in_text = 2131034218;
        public static int dialog_text = 2131034219;
        public static int gls = 2131034228;
        public static int hint1 = 2131034231;
        public static int hint2 = 2131034232;
        public static int purple_200 = 2131034867;
        public static int purple_500 = 2131034868;
        public static int purple_700 = 2131034869;
        public static int rsbColorSeekBarDefault = 2131034872;
        public static int rsbColorThumbBorder = 2131034873;
        public static int rsbColorThumbDefault = 2131034874;
        public static int rsbColorThumbPressed = 2131034875;
        public static int seekbargray = 2131034880;
        public static int teal_200 = 2131034887;
        public static int teal_700 = 2131034888;
        public static int trans = 2131034891;
        public static int txt_col = 2131034892;
        public static int white = 2131034893;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131100489;
        public static int activity_vertical_margin = 2131100490;
        public static int add_btn_height = 2131100491;
        public static int add_btn_width = 2131100492;
        public static int default_margin = 2131100508;
        public static int first_layout_height = 2131100562;
        public static int header_text_size = 2131100563;
        public static int hmarge = 2131100571;
        public static int hstart = 2131100572;
        public static int pop_height = 2131101186;
        public static int second_layout_height = 2131101187;
        public static int third_margin = 2131101192;
        public static int title_btn_width = 2131101193;
        public static int wbt = 2131101202;
    }

    public static final class drawable {
        private drawable() {}

        public static int back_change = 2131165308;
        public static int back_presed = 2131165309;
        public static int back_unpresed = 2131165310;
        public static int blur = 2131165311;
        public static int blurblue = 2131165312;
        public static int blurmask = 2131165313;
        public static int btn_exit = 2131165318;
        public static int button_back = 2131165323;
        public static int check_presed = 2131165324;
        public static int check_unpresed = 2131165325;
        public static int circle_bg = 2131165326;
        public static int cutter = 2131165346;
        public static int cutter1 = 2131165347;
        public static int cutter2 = 2131165348;
        public static int delete_change = 2131165349;
        public static int delete_presed = 2131165350;
        public static int delete_unpresed = 2131165351;
        public static int done_change = 2131165357;
        public static int dots_notselected = 2131165358;
        public static int dots_selected = 2131165359;
        public static int hint = 2131165362;
        public static int hint2 = 2131165363;
        public static int hint_1 = 2131165364;
        public static int hint_2 = 2131165365;
        public static int hint_bg = 2131165366;
        public static int hint_buttonback = 2131165367;
        public static int ic_baseline_arrow_forward_ios_24 = 2131165369;
        public static int ic_cutter1 = 2131165372;
        public static int ic_cutter2 = 2131165373;
        public static int ic_file1 = 2131165374;
        public static int ic_file2 = 2131165375;
        public static int ic_filter = 2131165376;
        public static int ic_folder = 2131165377;
        public static int ic_launcher = 2131165379;
        public static int ic_launcher_background = 2131165380;
        public static int ic_launcher_foreground = 2131165381;
        public static int ic_opacity = 2131165389;
        public static int ic_pause = 2131165390;
        public static int ic_play = 2131165391;
        public static int ic_search = 2131165392;
        public static int ic_selections = 2131165394;
        public static int ic_star_icon = 2131165395;
        public static int ic_storage_icon = 2131165396;
        public static int logo = 2131165397;
        public static int menu_popup_bg = 2131165419;
        public static int more_change = 2131165420;
        public static int more_presed = 2131165421;
        public static int more_unpresed = 2131165422;
        public static int muvideo_presed = 2131165460;
        public static int muvideo_unpresed = 2131165461;
        public static int myvideo_change = 2131165462;
        public static int pause = 2131165476;
        public static int play = 2131165477;
        public static int play_thumb = 2131165478;
        public static int popup_divider = 2131165479;
        public static int progressdrawable = 2131165480;
        public static int red_btn_press = 2131165481;
        public static int red_btn_unpress = 2131165482;
        public static int red_rounded_bg = 2131165483;
        public static int remove_logo_presed = 2131165484;
        public static int remove_logo_unpresed = 2131165485;
        public static int rsb_default_thumb = 2131165486;
        public static int sb_thumb = 2131165487;
        public static int seekbar_bg = 2131165488;
        public static int seekbar_thumb = 2131165489;
        public static int share_presed = 2131165490;
        public static int share_unpresed = 2131165491;
        public static int sharebtn_change = 2131165492;
        public static int splash1 = 2131165493;
        public static int start_change = 2131165494;
        public static int start_presed = 2131165495;
        public static int start_unpresed = 2131165496;
        public static int startchange = 2131165497;
        public static int top_bg = 2131165501;
        public static int trann = 2131165502;
        public static int videogrid = 2131165503;
        public static int videoname_bg = 2131165504;
        public static int videothumb_images = 2131165505;
    }

    public static final class font {
        private font() {}

        public static int avenirltstd_medium = 2131230720;
    }

    public static final class id {
        private id() {}

        public static int CropOverlayView = 2131296260;
        public static int ImageView_image = 2131296262;
        public static int Layout_toolbar = 2131296263;
        public static int action_settings = 2131296327;
        public static int ad_advertiser = 2131296331;
        public static int ad_app_icon = 2131296332;
        public static int ad_body = 2131296333;
        public static int ad_call_to_action = 2131296334;
        public static int ad_headline = 2131296335;
        public static int ad_media = 2131296336;
        public static int ad_price = 2131296337;
        public static int ad_stars = 2131296338;
        public static int ad_store = 2131296339;
        public static int ad_view_container = 2131296340;
        public static int alwaysHide = 2131296349;
        public static int alwaysShow = 2131296350;
        public static int alwaysShowAfterTouch = 2131296351;
        public static int back = 2131296364;
        public static int bottom = 2131296371;
        public static int btnDeleteVideo = 2131296381;
        public static int btnPlayVideo = 2131296382;
        public static int btnShareVideo = 2131296383;
        public static int btn_back = 2131296384;
        public static int btn_createvideo = 2131296385;
        public static int button1 = 2131296386;
        public static int button2 = 2131296387;
        public static int buttonply = 2131296389;
        public static int buttt = 2131296390;
        public static int cb_selected = 2131296396;
        public static int center = 2131296397;
        public static int cropperView = 2131296427;
        public static int dotsProgressBar = 2131296454;
        public static int end_trim_time = 2131296476;
        public static int et_search = 2131296479;
        public static int fileduration = 2131296484;
        public static int filename = 2131296485;
        public static int flVideoView = 2131296496;
        public static int fl_adplaceholder = 2131296497;
        public static int flv = 2131296500;
        public static int horizontal = 2131296524;
        public static int il_search = 2131296532;
        public static int imageView1 = 2131296534;
        public static int imageView2 = 2131296535;
        public static int imageView3 = 2131296536;
        public static int imageViewBack = 2131296537;
        public static int imageViewText = 2131296538;
        public static int imageViewUpload = 2131296539;
        public static int img_thumbnail = 2131296540;
        public static int ivScreen = 2131296549;
        public static int iv_filter = 2131296550;
        public static int iv_hint = 2131296551;
        public static int iv_img = 2131296552;
        public static int iv_nonselected = 2131296553;
        public static int iv_search = 2131296554;
        public static int iv_selected = 2131296555;
        public static int iv_thumbnail = 2131296556;
        public static int layoutToolbar = 2131296561;
        public static int left = 2131296562;
        public static int left_pointer = 2131296564;
        public static int linear = 2131296569;
        public static int linearLayout = 2131296570;
        public static int linearLayout1 = 2131296571;
        public static int llMore = 2131296574;
        public static int llPrivacy = 2131296575;
        public static int llRate = 2131296576;
        public static int llSetting = 2131296577;
        public static int ll_background = 2131296578;
        public static int ll_iv_search = 2131296579;
        public static int ll_layoutToolbar = 2131296580;
        public static int ll_main = 2131296581;
        public static int ll_search = 2131296582;
        public static int ll_selections = 2131296583;
        public static int lnr_background = 2131296584;
        public static int lvMyVideo = 2131296586;
        public static int menu_date = 2131296614;
        public static int menu_filter = 2131296615;
        public static int menu_name = 2131296616;
        public static int menu_privacy = 2131296617;
        public static int menu_rateus = 2131296618;
        public static int menu_search = 2131296619;
        public static int menu_share = 2131296620;
        public static int menu_size = 2131296621;
        public static int number = 2131296674;
        public static int off = 2131296675;
        public static int on = 2131296676;
        public static int onTouch = 2131296678;
        public static int other = 2131296679;
        public static int privacypolicyweb = 2131296698;
        public static int r221 = 2131296701;
        public static int r222 = 2131296702;
        public static int r2233 = 2131296703;
        public static int range = 2131296705;
        public static int right = 2131296711;
        public static int right_pointer = 2131296714;
        public static int rv_folderlist = 2131296718;
        public static int rv_vidlist = 2131296719;
        public static int sbVideo = 2131296723;
        public static int sb_blurdensity = 2131296724;
        public static int seek_ba2r = 2131296756;
        public static int seek_bar = 2131296757;
        public static int showWhenTouch = 2131296767;
        public static int single = 2131296769;
        public static int start_trim_time = 2131296795;
        public static int textView1 = 2131296825;
        public static int textView2 = 2131296826;
        public static int textView3 = 2131296827;
        public static int textView4 = 2131296828;
        public static int textViewTitle = 2131296829;
        public static int textfilename = 2131296833;
        public static int toolbar_title = 2131296845;
        public static int top = 2131296846;
        public static int trimbut = 2131296857;
        public static int trimmed_time = 2131296858;
        public static int tvEndVideo = 2131296859;
        public static int tvStartVideo = 2131296860;
        public static int tvVideoName = 2131296861;
        public static int tv_bucketname = 2131296862;
        public static int tv_cancel = 2131296863;
        public static int tv_count = 2131296864;
        public static int tv_done = 2131296865;
        public static int tv_later = 2131296866;
        public static int tv_movie = 2131296867;
        public static int tv_msg = 2131296868;
        public static int tv_navads = 2131296869;
        public static int tv_never = 2131296870;
        public static int tv_novideos = 2131296871;
        public static int tv_ratenow = 2131296872;
        public static int tv_videoName = 2131296873;
        public static int vertical = 2131296879;
        public static int videoView1 = 2131296881;
        public static int vp2_hint = 2131296890;
        public static int vvScreen = 2131296891;
        public static int wrap_content = 2131296898;
    }

    public static final class layout {
        private layout() {}

        public static int activity_blur__image = 2131492892;
        public static int activity_hint = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_my__collections = 2131492895;
        public static int activity_privacy_policy = 2131492896;
        public static int activity_video_list = 2131492897;
        public static int ad_unified = 2131492898;
        public static int crop_image_view = 2131492902;
        public static int cut_view = 2131492904;
        public static int dialog_hint = 2131492920;
        public static int dialog_rateus = 2131492921;
        public static int dialog_rateus_now = 2131492922;
        public static int fragment_hint1 = 2131492924;
        public static int fragment_hint2 = 2131492925;
        public static int lay_video_view = 2131492926;
        public static int mycollage_layout = 2131492978;
        public static int pop_window = 2131492994;
        public static int row_all_list = 2131492995;
        public static int row_music = 2131492996;
        public static int single_folder = 2131493001;
        public static int single_vid = 2131493002;
        public static int splash_screen = 2131493004;
        public static int videofolder_list = 2131493007;
    }

    public static final class menu {
        private menu() {}

        public static int main = 2131623936;
        public static int menu_filter = 2131623937;
        public static int menu_vidlist_tb = 2131623938;
        public static int more = 2131623939;
    }

    public static final class raw {
        private raw() {}

        public static int migrate = 2131755008;
    }

    public static final class string {
        private string() {}

        public static int action_settings = 2131820571;
        public static int ad_attribution = 2131820572;
        public static int app_folder_name = 2131820574;
        public static int app_id = 2131820575;
        public static int app_name = 2131820576;
        public static int app_open = 2131820577;
        public static int banner_my_creation = 2131820579;
        public static int banner_preview = 2131820580;
        public static int developer_id = 2131820610;
        public static int full_preview_back = 2131820619;
        public static int full_removelogo_done = 2131820620;
        public static int hello_world = 2131820621;
        public static int native_home = 2131820726;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme_main = 2131886089;
        public static int AppTheme = 2131886090;
        public static int AppTheme_AdAttribution = 2131886091;
        public static int Theme_RemoveLogofromVideo = 2131886708;
        public static int full = 2131887194;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] CropImageView = { 2130903101, 2130903102, 2130903512, 2130903567, 2130903606 };
        public static int CropImageView_aspectRatioX = 0;
        public static int CropImageView_aspectRatioY = 1;
        public static int CropImageView_fixAspectRatio = 2;
        public static int CropImageView_guidelines = 3;
        public static int CropImageView_imageResource = 4;
        public static int[] RangeSeekBar = { 2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130903996, 2130903997, 2130903998, 2130903999, 2130904000, 2130904002, 2130904003, 2130904004, 2130904005, 2130904006, 2130904007, 2130904009, 2130904010, 2130904011, 2130904012, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904019, 2130904020, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 2130904033, 2130904034, 2130904035, 2130904036 };
        public static int RangeSeekBar_rsb_gravity = 0;
        public static int RangeSeekBar_rsb_indicator_arrow_size = 1;
        public static int RangeSeekBar_rsb_indicator_background_color = 2;
        public static int RangeSeekBar_rsb_indicator_drawable = 3;
        public static int RangeSeekBar_rsb_indicator_height = 4;
        public static int RangeSeekBar_rsb_indicator_margin = 5;
        public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;
        public static int RangeSeekBar_rsb_indicator_padding_left = 7;
        public static int RangeSeekBar_rsb_indicator_padding_right = 8;
        public static int RangeSeekBar_rsb_indicator_padding_top = 9;
        public static int RangeSeekBar_rsb_indicator_radius = 10;
        public static int RangeSeekBar_rsb_indicator_show_mode = 11;
        public static int RangeSeekBar_rsb_indicator_text_color = 12;
        public static int RangeSeekBar_rsb_indicator_text_size = 13;
        public static int RangeSeekBar_rsb_indicator_width = 14;
        public static int RangeSeekBar_rsb_max = 15;
        public static int RangeSeekBar_rsb_min = 16;
        public static int RangeSeekBar_rsb_min_interval = 17;
        public static int RangeSeekBar_rsb_mode = 18;
        public static int RangeSeekBar_rsb_progress_color = 19;
        public static int RangeSeekBar_rsb_progress_default_color = 20;
        public static int RangeSeekBar_rsb_progress_drawable = 21;
        public static int RangeSeekBar_rsb_progress_drawable_default = 22;
        public static int RangeSeekBar_rsb_progress_height = 23;
        public static int RangeSeekBar_rsb_progress_radius = 24;
        public static int RangeSeekBar_rsb_step_auto_bonding = 25;
        public static int RangeSeekBar_rsb_step_color = 26;
        public static int RangeSeekBar_rsb_step_drawable = 27;
        public static int RangeSeekBar_rsb_step_height = 28;
        public static int RangeSeekBar_rsb_step_radius = 29;
        public static int RangeSeekBar_rsb_step_width = 30;
        public static int RangeSeekBar_rsb_steps = 31;
        public static int RangeSeekBar_rsb_thumb_drawable = 32;
        public static int RangeSeekBar_rsb_thumb_height = 33;
        public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;
        public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;
        public static int RangeSeekBar_rsb_thumb_width = 36;
        public static int RangeSeekBar_rsb_tick_mark_gravity = 37;
        public static int RangeSeekBar_rsb_tick_mark_in_range_text_color = 38;
        public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 39;
        public static int RangeSeekBar_rsb_tick_mark_mode = 40;
        public static int RangeSeekBar_rsb_tick_mark_number = 41;
        public static int RangeSeekBar_rsb_tick_mark_text_array = 42;
        public static int RangeSeekBar_rsb_tick_mark_text_color = 43;
        public static int RangeSeekBar_rsb_tick_mark_text_margin = 44;
        public static int RangeSeekBar_rsb_tick_mark_text_size = 45;
        public static int[] VerticalRangeSeekBar = { 2130904001, 2130904008, 2130904032 };
        public static int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0;
        public static int VerticalRangeSeekBar_rsb_orientation = 1;
        public static int VerticalRangeSeekBar_rsb_tick_mark_orientation = 2;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int provider_paths = 2132017155;
    }
}
