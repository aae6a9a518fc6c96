package com.bribefen.llh;

public final class R {

	public static final class anim {
		public static final int in_from_down = 0x7f040000;

		public static final int out_to_up = 0x7f040001;

		public static final int reverse_anim = 0x7f040002;

		public static final int rotating = 0x7f040003;

		public static final int umeng_fb_audio_play_anim = 0x7f040004;

		public static final int umeng_fb_dialog_enter_anim = 0x7f040005;

		public static final int umeng_fb_dialog_exit_anim = 0x7f040006;

		public static final int umeng_socialize_fade_in = 0x7f040007;

		public static final int umeng_socialize_fade_out = 0x7f040008;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f040009;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f04000a;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000b;

		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04000c;

	}

	public static final class array {
		public static final int umeng_fb_contact_key_array = 0x7f090001;

		public static final int umeng_fb_contact_type_array = 0x7f090000;

		public static final int umeng_fb_tabs_title = 0x7f090002;

	}

	public static final class attr {
		
		public static final int textwidth=0x7f010000;
		public static final int typeface=0x7f010001;
		public static final int text=0x7f010002;
		public static final int textSize=0x7f010003;
		public static final int textColor=0x7f010004;
		public static final int lineSpacingExtra=0x7f010005;
		public static final int layout_marginTop=0x7f010006;
		public static final int layout_marginBottom=0x7f010007;
		public static final int layout_marginLeft=0x7f010008;
		public static final int layout_marginRight=0x7f010009;
		
		
		public static final int animationDuration=0x7f01000a;
		public static final int position=0x7f01000b;
		public static final int handle=0x7f01000c;
		public static final int content=0x7f01000d;
		public static final int linearFlying=0x7f01000e;
		public static final int weight=0x7f01000f;
		public static final int openedHandle=0x7f010010;
		public static final int closedHandle=0x7f010011;
		public static final int progressColor=0x7f010012;
		public static final int progressDescColor=0x7f010013;
		public static final int progressRadius=0x7f010014;
		public static final int max=0x7f010015;
		public static final int progress=0x7f010016;
		public static final int borderWidth=0x7f010017;
		public static final int progressDesc=0x7f010018;
		public static final int isShowDesc=0x7f010019;
	};

	public static final class color {
		public static final int BgSelColor = 0x7f05001e;

		public static final int Black = 0x7f05001f;

		public static final int Grayish = 0x7f05000c;

		public static final int PersonalSelBg = 0x7f05000f;

		public static final int White = 0x7f05001c;

		public static final int bg_color = 0x7f05001d;

		public static final int blue = 0x7f050004;

		public static final int convert_bg = 0x7f050012;

		public static final int convert_phonecolor = 0x7f050013;

		public static final int convert_selectflow_txt = 0x7f050011;

		public static final int croci = 0x7f05002f;

		public static final int deposit_btnbg = 0x7f050006;

		public static final int flow_juan_dxcolor = 0x7f05000a;

		public static final int flow_juan_ltcolor = 0x7f050009;

		public static final int flow_juan_ydcolor = 0x7f050008;

		public static final int flow_package_bg = 0x7f050000;

		public static final int gary_deep = 0x7f05000b;

		public static final int gary_licai = 0x7f050003;

		public static final int general_bg = 0x7f050005;

		public static final int getflowinfo_txt = 0x7f050010;

		public static final int gray_spread = 0x7f050002;

		public static final int lightblack = 0x7f050030;

		public static final int main_title_bg = 0x7f050017;

		public static final int main_txt_color1 = 0x7f050014;

		public static final int main_txt_color2 = 0x7f050015;

		public static final int main_txt_color3 = 0x7f050016;

		public static final int main_txt_color4 = 0x7f050018;

		public static final int main_txt_color5 = 0x7f050019;

		public static final int main_txt_color6 = 0x7f05001a;

		public static final int notice_text_color = 0x7f05000d;

		public static final int notice_text_color1 = 0x7f05000e;

		public static final int red = 0x7f050031;

		public static final int register_dialog_message_color = 0x7f05001b;

		public static final int setting_bankcolor = 0x7f050001;

		public static final int spread_black = 0x7f050020;

		public static final int tab_bg = 0x7f050007;

		public static final int tab_main_selector = 0x7f050047;

		public static final int umeng_fb_audo_dialog_bg = 0x7f050037;

		public static final int umeng_fb_background = 0x7f050039;

		public static final int umeng_fb_gray = 0x7f050033;

		public static final int umeng_fb_lightblue = 0x7f050032;

		public static final int umeng_fb_line = 0x7f050034;

		public static final int umeng_fb_secondary_text_light = 0x7f050035;

		public static final int umeng_fb_white = 0x7f050036;

		public static final int umeng_fb_tab_bg_pressed = 0x7f050038;

		public static final int umeng_socialize_color_group = 0x7f05003b;

		public static final int umeng_socialize_comments_bg = 0x7f05003a;

		public static final int umeng_socialize_divider = 0x7f05003e;

		public static final int umeng_socialize_edit_bg = 0x7f050045;

		public static final int umeng_socialize_grid_divider_line = 0x7f050046;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f05003d;

		public static final int umeng_socialize_list_item_textcolor = 0x7f05003c;

		public static final int umeng_socialize_text_friends_list = 0x7f050041;

		public static final int umeng_socialize_text_share_content = 0x7f050042;

		public static final int umeng_socialize_text_time = 0x7f05003f;

		public static final int umeng_socialize_text_title = 0x7f050040;

		public static final int umeng_socialize_text_ucenter = 0x7f050044;

		public static final int umeng_socialize_ucenter_bg = 0x7f050043;

		public static final int vs_black = 0x7f050021;

		public static final int vs_blue = 0x7f050027;

		public static final int vs_blue_deep = 0x7f050028;

		public static final int vs_cs = 0x7f05002e;

		public static final int vs_gray = 0x7f050022;

		public static final int vs_gray_deep = 0x7f050023;

		public static final int vs_gray_simaple = 0x7f050029;

		public static final int vs_gree_deep = 0x7f050026;

		public static final int vs_gree_text_selecter = 0x7f050048;

		public static final int vs_hs = 0x7f05002d;

		public static final int vs_line_color = 0x7f05002b;

		public static final int vs_lucency_half = 0x7f05002a;

		public static final int vs_orange = 0x7f050025;

		public static final int vs_recharge_hint_color = 0x7f05002c;

		public static final int vs_white = 0x7f050024;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060016;

		public static final int alphabet_size = 0x7f06001f;

		public static final int invite_change_phone_bottom = 0x7f060014;

		public static final int invite_change_phone_top = 0x7f060013;

		public static final int invite_number_right = 0x7f060003;

		public static final int invite_sel_height = 0x7f060012;

		public static final int makemoney_item_img_height = 0x7f06000f;

		public static final int makemoney_item_img_weight = 0x7f060010;

		public static final int makemoney_item_length = 0x7f06000e;

		public static final int setting_calltype_height = 0x7f060000;

		public static final int signature_height = 0x7f060015;

		public static final int umeng_fb_item_content_size = 0x7f060019;

		public static final int umeng_fb_item_height = 0x7f060018;

		public static final int umeng_fb_item_line_height = 0x7f06001b;

		public static final int umeng_fb_item_time_size = 0x7f06001a;

		public static final int umeng_fb_normal_size = 0x7f06001e;

		public static final int umeng_fb_record_btn_text_size = 0x7f06001d;

		public static final int umeng_fb_spinner_padding_left = 0x7f06001c;

		public static final int umeng_socialize_pad_window_height = 0x7f060020;

		public static final int umeng_socialize_pad_window_width = 0x7f060021;

		public static final int viewpage_img_promt_left = 0x7f060008;

		public static final int viewpage_img_promt_left_buttom = 0x7f060009;

		public static final int viewpage_img_promt_right = 0x7f06000c;

		public static final int viewpage_img_promt_right_buttom = 0x7f06000d;

		public static final int viewpage_mombotom = 0x7f060006;

		public static final int viewpage_momright = 0x7f060007;

		public static final int viewpage_right = 0x7f060017;

		public static final int viewpage_signal_margin = 0x7f060002;

		public static final int viewpage_slidex = 0x7f06000a;

		public static final int viewpage_slidey = 0x7f06000b;

		public static final int viewpage_sonbotom = 0x7f060004;

		public static final int viewpage_sonleft = 0x7f060005;

		public static final int viewpage_tv_top = 0x7f060011;

		public static final int vs_recharge_type_prompt_height = 0x7f060001;
	}

	public static final class drawable {
		public static final int browse_down = 0x7f020000;

		public static final int dot_focused = 0x7f020001;

		public static final int dot_normal = 0x7f020002;

		public static final int dotted_line = 0x7f020003;

		public static final int edit_number_icon = 0x7f020004;

		public static final int home_licai = 0x7f020005;

		public static final int home_oneyuanactivity = 0x7f020006;

		public static final int icon = 0x7f020007;

		public static final int iv_back_no = 0x7f020008;

		public static final int iv_back_select = 0x7f020009;

		public static final int juan_info01 = 0x7f02000a;

		public static final int juan_info02 = 0x7f02000b;

		public static final int juan_info03 = 0x7f02000c;

		public static final int juan_info04 = 0x7f02000d;

		public static final int kc_more_bg_color = 0x7f02000e;

		public static final int load_failed = 0x7f02000f;

		public static final int load_succeed = 0x7f020010;

		public static final int loading = 0x7f020011;

		public static final int main_bg = 0x7f020012;

		public static final int main_convert = 0x7f020013;

		public static final int main_donation = 0x7f020014;

		public static final int main_flow_juan = 0x7f020015;

		public static final int main_more = 0x7f020016;

		public static final int main_recharge = 0x7f020017;

		public static final int main_ring = 0x7f020018;

		public static final int main_share = 0x7f020019;

		public static final int main_ware_img = 0x7f02001a;

		public static final int maintab_1_selector = 0x7f02001b;

		public static final int maintab_2_selector = 0x7f02001c;

		public static final int maintab_3_selector = 0x7f02001d;

		public static final int menu_delete = 0x7f02001e;

		public static final int more_about_img = 0x7f02001f;

		public static final int more_account_info_img = 0x7f020020;

		public static final int more_exit_img = 0x7f020021;

		public static final int more_fankui = 0x7f020022;

		public static final int more_help = 0x7f020023;

		public static final int more_update_img = 0x7f020024;

		public static final int my_about_img = 0x7f020025;

		public static final int my_account_img = 0x7f020026;

		public static final int my_exit_img = 0x7f020027;

		public static final int my_fankui_img = 0x7f020028;

		public static final int my_help_img = 0x7f020029;

		public static final int my_msg_img = 0x7f02002a;

		public static final int my_spread_img = 0x7f02002b;

		public static final int my_update_img = 0x7f02002c;

		public static final int onebuy_pastparticipate = 0x7f02002d;

		public static final int onebuy_thisparticipate = 0x7f02002e;

		public static final int panic_buyall = 0x7f02002f;

		public static final int progressbar_color = 0x7f020030;

		public static final int pull_icon_big = 0x7f020031;

		public static final int pullup_icon_big = 0x7f020032;

		public static final int recharge_select_no = 0x7f020033;

		public static final int recharge_select_yes = 0x7f020034;

		public static final int refresh_failed = 0x7f020035;

		public static final int refresh_succeed = 0x7f020036;

		public static final int refreshing = 0x7f020037;

		public static final int register_card = 0x7f020038;

		public static final int register_edit_middle = 0x7f020039;

		public static final int register_phone = 0x7f02003a;

		public static final int register_pwd = 0x7f02003b;

		public static final int register_validate = 0x7f02003c;

		public static final int right_speaker = 0x7f02003d;

		public static final int round_select_no = 0x7f02003e;

		public static final int round_select_yes = 0x7f02003f;

		public static final int set_jt = 0x7f020040;

		public static final int slide_1 = 0x7f020041;

		public static final int slide_2 = 0x7f020042;

		public static final int slide_3 = 0x7f020043;

		public static final int slide_3_btn__down = 0x7f020044;

		public static final int slide_3_btn_normal = 0x7f020045;

		public static final int slide_btn_1_down = 0x7f020046;

		public static final int slide_btn_1_normal = 0x7f020047;

		public static final int slide_btn_2_down = 0x7f020048;

		public static final int slide_btn_2_normal = 0x7f020049;

		public static final int slide_dot = 0x7f02004a;

		public static final int slide_dot_select = 0x7f02004b;

		public static final int slide_one_btn_selector = 0x7f02004c;

		public static final int slide_three_btn_selector = 0x7f02004d;

		public static final int slide_two_btn_selector = 0x7f02004e;

		public static final int splash_img = 0x7f02004f;

		public static final int spread_commission_img = 0x7f020050;

		public static final int spread_goldencard_img = 0x7f020051;

		public static final int spread_query = 0x7f020052;

		public static final int spread_recharge_img = 0x7f020053;

		public static final int spread_withdraw = 0x7f020054;

		public static final int tab_banner = 0x7f020055;

		public static final int tab_bg = 0x7f020056;

		public static final int tab_first_convert = 0x7f020057;

		public static final int tab_first_donation = 0x7f020058;

		public static final int tab_first_exchange_img = 0x7f020059;

		public static final int tab_first_flowjx = 0x7f02005a;

		public static final int tab_first_package = 0x7f02005b;

		public static final int tab_first_phonebg = 0x7f02005c;

		public static final int tab_first_recharge = 0x7f02005d;

		public static final int tab_first_share = 0x7f02005e;

		public static final int tab_makeflow_four = 0x7f02005f;

		public static final int tab_makeflow_one = 0x7f020060;

		public static final int tab_makeflow_package = 0x7f020061;

		public static final int tab_makeflow_three = 0x7f020062;

		public static final int tab_makeflow_two = 0x7f020063;

		public static final int tab_selector = 0x7f020064;

		public static final int tabbar_home = 0x7f020065;

		public static final int tabbar_home_selected = 0x7f020066;

		public static final int tabbar_makeflow = 0x7f020067;

		public static final int tabbar_makeflow_selected = 0x7f020068;

		public static final int tabbar_profile = 0x7f020069;

		public static final int tabbar_profile_selected = 0x7f02006a;

		public static final int title_line_left = 0x7f02006b;

		public static final int title_line_right = 0x7f02006c;

		public static final int umeng_fb_action_replay = 0x7f02006d;

		public static final int umeng_fb_arrow_right = 0x7f02006e;

		public static final int umeng_fb_audio_dialog_cancel = 0x7f02006f;

		public static final int umeng_fb_audio_dialog_content = 0x7f020070;

		public static final int umeng_fb_audio_play_01 = 0x7f020071;

		public static final int umeng_fb_audio_play_02 = 0x7f020072;

		public static final int umeng_fb_audio_play_03 = 0x7f020073;

		public static final int umeng_fb_audio_play_bg = 0x7f020074;

		public static final int umeng_fb_help_tab_bg = 0x7f020075;

		public static final int umeng_fb_keyboard = 0x7f020076;

		public static final int umeng_fb_plus = 0x7f020077;

		public static final int umeng_fb_record = 0x7f020078;

		public static final int umeng_fb_round_white_bg = 0x7f020079;

		public static final int umeng_socialize_action_back = 0x7f02007a;

		public static final int umeng_socialize_action_back_normal = 0x7f02007b;

		public static final int umeng_socialize_action_back_selected = 0x7f02007c;

		public static final int umeng_socialize_at_button = 0x7f02007d;

		public static final int umeng_socialize_at_normal = 0x7f02007e;

		public static final int umeng_socialize_at_selected = 0x7f02007f;

		public static final int umeng_socialize_bind_bg = 0x7f020080;

		public static final int umeng_socialize_button_blue = 0x7f020081;

		public static final int umeng_socialize_button_grey = 0x7f020082;

		public static final int umeng_socialize_button_grey_blue = 0x7f020083;

		public static final int umeng_socialize_button_login = 0x7f020084;

		public static final int umeng_socialize_button_login_normal = 0x7f020085;

		public static final int umeng_socialize_button_login_pressed = 0x7f020086;

		public static final int umeng_socialize_button_red = 0x7f020087;

		public static final int umeng_socialize_button_red_blue = 0x7f020088;

		public static final int umeng_socialize_button_white = 0x7f020089;

		public static final int umeng_socialize_button_white_blue = 0x7f02008a;

		public static final int umeng_socialize_default_avatar = 0x7f02008b;

		public static final int umeng_socialize_fetch_image = 0x7f02008c;

		public static final int umeng_socialize_follow_check = 0x7f02008d;

		public static final int umeng_socialize_follow_off = 0x7f02008e;

		public static final int umeng_socialize_follow_on = 0x7f02008f;

		public static final int umeng_socialize_light_bar_bg = 0x7f020090;

		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020091;

		public static final int umeng_socialize_location_ic = 0x7f020092;

		public static final int umeng_socialize_location_off = 0x7f020093;

		public static final int umeng_socialize_location_on = 0x7f020094;

		public static final int umeng_socialize_nav_bar_bg = 0x7f020095;

		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020096;

		public static final int umeng_socialize_oauth_check = 0x7f020097;

		public static final int umeng_socialize_oauth_check_off = 0x7f020098;

		public static final int umeng_socialize_oauth_check_on = 0x7f020099;

		public static final int umeng_socialize_qq_off = 0x7f02009a;

		public static final int umeng_socialize_qq_on = 0x7f02009b;

		public static final int umeng_socialize_qzone_off = 0x7f02009c;

		public static final int umeng_socialize_qzone_on = 0x7f02009d;

		public static final int umeng_socialize_refersh = 0x7f02009e;

		public static final int umeng_socialize_search_icon = 0x7f02009f;

		public static final int umeng_socialize_shape_solid_black = 0x7f0200a0;

		public static final int umeng_socialize_shape_solid_grey = 0x7f0200a1;

		public static final int umeng_socialize_share_music = 0x7f0200a2;

		public static final int umeng_socialize_share_pic = 0x7f0200a3;

		public static final int umeng_socialize_share_to_button = 0x7f0200a4;

		public static final int umeng_socialize_share_transparent_corner = 0x7f0200a5;

		public static final int umeng_socialize_share_video = 0x7f0200a6;

		public static final int umeng_socialize_shareboard_item_background = 0x7f0200a7;

		public static final int umeng_socialize_sidebar_normal = 0x7f0200a8;

		public static final int umeng_socialize_sidebar_selected = 0x7f0200a9;

		public static final int umeng_socialize_sidebar_selector = 0x7f0200aa;

		public static final int umeng_socialize_sina_off = 0x7f0200ab;

		public static final int umeng_socialize_sina_on = 0x7f0200ac;

		public static final int umeng_socialize_sms_off = 0x7f0200ad;

		public static final int umeng_socialize_sms_on = 0x7f0200ae;

		public static final int umeng_socialize_title_back_bt = 0x7f0200af;

		public static final int umeng_socialize_title_back_bt_normal = 0x7f0200b0;

		public static final int umeng_socialize_title_back_bt_selected = 0x7f0200b1;

		public static final int umeng_socialize_title_right_bt = 0x7f0200b2;

		public static final int umeng_socialize_title_right_bt_normal = 0x7f0200b3;

		public static final int umeng_socialize_title_right_bt_selected = 0x7f0200b4;

		public static final int umeng_socialize_title_tab_button_left = 0x7f0200b5;

		public static final int umeng_socialize_title_tab_button_right = 0x7f0200b6;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f0200b7;

		public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200b8;

		public static final int umeng_socialize_title_tab_right_normal = 0x7f0200b9;

		public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200ba;

		public static final int umeng_socialize_twitter = 0x7f0200bb;

		public static final int umeng_socialize_tx_off = 0x7f0200bc;

		public static final int umeng_socialize_tx_on = 0x7f0200bd;

		public static final int umeng_socialize_wechat = 0x7f0200be;

		public static final int umeng_socialize_wechat_gray = 0x7f0200bf;

		public static final int umeng_socialize_window_shadow_pad = 0x7f0200c0;

		public static final int umeng_socialize_wxcircle = 0x7f0200c1;

		public static final int umeng_socialize_wxcircle_gray = 0x7f0200c2;

		public static final int umeng_socialize_x_button = 0x7f0200c3;

		public static final int unuse_flow_juan_dx = 0x7f0200c4;

		public static final int unuse_flow_juan_lt = 0x7f0200c5;

		public static final int unuse_flow_juan_yd = 0x7f0200c6;

		public static final int vs_checked_no = 0x7f0200c7;

		public static final int vs_checked_yes = 0x7f0200c8;

		public static final int vs_graycolor_middle_bg = 0x7f0200c9;

		public static final int vs_grayline_left_shape_bg = 0x7f0200ca;

		public static final int vs_grayline_middle_bg = 0x7f0200cb;

		public static final int vs_grayline_right_shape_bg = 0x7f0200cc;

		public static final int vs_gree_border_shape_bg = 0x7f0200cd;

		public static final int vs_gree_btn_selecter = 0x7f0200ce;

		public static final int vs_gree_btn_shape_bg = 0x7f0200cf;

		public static final int vs_gree_btn_shape_bg_select = 0x7f0200d0;

		public static final int vs_green_btn_selecter = 0x7f0200d1;

		public static final int vs_orage_btn_bottom_select_shape_notopline_bg = 0x7f0200d2;

		public static final int vs_orange_border_shape_bag_selecter = 0x7f0200d3;

		public static final int vs_orange_border_shape_bg_select = 0x7f0200d4;

		public static final int vs_orange_shape_bg = 0x7f0200d5;

		public static final int vs_personal_bg_color = 0x7f0200d6;

		public static final int vs_recharge_alipay = 0x7f0200d7;

		public static final int vs_recharge_alipay_weixin = 0x7f0200d8;

		public static final int vs_red_btn_shape_bg = 0x7f0200d9;

		public static final int vs_right_icon = 0x7f0200da;

		public static final int vs_title_back_selecter = 0x7f0200db;

		public static final int vs_whilte_btn_bottom_bg = 0x7f0200dc;

		public static final int vs_whilte_btn_bottom_left_select_shape_bg = 0x7f0200dd;

		public static final int vs_whilte_btn_bottom_left_shape_bg = 0x7f0200de;

		public static final int vs_whilte_btn_bottom_left_shape_selecter = 0x7f0200df;

		public static final int vs_whilte_btn_bottom_right_select_shape_bg = 0x7f0200e0;

		public static final int vs_whilte_btn_bottom_right_shape_bg = 0x7f0200e1;

		public static final int vs_whilte_btn_bottom_right_shape_selecter = 0x7f0200e2;

		public static final int vs_whilte_btn_bottom_select_shape_bg = 0x7f0200e3;

		public static final int vs_whilte_btn_bottom_selecter = 0x7f0200e4;

		public static final int vs_whilte_btn_bottom_shape_bg = 0x7f0200e5;

		public static final int vs_whilte_btn_bottom_shape_selecter = 0x7f0200e6;

		public static final int vs_whilte_btn_middle_bg = 0x7f0200e7;

		public static final int vs_whilte_btn_middle_select_shape_bg = 0x7f0200e8;

		public static final int vs_whilte_btn_notopline_bg = 0x7f0200e9;

		public static final int vs_whilte_btn_select_shape_bg = 0x7f0200ea;

		public static final int vs_whilte_btn_selecter = 0x7f0200eb;

		public static final int vs_whilte_btn_shape_bg = 0x7f0200ec;

		public static final int vs_whilte_btn_shape_selecter = 0x7f0200ed;

		public static final int vs_whilte_btn_top_bg = 0x7f0200ee;

		public static final int vs_whilte_btn_top_select_shape_bg = 0x7f0200ef;

		public static final int vs_whilte_btn_top_selecter = 0x7f0200f0;

		public static final int vs_whilte_btn_top_shape_bg = 0x7f0200f1;

		public static final int vs_whilte_btn_top_shape_nobottomline_bg = 0x7f0200f2;

		public static final int vs_whilte_btn_top_shape_selecter = 0x7f0200f3;

	}

	public static final class id {
		public static final int convert_btn = 0x7f0b0310;

		public static final int convert_flow_five = 0x7f0b0311;

		public static final int convert_flow_four = 0x7f0b0312;

		public static final int convert_flow_one = 0x7f0b0313;

		public static final int convert_flow_six = 0x7f0b0314;

		public static final int convert_flow_three = 0x7f0b0315;

		public static final int convert_flow_two = 0x7f0b0316;

		public static final int convert_gobank_tv = 0x7f0b0317;

		public static final int convert_info_tv = 0x7f0b0318;

		public static final int convert_phone = 0x7f0b0319;

		public static final int donation_flow_five = 0x7f0b031a;

		public static final int donation_flow_four = 0x7f0b031b;

		public static final int donation_flow_one = 0x7f0b031c;

		public static final int donation_flow_six = 0x7f0b031d;

		public static final int donation_flow_three = 0x7f0b031e;

		public static final int donation_flow_two = 0x7f0b031f;

		public static final int ScrollLayout = 0x7f0b005b;

		public static final int action_settings = 0x7f0b020d;

		public static final int bank_setting_tv = 0x7f0b0141;

		public static final int bottom = 0x7f0b0004;

		public static final int btn_dlog_obtain = 0x7f0b0144;

		public static final int btn_nav_left = 0x7f0b0146;

		public static final int btn_nav_left_tv = 0x7f0b0147;

		public static final int btn_nav_right = 0x7f0b0149;

		public static final int btn_nav_right_tv = 0x7f0b014a;

		public static final int charge_account_num = 0x7f0b00a4;

		public static final int charge_package_hint = 0x7f0b01ff;

		public static final int charge_package_layout = 0x7f0b009f;

		public static final int charge_package_listview = 0x7f0b0094;

		public static final int charge_package_name = 0x7f0b01fe;

		public static final int charge_paytypes_img = 0x7f0b01fd;

		public static final int charge_select_img = 0x7f0b0200;

		public static final int check_upgrade = 0x7f0b00b2;

		public static final int content_view = 0x7f0b0033;

		public static final int content_view_image = 0x7f0b00a9;

		public static final int content_view_progress = 0x7f0b00ab;

		public static final int content_view_text1 = 0x7f0b00aa;

		public static final int convert_flow_tv = 0x7f0b0102;

		public static final int convert_layout = 0x7f0b0101;

		public static final int cursor = 0x7f0b0052;

		public static final int deposit_account_buycount_tv = 0x7f0b0064;

		public static final int deposit_account_details_goodsname_tv = 0x7f0b006a;

		public static final int deposit_account_details_goodsprice_tv = 0x7f0b006c;

		public static final int deposit_account_details_line = 0x7f0b0068;

		public static final int deposit_account_details_lixi_tv = 0x7f0b0067;

		public static final int deposit_account_details_rechargestatus_tv = 0x7f0b006b;

		public static final int deposit_account_details_rechargetime_tv = 0x7f0b006d;

		public static final int deposit_account_details_rechargetype_img = 0x7f0b0069;

		public static final int deposit_account_details_relayout = 0x7f0b0065;

		public static final int deposit_account_details_timelimit_tv = 0x7f0b0066;

		public static final int deposit_account_month_relayout = 0x7f0b0063;

		public static final int deposit_account_relayout = 0x7f0b0062;

		public static final int deposit_flow_interest = 0x7f0b0071;

		public static final int deposit_flow_list = 0x7f0b0076;

		public static final int deposit_flow_pdata = 0x7f0b006f;

		public static final int deposit_flow_time = 0x7f0b0070;

		public static final int deposit_goods_promit = 0x7f0b0075;

		public static final int deposit_goodsbtn = 0x7f0b0079;

		public static final int deposit_goodsbtn_layout = 0x7f0b0077;

		public static final int deposit_layout = 0x7f0b006e;

		public static final int deposit_price = 0x7f0b0078;

		public static final int deposit_prompt_webview = 0x7f0b007a;

		public static final int deposit_scroll_view = 0x7f0b0072;

		public static final int depositflow_top_img = 0x7f0b0074;

		public static final int dialog_title = 0x7f0b01f9;

		public static final int donation_btn = 0x7f0b0011;

		public static final int donation_info_tv = 0x7f0b000f;

		public static final int donation_phone = 0x7f0b000e;

		public static final int empty_textview = 0x7f0b0034;

		public static final int exchange_bankname_prompt = 0x7f0b007e;

		public static final int exchange_bankno_prompt = 0x7f0b0082;

		public static final int exchange_btn = 0x7f0b0087;

		public static final int exchange_dotted_line = 0x7f0b0085;

		public static final int exchange_editphone_img = 0x7f0b0081;

		public static final int exchange_girdview = 0x7f0b0084;

		public static final int exchange_goodsyidou_tv = 0x7f0b0086;

		public static final int exchange_line1 = 0x7f0b007c;

		public static final int exchange_line2 = 0x7f0b007f;

		public static final int exchange_line3 = 0x7f0b0083;

		public static final int exchange_myyidou = 0x7f0b007d;

		public static final int exchange_name_prompt = 0x7f0b007b;

		public static final int exchange_phone = 0x7f0b0080;

		public static final int fb_reply_item_view_line = 0x7f0b018e;

		public static final int fb_reply_item_view_tag = 0x7f0b018d;

		public static final int flowCardPhone = 0x7f0b000a;

		public static final int flowCardPwd = 0x7f0b000c;

		public static final int flowCardPwd_layout = 0x7f0b000b;

		public static final int flowCard_id_layout = 0x7f0b0009;

		public static final int flowCardbtn = 0x7f0b000d;

		public static final int flowLoginPhone = 0x7f0b0036;

		public static final int flowLoginPwd = 0x7f0b0037;

		public static final int flowLoginbtn = 0x7f0b0039;

		public static final int flowRegCodeBtn = 0x7f0b0058;

		public static final int flowRegisterCode = 0x7f0b0057;

		public static final int flowRegisterPhone = 0x7f0b0054;

		public static final int flowRegisterPwd = 0x7f0b0055;

		public static final int flowRegisterbtn = 0x7f0b0059;

		public static final int flow_GridView = 0x7f0b0010;

		public static final int flow_juan_appname = 0x7f0b0019;

		public static final int flow_juan_btn = 0x7f0b0014;

		public static final int flow_juan_buytime = 0x7f0b001e;

		public static final int flow_juan_count = 0x7f0b0012;

		public static final int flow_juan_line = 0x7f0b001d;

		public static final int flow_juan_listview = 0x7f0b0015;

		public static final int flow_juan_name = 0x7f0b001a;

		public static final int flow_juan_namelayout = 0x7f0b0026;

		public static final int flow_juan_namelayout2 = 0x7f0b0027;

		public static final int flow_juan_src = 0x7f0b001b;

		public static final int flow_juan_type = 0x7f0b001f;

		public static final int flow_juanlist_layout = 0x7f0b0013;

		public static final int flow_packageList_layout = 0x7f0b008c;

		public static final int flow_packageList_prompt_layout = 0x7f0b008a;

		public static final int flow_package_buyprice = 0x7f0b008f;

		public static final int flow_package_list = 0x7f0b002d;

		public static final int flow_package_original_price = 0x7f0b008e;

		public static final int flow_package_pdata = 0x7f0b008d;

		public static final int flow_package_prompt = 0x7f0b008b;

		public static final int flow_package_top_img = 0x7f0b002c;

		public static final int flow_records_listview = 0x7f0b002e;

		public static final int go_to_btn_11 = 0x7f0b005c;

		public static final int go_to_btn_12 = 0x7f0b005d;

		public static final int go_to_btn_13 = 0x7f0b005e;

		public static final int head_view = 0x7f0b0103;

		public static final int header = 0x7f0b01ab;

		public static final int howmoney = 0x7f0b00a7;

		public static final int install_date_textview = 0x7f0b00b1;

		public static final int jixi_main_relayout = 0x7f0b003a;

		public static final int juan_info_btn = 0x7f0b0024;

		public static final int juan_info_btn2 = 0x7f0b0025;

		public static final int juan_info_centerline = 0x7f0b0023;

		public static final int juan_info_donationphone = 0x7f0b0016;

		public static final int juan_info_layout = 0x7f0b0020;

		public static final int juan_info_prompt_line = 0x7f0b0022;

		public static final int juan_info_prompt_title = 0x7f0b0021;

		public static final int juan_thisflow_info_layout = 0x7f0b0017;

		public static final int juan_thisflow_name = 0x7f0b0018;

		public static final int juan_thisflow_name2 = 0x7f0b001c;

		public static final int kc_about_logo_layout = 0x7f0b01d7;

		public static final int kc_recharge_phoneNumber_hint = 0x7f0b0201;

		public static final int last_activity_info = 0x7f0b00c1;

		public static final int last_winner_line = 0x7f0b00c2;

		public static final int left = 0x7f0b0005;

		public static final int licai_account_line_bottom = 0x7f0b002b;

		public static final int licai_account_type1 = 0x7f0b0029;

		public static final int licai_account_type2 = 0x7f0b002a;

		public static final int licai_accouttype_relayout = 0x7f0b0073;

		public static final int licai_type_line = 0x7f0b0028;

		public static final int line1 = 0x7f0b01f1;

		public static final int linearLayout1 = 0x7f0b004f;

		public static final int listView = 0x7f0b019d;

		public static final int llayout = 0x7f0b005f;

		public static final int loading_icon = 0x7f0b00b5;

		public static final int loadmore_view = 0x7f0b00b3;

		public static final int loadstate_iv = 0x7f0b00b7;

		public static final int loadstate_tv = 0x7f0b00b6;

		public static final int mainRLayout = 0x7f0b005a;

		public static final int main_account_type = 0x7f0b003b;

		public static final int main_earnings_count = 0x7f0b0045;

		public static final int main_earnings_count_id = 0x7f0b0044;

		public static final int main_liner_ring_id = 0x7f0b003c;

		public static final int main_rate_id = 0x7f0b0041;

		public static final int main_year_ratetv = 0x7f0b0042;

		public static final int main_yesterday_count_id = 0x7f0b0040;

		public static final int main_yesterday_count_str = 0x7f0b003f;

		public static final int main_yesterday_earnings_id = 0x7f0b003e;

		public static final int main_yesterday_earnings_str = 0x7f0b003d;

		public static final int main_yesterday_rate_str = 0x7f0b0043;

		public static final int message = 0x7f0b01fa;

		public static final int message_content = 0x7f0b00af;

		public static final int message_listView = 0x7f0b00ae;

		public static final int message_time = 0x7f0b00ac;

		public static final int message_title_textview = 0x7f0b00ad;

		public static final int monospace = 0x7f0b0000;

		public static final int more_imageview = 0x7f0b01e0;

		public static final int more_layout = 0x7f0b0088;

		public static final int more_textview = 0x7f0b0089;

		public static final int my_about_layout = 0x7f0b0164;

		public static final int my_about_tv = 0x7f0b0165;

		public static final int my_account_layout = 0x7f0b015a;

		public static final int my_account_tv = 0x7f0b015b;

		public static final int my_exit_layout = 0x7f0b0166;

		public static final int my_exit_tv = 0x7f0b0167;

		public static final int my_fankui_layout = 0x7f0b0160;

		public static final int my_fankui_tv = 0x7f0b0161;

		public static final int my_help_layout = 0x7f0b015e;

		public static final int my_help_tv = 0x7f0b015f;

		public static final int my_msg_layout = 0x7f0b0158;

		public static final int my_msg_tv = 0x7f0b0159;

		public static final int my_spread_layout = 0x7f0b015c;

		public static final int my_spread_tv = 0x7f0b015d;

		public static final int my_tv_recharge_bangbangfs_layout = 0x7f0b0090;

		public static final int my_update_layout = 0x7f0b0162;

		public static final int my_update_tv = 0x7f0b0163;

		public static final int mylist_item_gobuy = 0x7f0b00dc;

		public static final int mylist_item_imgurl = 0x7f0b00d9;

		public static final int mylist_item_leftuser = 0x7f0b00df;

		public static final int mylist_item_name = 0x7f0b00db;

		public static final int mylist_item_needuser = 0x7f0b00de;

		public static final int mylist_item_number = 0x7f0b00e0;

		public static final int mylist_item_otherwinner_endtime = 0x7f0b00e6;

		public static final int mylist_item_otherwinner_num = 0x7f0b00e4;

		public static final int mylist_item_otherwinner_number = 0x7f0b00e5;

		public static final int mylist_item_otherwinner_phone = 0x7f0b00e3;

		public static final int mylist_item_otherwinner_relayout = 0x7f0b00e2;

		public static final int mylist_item_relayout = 0x7f0b00d8;

		public static final int mylist_item_searchnumber = 0x7f0b00e1;

		public static final int mylist_item_stage = 0x7f0b00da;

		public static final int mylist_line_bottom = 0x7f0b00d6;

		public static final int mylist_progress = 0x7f0b00dd;

		public static final int mylist_title1 = 0x7f0b00d3;

		public static final int mylist_title2 = 0x7f0b00d4;

		public static final int mylist_title3 = 0x7f0b00d5;

		public static final int negativeButton = 0x7f0b01fb;

		public static final int normal = 0x7f0b0001;

		public static final int onebug_top_img = 0x7f0b00b8;

		public static final int onebuy_countdown_relayout = 0x7f0b00cb;

		public static final int onebuy_countdown_time = 0x7f0b00cd;

		public static final int onebuy_countdown_time_prompt = 0x7f0b00cc;

		public static final int onebuy_current_ip = 0x7f0b00d1;

		public static final int onebuy_current_layout = 0x7f0b00d0;

		public static final int onebuy_goodsname = 0x7f0b00bc;

		public static final int onebuy_leftuser = 0x7f0b00bf;

		public static final int onebuy_mylist_realyout = 0x7f0b00d7;

		public static final int onebuy_mylisttitle_relayout = 0x7f0b00d2;

		public static final int onebuy_needuser = 0x7f0b00be;

		public static final int onebuy_panic_buyall = 0x7f0b00ef;

		public static final int onebuy_panic_img = 0x7f0b00e8;

		public static final int onebuy_panic_leftnum = 0x7f0b00ea;

		public static final int onebuy_panic_name = 0x7f0b00e9;

		public static final int onebuy_panic_num = 0x7f0b00ec;

		public static final int onebuy_panic_num_jia = 0x7f0b00ed;

		public static final int onebuy_panic_num_jian = 0x7f0b00eb;

		public static final int onebuy_panic_prompt = 0x7f0b00ee;

		public static final int onebuy_panic_relayout = 0x7f0b00e7;

		public static final int onebuy_past_ip = 0x7f0b00fa;

		public static final int onebuy_past_layout = 0x7f0b00cf;

		public static final int onebuy_past_name = 0x7f0b00f8;

		public static final int onebuy_past_num = 0x7f0b00fc;

		public static final int onebuy_past_number = 0x7f0b00fb;

		public static final int onebuy_past_phone = 0x7f0b00f9;

		public static final int onebuy_past_relayout = 0x7f0b00f7;

		public static final int onebuy_past_stage = 0x7f0b00f4;

		public static final int onebuy_past_stageline = 0x7f0b00f6;

		public static final int onebuy_past_stagetime = 0x7f0b00f5;

		public static final int onebuy_pasttime_relayout = 0x7f0b00f3;

		public static final int onebuy_search_rules = 0x7f0b00ce;

		public static final int onebuy_stage = 0x7f0b00bb;

		public static final int onebuy_stage_ip = 0x7f0b00ff;

		public static final int onebuy_stage_num = 0x7f0b0100;

		public static final int onebuy_stage_phone = 0x7f0b00fe;

		public static final int onebuy_stage_relayout = 0x7f0b00fd;

		public static final int onebuy_statuslayout = 0x7f0b00b9;

		public static final int onebuy_statustv = 0x7f0b00ba;

		public static final int onebuy_winner_buyid = 0x7f0b00c9;

		public static final int onebuy_winner_img = 0x7f0b00c3;

		public static final int onebuy_winner_ip = 0x7f0b00c5;

		public static final int onebuy_winner_num = 0x7f0b00c6;

		public static final int onebuy_winner_phone = 0x7f0b00c4;

		public static final int onebuy_winner_promit = 0x7f0b00ca;

		public static final int onebuy_winner_relayout = 0x7f0b00c0;

		public static final int onebuy_winner_relayout_two = 0x7f0b00c8;

		public static final int onebuy_winner_time = 0x7f0b00c7;

		public static final int openbank_line = 0x7f0b0095;

		public static final int paincbuy_btn = 0x7f0b0035;

		public static final int paincbuy_tv = 0x7f0b004e;

		public static final int panic_price = 0x7f0b00f2;

		public static final int panicbuy_btn = 0x7f0b00f1;

		public static final int panicbuy_btn_relayout = 0x7f0b00f0;

		public static final int positiveButton = 0x7f0b01fc;

		public static final int progress_bar_parent = 0x7f0b01b6;

		public static final int progress_horizontal = 0x7f0b00bd;

		public static final int pull_icon = 0x7f0b0104;

		public static final int pullup_icon = 0x7f0b00b4;

		public static final int recharge_btn = 0x7f0b00a8;

		public static final int recharge_goods_account = 0x7f0b009e;

		public static final int recharge_goods_info = 0x7f0b00a0;

		public static final int recharge_goods_money = 0x7f0b00a1;

		public static final int recharge_goods_prompt = 0x7f0b00a2;

		public static final int recharge_info_online = 0x7f0b009d;

		public static final int recharge_select_dianxin = 0x7f0b009c;

		public static final int recharge_select_dianxin_layout = 0x7f0b009b;

		public static final int recharge_select_liantong = 0x7f0b009a;

		public static final int recharge_select_liantong_layout = 0x7f0b0099;

		public static final int recharge_select_yidong = 0x7f0b0098;

		public static final int recharge_select_yidong_layout = 0x7f0b0097;

		public static final int record_nextpage_tv = 0x7f0b0030;

		public static final int record_prepage_tv = 0x7f0b002f;

		public static final int refresh_view = 0x7f0b0032;

		public static final int refreshing_icon = 0x7f0b0105;

		public static final int regiter_validate_img = 0x7f0b0056;

		public static final int right = 0x7f0b0006;

		public static final int sans = 0x7f0b0002;

		public static final int search_text = 0x7f0b019c;

		public static final int section = 0x7f0b019a;

		public static final int serif = 0x7f0b0003;

		public static final int share_info = 0x7f0b01e1;

		public static final int share_info1 = 0x7f0b01e2;

		public static final int share_qq = 0x7f0b01e7;

		public static final int share_qzone = 0x7f0b01e8;

		public static final int share_sina = 0x7f0b01e9;

		public static final int share_sms = 0x7f0b01ea;

		public static final int share_weixin = 0x7f0b01e5;

		public static final int share_weixinquan = 0x7f0b01e6;

		public static final int slideBar = 0x7f0b019e;

		public static final int small_title = 0x7f0b0145;

		public static final int spit_line = 0x7f0b01f6;

		public static final int spread_allmoney_layout = 0x7f0b010c;

		public static final int spread_allwithdraw_tv = 0x7f0b010e;

		public static final int spread_line1 = 0x7f0b010b;

		public static final int spread_line11 = 0x7f0b011b;

		public static final int spread_line2 = 0x7f0b010f;

		public static final int spread_line3 = 0x7f0b0113;

		public static final int spread_line4 = 0x7f0b0117;

		public static final int spread_line5 = 0x7f0b011e;

		public static final int spread_line6 = 0x7f0b011f;

		public static final int spread_line7 = 0x7f0b0120;

		public static final int spread_line8 = 0x7f0b0125;

		public static final int spread_line9 = 0x7f0b0126;

		public static final int spread_nousermoney_num_tv = 0x7f0b0111;

		public static final int spread_onepeople_num_tv = 0x7f0b0114;

		public static final int spread_onepeople_prompt_layout = 0x7f0b0112;

		public static final int spread_onewithdraw_num_tv = 0x7f0b0115;

		public static final int spread_query_layout = 0x7f0b0108;

		public static final int spread_recharge_onemoney_tv = 0x7f0b0123;

		public static final int spread_recharge_onepeople_tv = 0x7f0b0121;

		public static final int spread_recharge_onewithdraw_tv = 0x7f0b0127;

		public static final int spread_recharge_twomoney_tv = 0x7f0b0124;

		public static final int spread_recharge_twopeople_tv = 0x7f0b0122;

		public static final int spread_recharge_twowithdraw_tv = 0x7f0b0128;

		public static final int spread_settingbank_bankname = 0x7f0b012e;

		public static final int spread_settingbank_bankname_prompt = 0x7f0b012c;

		public static final int spread_settingbank_bankno = 0x7f0b0131;

		public static final int spread_settingbank_bankno_prompt = 0x7f0b012f;

		public static final int spread_settingbank_btn = 0x7f0b0132;

		public static final int spread_settingbank_line1 = 0x7f0b012a;

		public static final int spread_settingbank_line2 = 0x7f0b012d;

		public static final int spread_settingbank_line3 = 0x7f0b0130;

		public static final int spread_settingbank_name = 0x7f0b012b;

		public static final int spread_settingbank_name_prompt = 0x7f0b0129;

		public static final int spread_sumallmoney_prompt_layout = 0x7f0b010a;

		public static final int spread_summoney_withdraw_tv = 0x7f0b010d;

		public static final int spread_threepeople_num_tv = 0x7f0b011c;

		public static final int spread_threepeople_prompt_layout = 0x7f0b011a;

		public static final int spread_threewithdraw_num_tv = 0x7f0b011d;

		public static final int spread_twopeople_num_tv = 0x7f0b0118;

		public static final int spread_twopeople_prompt_layout = 0x7f0b0116;

		public static final int spread_twowithdraw_num_tv = 0x7f0b0119;

		public static final int spread_usermoney_num_tv = 0x7f0b0110;

		public static final int spread_withdraw_bankname = 0x7f0b0139;

		public static final int spread_withdraw_bankname_prompt = 0x7f0b0137;

		public static final int spread_withdraw_bankno = 0x7f0b013c;

		public static final int spread_withdraw_bankno_prompt = 0x7f0b013a;

		public static final int spread_withdraw_btn = 0x7f0b0140;

		public static final int spread_withdraw_hasmoney = 0x7f0b0133;

		public static final int spread_withdraw_layout = 0x7f0b0109;

		public static final int spread_withdraw_line1 = 0x7f0b0135;

		public static final int spread_withdraw_line2 = 0x7f0b0138;

		public static final int spread_withdraw_line3 = 0x7f0b013b;

		public static final int spread_withdraw_line4 = 0x7f0b013e;

		public static final int spread_withdraw_money = 0x7f0b013f;

		public static final int spread_withdraw_money_prompt = 0x7f0b013d;

		public static final int spread_withdraw_name = 0x7f0b0136;

		public static final int spread_withdraw_name_prompt = 0x7f0b0134;

		public static final int state_iv = 0x7f0b0107;

		public static final int state_tv = 0x7f0b0106;

		public static final int sys_title_txt = 0x7f0b014c;

		public static final int systitle = 0x7f0b0031;

		public static final int tab_first_GridView = 0x7f0b0151;

		public static final int tab_frist_mymoney = 0x7f0b0150;

		public static final int tab_frist_phone = 0x7f0b014d;

		public static final int tab_frist_recommend_img1 = 0x7f0b0154;

		public static final int tab_frist_recommend_img2 = 0x7f0b0155;

		public static final int tab_makeflow_img = 0x7f0b0156;

		public static final int tab_recommend_layout = 0x7f0b0153;

		public static final int tab_recommend_prompt = 0x7f0b0152;

		public static final int tab_second_list = 0x7f0b0157;

		public static final int tab_yidou_layout = 0x7f0b014f;

		public static final int tabmain_indicator = 0x7f0b0061;

		public static final int tabmain_viewPager = 0x7f0b0060;

		public static final int text1 = 0x7f0b0050;

		public static final int text2 = 0x7f0b0051;

		public static final int the_formula = 0x7f0b0046;

		public static final int the_formulainfo = 0x7f0b0047;

		public static final int title = 0x7f0b0008;

		public static final int title_line_left = 0x7f0b0148;

		public static final int title_line_right = 0x7f0b014b;

		public static final int top = 0x7f0b0007;

		public static final int tv_dlog_content = 0x7f0b0143;

		public static final int tv_dlog_title = 0x7f0b0142;

		public static final int tv_hour_decade = 0x7f0b01d0;

		public static final int tv_hour_unit = 0x7f0b01d1;

		public static final int tv_min_decade = 0x7f0b01d2;

		public static final int tv_min_unit = 0x7f0b01d3;

		public static final int tv_sec_decade = 0x7f0b01d4;

		public static final int tv_sec_unit = 0x7f0b01d5;

		public static final int txtPaywayTitle = 0x7f0b00a6;

		public static final int umeng_fb_action_collapse = 0x7f0b017e;

		public static final int umeng_fb_audio_dialog_count_down_tag_tv = 0x7f0b017c;

		public static final int umeng_fb_audio_dialog_count_down_tv = 0x7f0b017a;

		public static final int umeng_fb_audio_dialog_count_tv = 0x7f0b017b;

		public static final int umeng_fb_audio_dialog_layout = 0x7f0b0179;

		public static final int umeng_fb_contact_spinner = 0x7f0b0188;

		public static final int umeng_fb_contact_title = 0x7f0b017d;

		public static final int umeng_fb_container = 0x7f0b0176;

		public static final int umeng_fb_help_pager = 0x7f0b0178;

		public static final int umeng_fb_help_tabs = 0x7f0b0177;

		public static final int umeng_fb_image_detail_imageview = 0x7f0b0184;

		public static final int umeng_fb_input_layout = 0x7f0b0185;

		public static final int umeng_fb_keyboard_tag_btn = 0x7f0b018f;

		public static final int umeng_fb_plus_btn = 0x7f0b018c;

		public static final int umeng_fb_question = 0x7f0b0183;

		public static final int umeng_fb_record_btn = 0x7f0b0190;

		public static final int umeng_fb_record_tag_btn = 0x7f0b018b;

		public static final int umeng_fb_reply_audio_duration = 0x7f0b0194;

		public static final int umeng_fb_reply_audio_layout = 0x7f0b0192;

		public static final int umeng_fb_reply_audio_play_anim = 0x7f0b0193;

		public static final int umeng_fb_reply_content = 0x7f0b0197;

		public static final int umeng_fb_reply_content_layout = 0x7f0b0191;

		public static final int umeng_fb_reply_date = 0x7f0b0195;

		public static final int umeng_fb_reply_image = 0x7f0b0198;

		public static final int umeng_fb_reply_item_view_line = 0x7f0b0187;

		public static final int umeng_fb_reply_item_view_tag = 0x7f0b0186;

		public static final int umeng_fb_reply_list = 0x7f0b0182;

		public static final int umeng_fb_resend = 0x7f0b0196;

		public static final int umeng_fb_send_btn = 0x7f0b0189;

		public static final int umeng_fb_send_content = 0x7f0b018a;

		public static final int umeng_fb_send_layout = 0x7f0b0180;

		public static final int umeng_fb_spinnerTarget = 0x7f0b017f;

		public static final int umeng_fb_swipe_container = 0x7f0b0181;

		public static final int umeng_fb_welcome_info = 0x7f0b0199;

		public static final int umeng_socialize_alert_body = 0x7f0b01a1;

		public static final int umeng_socialize_alert_button = 0x7f0b01a3;

		public static final int umeng_socialize_alert_footer = 0x7f0b01a2;

		public static final int umeng_socialize_avatar_imv = 0x7f0b016d;

		public static final int umeng_socialize_bind_cancel = 0x7f0b01aa;

		public static final int umeng_socialize_bind_douban = 0x7f0b01a8;

		public static final int umeng_socialize_bind_no_tip = 0x7f0b01a9;

		public static final int umeng_socialize_bind_qzone = 0x7f0b01a4;

		public static final int umeng_socialize_bind_renren = 0x7f0b01a7;

		public static final int umeng_socialize_bind_sina = 0x7f0b01a6;

		public static final int umeng_socialize_bind_tel = 0x7f0b01a5;

		public static final int umeng_socialize_first_area = 0x7f0b01ae;

		public static final int umeng_socialize_first_area_title = 0x7f0b01ad;

		public static final int umeng_socialize_follow = 0x7f0b01b3;

		public static final int umeng_socialize_follow_check = 0x7f0b01b4;

		public static final int umeng_socialize_follow_layout = 0x7f0b01ba;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b01b1;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b016f;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b0171;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b0170;

		public static final int umeng_socialize_line_serach = 0x7f0b019b;

		public static final int umeng_socialize_list_fds = 0x7f0b016a;

		public static final int umeng_socialize_list_fds_root = 0x7f0b016c;

		public static final int umeng_socialize_list_progress = 0x7f0b016b;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f0b0169;

		public static final int umeng_socialize_location_ic = 0x7f0b01bc;

		public static final int umeng_socialize_location_progressbar = 0x7f0b01bd;

		public static final int umeng_socialize_platforms_lv = 0x7f0b0174;

		public static final int umeng_socialize_platforms_lv_second = 0x7f0b0175;

		public static final int umeng_socialize_post_fetch_image = 0x7f0b01c4;

		public static final int umeng_socialize_progress = 0x7f0b019f;

		public static final int umeng_socialize_second_area = 0x7f0b01b0;

		public static final int umeng_socialize_second_area_title = 0x7f0b01af;

		public static final int umeng_socialize_share_at = 0x7f0b01be;

		public static final int umeng_socialize_share_bottom_area = 0x7f0b01b9;

		public static final int umeng_socialize_share_edittext = 0x7f0b01c2;

		public static final int umeng_socialize_share_info = 0x7f0b0173;

		public static final int umeng_socialize_share_location = 0x7f0b01bb;

		public static final int umeng_socialize_share_previewImg = 0x7f0b01bf;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b01c1;

		public static final int umeng_socialize_share_previewImg_remove = 0x7f0b01c0;

		public static final int umeng_socialize_share_root = 0x7f0b01b7;

		public static final int umeng_socialize_share_titlebar = 0x7f0b01b8;

		public static final int umeng_socialize_share_word_num = 0x7f0b01c3;

		public static final int umeng_socialize_shareboard_image = 0x7f0b01c5;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b01c6;

		public static final int umeng_socialize_spinner_img = 0x7f0b01c7;

		public static final int umeng_socialize_spinner_txt = 0x7f0b01c8;

		public static final int umeng_socialize_switcher = 0x7f0b0168;

		public static final int umeng_socialize_text_view = 0x7f0b016e;

		public static final int umeng_socialize_tipinfo = 0x7f0b01a0;

		public static final int umeng_socialize_title = 0x7f0b0172;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f0b01c9;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f0b01ca;

		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b01cb;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f0b01ce;

		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b01cf;

		public static final int umeng_socialize_title_middle_left = 0x7f0b01cc;

		public static final int umeng_socialize_title_middle_right = 0x7f0b01cd;

		public static final int umeng_socialize_titlebar = 0x7f0b01b2;

		public static final int umeng_xp_ScrollView = 0x7f0b01ac;

		public static final int update_gold = 0x7f0b014e;

		public static final int update_pwd_line = 0x7f0b0206;

		public static final int vPager = 0x7f0b0053;

		public static final int v_line = 0x7f0b01f0;

		public static final int v_line1 = 0x7f0b01ef;

		public static final int v_line_bangbangfs = 0x7f0b0093;

		public static final int value_a = 0x7f0b0048;

		public static final int value_ainfo = 0x7f0b0049;

		public static final int value_b = 0x7f0b004a;

		public static final int value_binfo = 0x7f0b004b;

		public static final int version_textview = 0x7f0b00b0;

		public static final int vs_about_company_wapid = 0x7f0b01de;

		public static final int vs_about_layout_company = 0x7f0b01df;

		public static final int vs_about_server_phone = 0x7f0b01da;

		public static final int vs_about_server_qq = 0x7f0b01db;

		public static final int vs_about_wxgzhid = 0x7f0b01dc;

		public static final int vs_about_zsphoneid = 0x7f0b01dd;

		public static final int vs_gy_big_layout = 0x7f0b01d6;

		public static final int vs_invite_item_im = 0x7f0b01ec;

		public static final int vs_invite_item_layout = 0x7f0b01eb;

		public static final int vs_invite_item_small_tv = 0x7f0b01ee;

		public static final int vs_invite_item_tv = 0x7f0b01ed;

		public static final int vs_login_reset_password = 0x7f0b0038;

		public static final int vs_logo = 0x7f0b01d8;

		public static final int vs_msg_verify_agin_layout = 0x7f0b01f3;

		public static final int vs_msg_verify_agin_time = 0x7f0b01f5;

		public static final int vs_msg_verify_agin_tv = 0x7f0b01f4;

		public static final int vs_msg_verify_edit = 0x7f0b01f7;

		public static final int vs_msg_verify_next_btn = 0x7f0b01f8;

		public static final int vs_msg_verify_tv = 0x7f0b01f2;

		public static final int vs_qrcode_imageview = 0x7f0b01e3;

		public static final int vs_qrcode_tv = 0x7f0b01e4;

		public static final int vs_recharge_item_btn = 0x7f0b0091;

		public static final int vs_recharge_item_tv = 0x7f0b0092;

		public static final int vs_recharge_phoneNumber = 0x7f0b0202;

		public static final int vs_recharge_type_tc = 0x7f0b0204;

		public static final int vs_recharge_type_tc_tv = 0x7f0b0203;

		public static final int vs_set_phone_edit = 0x7f0b0205;

		public static final int vs_set_phone_next_btn = 0x7f0b0208;

		public static final int vs_set_pwd_edit = 0x7f0b0207;

		public static final int vs_update_btn = 0x7f0b020a;

		public static final int vs_update_img = 0x7f0b0209;

		public static final int vs_update_jump = 0x7f0b020b;

		public static final int vs_vesion = 0x7f0b01d9;

		public static final int webView = 0x7f0b01b5;

		public static final int webview = 0x7f0b0096;

		public static final int weixin_message = 0x7f0b020c;

		public static final int winning_num = 0x7f0b004d;

		public static final int winning_result = 0x7f0b004c;

		public static final int yidou_recharge_relayout = 0x7f0b00a3;

		public static final int yidou_select_img = 0x7f0b00a5;

	}

	public static final class layout {
		public static final int activity_convert = 0x7f030070;

		public static final int activity_card = 0x7f030000;

		public static final int activity_donation = 0x7f030001;

		public static final int activity_flow_juan = 0x7f030002;

		public static final int activity_flow_juan_info = 0x7f030003;

		public static final int activity_flow_juan_item = 0x7f030004;

		public static final int activity_flow_package = 0x7f030005;

		public static final int activity_getflow_info = 0x7f030006;

		public static final int activity_listview = 0x7f030007;

		public static final int activity_login = 0x7f030008;

		public static final int activity_main = 0x7f030009;

		public static final int activity_onebuy_rules = 0x7f03000a;

		public static final int activity_onebuylistview = 0x7f03000b;

		public static final int activity_recharge = 0x7f03000c;

		public static final int activity_register = 0x7f03000d;

		public static final int activity_slide = 0x7f03000e;

		public static final int activity_tabmain = 0x7f03000f;

		public static final int deposit_account_item = 0x7f030010;

		public static final int deposit_flow_item = 0x7f030011;

		public static final int deposit_flow_main = 0x7f030012;

		public static final int exchange_flow = 0x7f030013;

		public static final int flow_item = 0x7f030014;

		public static final int flow_package_item = 0x7f030015;

		public static final int fragment_openbank = 0x7f030016;

		public static final int fragment_recharge = 0x7f030017;

		public static final int kc_charge_way = 0x7f030018;

		public static final int kc_content_view = 0x7f030019;

		public static final int kc_html = 0x7f03001a;

		public static final int kc_message_item = 0x7f03001b;

		public static final int kc_message_list = 0x7f03001c;

		public static final int kc_upgrade = 0x7f03001d;

		public static final int load_more = 0x7f03001e;

		public static final int one_buy_main = 0x7f03001f;

		public static final int onebuy_mylist = 0x7f030020;

		public static final int onebuy_mylistitem = 0x7f030021;

		public static final int onebuy_panicbuy = 0x7f030022;

		public static final int onebuy_pastitem = 0x7f030023;

		public static final int onebuy_stageitem = 0x7f030024;

		public static final int recharge_flow_item = 0x7f030025;

		public static final int refresh_head = 0x7f030026;

		public static final int splashregister = 0x7f030027;

		public static final int spread_main = 0x7f030028;

		public static final int spread_query = 0x7f030029;

		public static final int spread_settingbank = 0x7f03002a;

		public static final int spread_withdraw = 0x7f03002b;

		public static final int system_dlog = 0x7f03002c;

		public static final int systitle = 0x7f03002d;

		public static final int tab_first_fragement = 0x7f03002e;

		public static final int tab_main = 0x7f03002f;

		public static final int tab_makeflow_item = 0x7f030030;

		public static final int tab_second_fragement = 0x7f030031;

		public static final int tab_third_fragement = 0x7f030032;

		public static final int umeng_bak_at_list = 0x7f030033;

		public static final int umeng_bak_at_list_item = 0x7f030034;

		public static final int umeng_bak_platform_item_simple = 0x7f030035;

		public static final int umeng_bak_platform_selector_dialog = 0x7f030036;

		public static final int umeng_fb_activity_conversation = 0x7f030037;

		public static final int umeng_fb_activity_help = 0x7f030038;

		public static final int umeng_fb_audio_dialog = 0x7f030039;

		public static final int umeng_fb_contact = 0x7f03003a;

		public static final int umeng_fb_contact_spinner = 0x7f03003b;

		public static final int umeng_fb_fragment = 0x7f03003c;

		public static final int umeng_fb_fragment_question = 0x7f03003d;

		public static final int umeng_fb_image_dialog = 0x7f03003e;

		public static final int umeng_fb_input_contact = 0x7f03003f;

		public static final int umeng_fb_input_conversation = 0x7f030040;

		public static final int umeng_fb_input_conversation_audio = 0x7f030041;

		public static final int umeng_fb_reply_item_audio = 0x7f030042;

		public static final int umeng_fb_reply_item_image = 0x7f030043;

		public static final int umeng_fb_reply_item_text = 0x7f030044;

		public static final int umeng_fb_welcome_item = 0x7f030045;

		public static final int umeng_socialize_at_item = 0x7f030046;

		public static final int umeng_socialize_at_overlay = 0x7f030047;

		public static final int umeng_socialize_at_view = 0x7f030048;

		public static final int umeng_socialize_base_alert_dialog = 0x7f030049;

		public static final int umeng_socialize_base_alert_dialog_button = 0x7f03004a;

		public static final int umeng_socialize_bind_select_dialog = 0x7f03004b;

		public static final int umeng_socialize_composer_header = 0x7f03004c;

		public static final int umeng_socialize_failed_load_page = 0x7f03004d;

		public static final int umeng_socialize_full_alert_dialog = 0x7f03004e;

		public static final int umeng_socialize_full_alert_dialog_item = 0x7f03004f;

		public static final int umeng_socialize_full_curtain = 0x7f030050;

		public static final int umeng_socialize_oauth_dialog = 0x7f030051;

		public static final int umeng_socialize_post_share = 0x7f030052;

		public static final int umeng_socialize_shareboard_item = 0x7f030053;

		public static final int umeng_socialize_simple_spinner_item = 0x7f030054;

		public static final int umeng_socialize_titile_bar = 0x7f030055;

		public static final int view_countdowntimer = 0x7f030056;

		public static final int vs_about_layout = 0x7f030057;

		public static final int vs_layout_more_item = 0x7f030058;

		public static final int vs_makemoney_activity_onlyinvite = 0x7f030059;

		public static final int vs_makemoney_task_item = 0x7f03005a;

		public static final int vs_msg_verify_layout = 0x7f03005b;

		public static final int vs_myself_dialog = 0x7f03005c;

		public static final int vs_recharge_item = 0x7f03005d;

		public static final int vs_recharge_package_item = 0x7f03005e;

		public static final int vs_recharge_paytypes = 0x7f03005f;

		public static final int vs_set_phone_layout = 0x7f030060;

		public static final int vs_update_layout = 0x7f030061;

		public static final int weixin_pay_result = 0x7f030062;

	}

	public static final class menu {
		public static final int main = 0x7f0a0000;

	}

	public static final class string {
		public static final int account_error = 0x7f0700cf;

		public static final int account_type1 = 0x7f07004d;

		public static final int account_type2 = 0x7f07004e;

		public static final int app_name = 0x7f070107;

		public static final int cancel = 0x7f070109;

		public static final int check_upgrade_title = 0x7f07008f;

		public static final int convert_dialcontent = 0x7f0700aa;

		public static final int convert_experience_info = 0x7f0700ee;

		public static final int convert_getflow_info = 0x7f0700ec;

		public static final int convert_gobank_info = 0x7f0700ed;

		public static final int convert_select_error = 0x7f0700e0;

		public static final int convert_tab_first = 0x7f07007f;

		public static final int convert_tab_two = 0x7f070080;

		public static final int convert_userbtn = 0x7f0700ea;

		public static final int convert_youphone = 0x7f0700eb;

		public static final int db_providerauthority = 0x7f0700c5;

		public static final int deposit_accountinfo = 0x7f07005b;

		public static final int deposit_flow_interest = 0x7f070062;

		public static final int deposit_flow_pdata = 0x7f070060;

		public static final int deposit_flow_price = 0x7f07005f;

		public static final int deposit_flow_time = 0x7f070061;

		public static final int dial_clean_allrecord = 0x7f0700c4;

		public static final int donation_btn = 0x7f0700e9;

		public static final int donation_dialcontent = 0x7f0700a9;

		public static final int donation_for = 0x7f0700e6;

		public static final int donation_getflow_info = 0x7f0700df;

		public static final int donation_norightphone = 0x7f0700e2;

		public static final int donation_nousphone = 0x7f0700e3;

		public static final int donation_phone_hint = 0x7f0700e7;

		public static final int donation_select_flow = 0x7f0700e8;

		public static final int earnflow_deposit_title = 0x7f070067;

		public static final int earnflow_downapp_title = 0x7f070068;

		public static final int exchange_title = 0x7f07001a;

		public static final int flow_juan_noone = 0x7f07007d;

		public static final int flow_juan_tvstr = 0x7f07007e;

		public static final int flow_package_title = 0x7f070000;

		public static final int glode_have = 0x7f070001;

		public static final int go_buy = 0x7f070035;

		public static final int go_to = 0x7f07003a;

		public static final int gold_privilege = 0x7f070038;

		public static final int guide_content_1 = 0x7f07000e;

		public static final int guide_content_10 = 0x7f070017;

		public static final int guide_content_11 = 0x7f070018;

		public static final int guide_content_12 = 0x7f070019;

		public static final int guide_content_2 = 0x7f07000f;

		public static final int guide_content_3 = 0x7f070010;

		public static final int guide_content_4 = 0x7f070011;

		public static final int guide_content_5 = 0x7f070012;

		public static final int guide_content_6 = 0x7f070013;

		public static final int guide_content_7 = 0x7f070014;

		public static final int guide_content_8 = 0x7f070015;

		public static final int guide_content_9 = 0x7f070016;

		public static final int guide_title = 0x7f07001b;

		public static final int guide_title_1 = 0x7f070002;

		public static final int guide_title_10 = 0x7f07000b;

		public static final int guide_title_11 = 0x7f07000c;

		public static final int guide_title_12 = 0x7f07000d;

		public static final int guide_title_2 = 0x7f070003;

		public static final int guide_title_3 = 0x7f070004;

		public static final int guide_title_4 = 0x7f070005;

		public static final int guide_title_5 = 0x7f070006;

		public static final int guide_title_6 = 0x7f070007;

		public static final int guide_title_7 = 0x7f070008;

		public static final int guide_title_8 = 0x7f070009;

		public static final int guide_title_9 = 0x7f07000a;

		public static final int head = 0x7f070050;

		public static final int help_title = 0x7f0700ad;

		public static final int install_str = 0x7f07005e;

		public static final int juan_info_title = 0x7f070078;

		public static final int juan_info_tv01 = 0x7f070079;

		public static final int juan_info_tv02 = 0x7f07007a;

		public static final int juan_info_tv03 = 0x7f07007b;

		public static final int juan_info_tv04 = 0x7f07007c;

		public static final int juan_not_donationphone = 0x7f070077;

		public static final int kc_viewpage_tv_jump = 0x7f070106;

		public static final int licai_prompt = 0x7f070037;

		public static final int load_fail = 0x7f07005a;

		public static final int load_succeed = 0x7f070059;

		public static final int loading = 0x7f070058;

		public static final int login_pwd = 0x7f0700fb;

		public static final int login_str = 0x7f0700fe;

		public static final int main_flow_count = 0x7f0700f4;

		public static final int main_getflow = 0x7f0700f5;

		public static final int main_getmore = 0x7f0700f8;

		public static final int main_getrecharge = 0x7f0700f7;

		public static final int main_giftflow = 0x7f0700f6;

		public static final int main_goexperience = 0x7f0700f0;

		public static final int main_openbank = 0x7f0700d2;

		public static final int main_selectcardtype = 0x7f0700ef;

		public static final int main_share = 0x7f0700f9;

		public static final int main_yesterday_earnings = 0x7f0700f3;

		public static final int main_yesterday_earnings_count = 0x7f0700f2;

		public static final int main_yesterday_rate = 0x7f0700f1;

		public static final int makemoney_message_recommend = 0x7f07008e;

		public static final int makemoney_point_first = 0x7f07008c;

		public static final int message_clean_ornot = 0x7f0700c3;

		public static final int message_loadingnotice = 0x7f0700c1;

		public static final int message_noticesnull = 0x7f0700c2;

		public static final int message_top_title = 0x7f0700c0;

		public static final int more_free_phone = 0x7f0700d1;

		public static final int my_about_tv = 0x7f07006b;

		public static final int my_exit_tv = 0x7f07006a;

		public static final int my_fankui_tv = 0x7f07006c;

		public static final int my_spread_title = 0x7f07001f;

		public static final int my_title = 0x7f07006d;

		public static final int my_tv_recharge = 0x7f0700c8;

		public static final int no_data = 0x7f070034;

		public static final int no_network_prompt = 0x7f07010b;

		public static final int not_install_weixin_apk = 0x7f0700af;

		public static final int not_network_connon_msg = 0x7f0700c9;

		public static final int ok = 0x7f070108;

		public static final int onebuy_countdown_rules = 0x7f070040;

		public static final int onebuy_countdown_tv = 0x7f070036;

		public static final int onebuy_current_participation = 0x7f070064;

		public static final int onebuy_mylist_over = 0x7f07003e;

		public static final int onebuy_mylist_progress = 0x7f07003d;

		public static final int onebuy_mylist_winning = 0x7f07003c;

		public static final int onebuy_pastannounced = 0x7f070065;

		public static final int onebuy_relus_title = 0x7f07003b;

		public static final int onebuy_winningrules = 0x7f07003f;

		public static final int openbank_online = 0x7f0700ae;

		public static final int painc_buy = 0x7f070045;

		public static final int painc_prompt = 0x7f070043;

		public static final int painc_title = 0x7f070042;

		public static final int panic_price = 0x7f070041;

		public static final int pay_result_callback_msg = 0x7f0700b2;

		public static final int pay_result_success = 0x7f0700b0;

		public static final int pay_result_user_cancel = 0x7f0700b1;

		public static final int phone_zh = 0x7f0700c6;

		public static final int product = 0x7f0700ca;

		public static final int prompt = 0x7f07010a;

		public static final int pull_to_refresh = 0x7f070051;

		public static final int pull_to_refresh_pull_label = 0x7f07013f;

		public static final int pull_to_refresh_refreshing_label = 0x7f070141;

		public static final int pull_to_refresh_release_label = 0x7f070140;

		public static final int pull_to_refresh_tap_label = 0x7f070142;

		public static final int pullup_to_load = 0x7f070056;

		public static final int qq_appid = 0x7f0700cd;

		public static final int qq_appkey = 0x7f0700ce;

		public static final int query = 0x7f07001d;

		public static final int recharge_account_prompt = 0x7f07005d;

		public static final int recharge_btn_str = 0x7f07005c;

		public static final int recharge_cardhint = 0x7f0700e4;

		public static final int recharge_experience = 0x7f0700e1;

		public static final int recharge_goods_expiration = 0x7f0700b7;

		public static final int recharge_goods_info = 0x7f0700b8;

		public static final int recharge_goods_money = 0x7f0700b6;

		public static final int recharge_juan_prompt = 0x7f070076;

		public static final int recharge_paytype_hinit1 = 0x7f0700b3;

		public static final int recharge_pwdhint = 0x7f0700e5;

		public static final int recharge_select_money = 0x7f0700bf;

		public static final int recharge_select_type_dianxin = 0x7f0700be;

		public static final int recharge_select_type_liantong = 0x7f0700bd;

		public static final int recharge_select_type_yidong = 0x7f0700bc;

		public static final int recharge_select_typestr = 0x7f0700bb;

		public static final int recharge_tab_first = 0x7f0700b9;

		public static final int recharge_tab_two = 0x7f0700ba;

		public static final int recharge_type_title = 0x7f0700b4;

		public static final int recharge_user_account = 0x7f0700b5;

		public static final int record = 0x7f07004c;

		public static final int record_firstpage = 0x7f070090;

		public static final int record_nextpage = 0x7f0700ac;

		public static final int record_prepage = 0x7f0700ab;

		public static final int record_title = 0x7f0700d3;

		public static final int refresh_fail = 0x7f070055;

		public static final int refresh_succeed = 0x7f070054;

		public static final int refreshing = 0x7f070053;

		public static final int register_card_id_str = 0x7f070104;

		public static final int register_card_pwd_str = 0x7f070105;

		public static final int register_fitst_btn = 0x7f070102;

		public static final int register_getvaladate_btn = 0x7f070103;

		public static final int register_phone = 0x7f0700ff;

		public static final int register_pwd = 0x7f070100;

		public static final int register_title_bank = 0x7f0700fd;

		public static final int register_title_one = 0x7f0700fc;

		public static final int register_validate = 0x7f070101;

		public static final int release_to_load = 0x7f070057;

		public static final int release_to_refresh = 0x7f070052;

		public static final int result_error = 0x7f0700fa;

		public static final int right_now_done = 0x7f070039;

		public static final int seting_software_update = 0x7f07010c;

		public static final int seting_software_update_hint = 0x7f07010d;

		public static final int setting_logoutsoft = 0x7f0700d0;

		public static final int share_change = 0x7f070081;

		public static final int share_how = 0x7f07008a;

		public static final int share_qq = 0x7f070084;

		public static final int share_qqzone = 0x7f070085;

		public static final int share_qrcode_tv = 0x7f07008b;

		public static final int share_sina = 0x7f070087;

		public static final int share_sms = 0x7f070086;

		public static final int share_title = 0x7f070088;

		public static final int share_weixin = 0x7f070082;

		public static final int share_weixinquan = 0x7f070083;

		public static final int share_why = 0x7f070089;

		public static final int spread_query_nousermoney_tv = 0x7f07002a;

		public static final int spread_query_one_openbank = 0x7f070024;

		public static final int spread_query_one_recharge = 0x7f07002f;

		public static final int spread_query_onemoney_tv = 0x7f07002b;

		public static final int spread_query_openbank_count_tv = 0x7f070023;

		public static final int spread_query_recharge_count_tv = 0x7f07002e;

		public static final int spread_query_summoney = 0x7f070022;

		public static final int spread_query_summoney_withdraw_tv = 0x7f070027;

		public static final int spread_query_summoney_withdraw_tv1 = 0x7f070028;

		public static final int spread_query_three_openbank = 0x7f070026;

		public static final int spread_query_three_recharge = 0x7f070031;

		public static final int spread_query_threemoney_tv = 0x7f07002d;

		public static final int spread_query_tv = 0x7f070020;

		public static final int spread_query_two_openbank = 0x7f070025;

		public static final int spread_query_two_recharge = 0x7f070030;

		public static final int spread_query_twomoney_tv = 0x7f07002c;

		public static final int spread_query_usermoney_tv = 0x7f070029;

		public static final int spread_settingbank_tv = 0x7f070032;

		public static final int spread_withdraw_money = 0x7f07001e;

		public static final int spread_withdraw_tv = 0x7f070021;

		public static final int tab_first_convert = 0x7f070071;

		public static final int tab_first_donation = 0x7f070070;

		public static final int tab_first_flowjuan = 0x7f07006e;

		public static final int tab_first_flowjx = 0x7f07006f;

		public static final int tab_first_mymoneystr = 0x7f070074;

		public static final int tab_first_recharge = 0x7f070072;

		public static final int tab_first_recommend_prompt = 0x7f070063;

		public static final int tab_first_share = 0x7f070073;

		public static final int tab_first_ydinfo = 0x7f070075;

		public static final int tab_second_title = 0x7f070069;

		public static final int thisactivity_info = 0x7f070033;

		public static final int umeng_example_home_btn_plus = 0x7f070173;

		public static final int umeng_fb_back = 0x7f07011a;

		public static final int umeng_fb_change_contact_title = 0x7f07011d;

		public static final int umeng_fb_contact_email = 0x7f07012b;

		public static final int umeng_fb_contact_info = 0x7f07011e;

		public static final int umeng_fb_contact_info_hint = 0x7f070119;

		public static final int umeng_fb_contact_key_email = 0x7f070131;

		public static final int umeng_fb_contact_key_other = 0x7f070133;

		public static final int umeng_fb_contact_key_phone = 0x7f070132;

		public static final int umeng_fb_contact_key_qq = 0x7f070130;

		public static final int umeng_fb_contact_other = 0x7f07012d;

		public static final int umeng_fb_contact_phone = 0x7f07012c;

		public static final int umeng_fb_contact_qq = 0x7f07012a;

		public static final int umeng_fb_contact_save = 0x7f070125;

		public static final int umeng_fb_count_down = 0x7f070139;

		public static final int umeng_fb_feedback = 0x7f070124;

		public static final int umeng_fb_no_record_permission = 0x7f07013b;

		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f070123;

		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f070122;

		public static final int umeng_fb_notification_ticker_text = 0x7f070121;

		public static final int umeng_fb_please_select_picture = 0x7f07013c;

		public static final int umeng_fb_press_speech = 0x7f070134;

		public static final int umeng_fb_questions_anwser = 0x7f07013e;

		public static final int umeng_fb_questions_question = 0x7f07013d;

		public static final int umeng_fb_record_fail = 0x7f07013a;

		public static final int umeng_fb_record_time_short = 0x7f070138;

		public static final int umeng_fb_release_cancel = 0x7f070136;

		public static final int umeng_fb_release_send = 0x7f070135;

		public static final int umeng_fb_reply_content_default = 0x7f070120;

		public static final int umeng_fb_send = 0x7f07011f;

		public static final int umeng_fb_send_fail = 0x7f07012e;

		public static final int umeng_fb_sending = 0x7f07012f;

		public static final int umeng_fb_slide_up_cancel = 0x7f070137;

		public static final int umeng_fb_time_minutes_ago = 0x7f070127;

		public static final int umeng_fb_time_pre_year_format = 0x7f070129;

		public static final int umeng_fb_time_right_now = 0x7f070126;

		public static final int umeng_fb_time_this_year_format = 0x7f070128;

		public static final int umeng_fb_title = 0x7f07011b;

		public static final int umeng_fb_write_contact_title = 0x7f07011c;

		public static final int umeng_socialize_back = 0x7f070146;

		public static final int umeng_socialize_cancel_btn_str = 0x7f070176;

		public static final int umeng_socialize_comment = 0x7f070144;

		public static final int umeng_socialize_comment_detail = 0x7f070145;

		public static final int umeng_socialize_content_hint = 0x7f070175;

		public static final int umeng_socialize_friends = 0x7f070148;

		public static final int umeng_socialize_img_des = 0x7f070178;

		public static final int umeng_socialize_login = 0x7f070153;

		public static final int umeng_socialize_login_qq = 0x7f070152;

		public static final int umeng_socialize_msg_hor = 0x7f07014e;

		public static final int umeng_socialize_msg_min = 0x7f07014d;

		public static final int umeng_socialize_msg_sec = 0x7f07014c;

		public static final int umeng_socialize_near_At = 0x7f070147;

		public static final int umeng_socialize_network_break_alert = 0x7f070143;

		public static final int umeng_socialize_send = 0x7f070149;

		public static final int umeng_socialize_send_btn_str = 0x7f070177;

		public static final int umeng_socialize_share = 0x7f070179;

		public static final int umeng_socialize_share_content = 0x7f070151;

		public static final int umeng_socialize_text_add_custom_platform = 0x7f070172;

		public static final int umeng_socialize_text_authorize = 0x7f070155;

		public static final int umeng_socialize_text_choose_account = 0x7f070154;

		public static final int umeng_socialize_text_comment_hint = 0x7f070159;

		public static final int umeng_socialize_text_douban_key = 0x7f07016f;

		public static final int umeng_socialize_text_friend_list = 0x7f07015a;

		public static final int umeng_socialize_text_loading_message = 0x7f070169;

		public static final int umeng_socialize_text_login_fail = 0x7f070158;

		public static final int umeng_socialize_text_qq_key = 0x7f07016c;

		public static final int umeng_socialize_text_qq_zone_key = 0x7f07016d;

		public static final int umeng_socialize_text_renren_key = 0x7f07016e;

		public static final int umeng_socialize_text_sina_key = 0x7f07016b;

		public static final int umeng_socialize_text_tencent_key = 0x7f07016a;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f07015c;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f07015f;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f07015d;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f07015e;

		public static final int umeng_socialize_text_ucenter = 0x7f070157;

		public static final int umeng_socialize_text_unauthorize = 0x7f070156;

		public static final int umeng_socialize_text_visitor = 0x7f07015b;

		public static final int umeng_socialize_text_waitting = 0x7f070160;

		public static final int umeng_socialize_text_waitting_message = 0x7f070168;

		public static final int umeng_socialize_text_waitting_qq = 0x7f070165;

		public static final int umeng_socialize_text_waitting_qzone = 0x7f070166;

		public static final int umeng_socialize_text_waitting_redirect = 0x7f070167;

		public static final int umeng_socialize_text_waitting_share = 0x7f070174;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f070161;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f070162;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f070163;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f070164;

		public static final int umeng_socialize_text_weixin_circle_key = 0x7f070171;

		public static final int umeng_socialize_text_weixin_key = 0x7f070170;

		public static final int umeng_socialize_tip_blacklist = 0x7f07014a;

		public static final int umeng_socialize_tip_loginfailed = 0x7f07014b;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f07014f;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f070150;

		public static final int update_gold = 0x7f07004f;

		public static final int upgrade_button_update = 0x7f070112;

		public static final int upgrade_check_title = 0x7f070113;

		public static final int upgrade_checking_version = 0x7f070118;

		public static final int upgrade_getsize = 0x7f070114;

		public static final int upgrade_havedownload = 0x7f070115;

		public static final int upgrade_install_time = 0x7f070110;

		public static final int upgrade_top_title = 0x7f07010e;

		public static final int upgrade_update = 0x7f070116;

		public static final int upgrade_updateerror = 0x7f070117;

		public static final int upgrade_version = 0x7f07010f;

		public static final int upgrade_version_update = 0x7f070111;

		public static final int version_numer = 0x7f0700d4;

		public static final int version_unkown = 0x7f0700d5;

		public static final int vs_about_company = 0x7f0700d9;

		public static final int vs_about_company_cn = 0x7f0700db;

		public static final int vs_about_company_en = 0x7f0700dd;

		public static final int vs_about_company_wap = 0x7f0700dc;

		public static final int vs_about_server_QQ = 0x7f0700da;

		public static final int vs_about_server_phoneNumber = 0x7f0700d6;

		public static final int vs_about_title = 0x7f0700de;

		public static final int vs_about_wxgzh = 0x7f0700d7;

		public static final int vs_about_zsphone = 0x7f0700d8;

		public static final int vs_code_erro = 0x7f070092;

		public static final int vs_exit = 0x7f070095;

		public static final int vs_finish_hint = 0x7f0700a2;

		public static final int vs_login_reset_password_hint = 0x7f0700a8;

		public static final int vs_msg_verify_agin_hint = 0x7f07009a;

		public static final int vs_msg_verify_hint1 = 0x7f070097;

		public static final int vs_msg_verify_hint2 = 0x7f070098;

		public static final int vs_msg_verify_hint_sms = 0x7f070096;

		public static final int vs_msg_verify_str = 0x7f070099;

		public static final int vs_next_hint = 0x7f0700a1;

		public static final int vs_password_hint = 0x7f07009e;

		public static final int vs_phone_erro = 0x7f070091;

		public static final int vs_phone_hint = 0x7f07009d;

		public static final int vs_pwd_dialog_goon = 0x7f0700a5;

		public static final int vs_pwd_dialog_msg2 = 0x7f0700a4;

		public static final int vs_pwd_isnull_str = 0x7f070093;

		public static final int vs_pwd_xy6_str = 0x7f070094;

		public static final int vs_recharge_type_tc_str = 0x7f0700c7;

		public static final int vs_reghist_hint = 0x7f0700a0;

		public static final int vs_set_password_hint = 0x7f0700a6;

		public static final int vs_set_password_show_hint = 0x7f0700a7;

		public static final int vs_set_phone_hint = 0x7f0700a3;

		public static final int vs_set_phone_title_hint1 = 0x7f07009b;

		public static final int vs_set_phone_title_hint2 = 0x7f07009c;

		public static final int vs_verify_hint = 0x7f07009f;

		public static final int warm_point = 0x7f07008d;

		public static final int weixin_appid = 0x7f0700cb;

		public static final int weixin_appkey = 0x7f0700cc;

		public static final int winning_ip = 0x7f070047;

		public static final int winning_name = 0x7f070044;

		public static final int winning_num = 0x7f070049;

		public static final int winning_num1 = 0x7f07004a;

		public static final int winning_num2 = 0x7f07004b;

		public static final int winning_phone = 0x7f070046;

		public static final int winning_uid = 0x7f070048;

		public static final int withdraw = 0x7f07001c;

		public static final int yidou_waptitle = 0x7f070066;

	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;

		public static final int AppTheme = 0x7f080001;

		public static final int Text = 0x7f080002;

		public static final int Text_Title = 0x7f080004;

		public static final int Text_Title_Button = 0x7f080003;

		public static final int SystemNoticeDialog = 0x7f080005;

		public static final int DialogText = 0x7f080006;

		public static final int DialogText_Title = 0x7f080007;

		public static final int CommonDialogStyle = 0x7f080008;

		public static final int registerDialogTheme = 0x7f080009;

		public static final int registerDialogTheme_show = 0x7f08000a;

		public static final int Theme_UPPay = 0x7f08000b;

		public static final int RushBuyCountDownTimerViewStyle = 0x7f08000d;

		public static final int title_layout_style = 0x7f08000c;

		public static final int textstylesize0 = 0x7f08000e;

		public static final int textstylesize1 = 0x7f08000f;

		public static final int umeng_fb_speech_dialog_style = 0x7f080010;

		public static final int umeng_fb_image_dialog_anim = 0x7f080011;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080012;

		public static final int umeng_socialize_action_bar_item_im = 0x7f080013;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f080014;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f080015;

		public static final int umeng_socialize_popup_dialog = 0x7f080016;

		public static final int umeng_socialize_dialog_animations = 0x7f080017;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f080018;

		public static final int Theme_UMDialog = 0x7f08001a;

		public static final int Theme_UMDefault = 0x7f08001b;

		public static final int umeng_socialize_shareboard_animation = 0x7f080019;

		public static final int umeng_socialize_divider = 0x7f08001c;

		public static final int umeng_socialize_list_item = 0x7f08001d;

		public static final int umeng_socialize_edit_padding = 0x7f08001e;

	}

	public static final class styleable {
		public static final int[] CYTextView = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009
		};
		public static final int CYTextView_layout_marginBottom = 7;
		public static final int CYTextView_layout_marginLeft = 8;
		public static final int CYTextView_layout_marginRight = 9;
		public static final int CYTextView_layout_marginTop = 6;
		public static final int CYTextView_lineSpacingExtra = 5;
		public static final int CYTextView_text = 2;
		public static final int CYTextView_textColor = 4;
		public static final int CYTextView_textSize = 3;
		public static final int CYTextView_textwidth = 0;
		public static final int CYTextView_typeface = 1;

		public static final int[] CustomProgressBar = {
			0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018, 0x7f010019
		};
		public static final int CustomProgressBar_borderWidth = 5;
		public static final int CustomProgressBar_isShowDesc = 7;
		public static final int CustomProgressBar_max = 3;
		public static final int CustomProgressBar_progress = 4;
		public static final int CustomProgressBar_progressColor = 0;
		public static final int CustomProgressBar_progressDesc = 6;
		public static final int CustomProgressBar_progressDescColor = 1;
		public static final int CustomProgressBar_progressRadius = 2;

		public static final int[] Panel = {
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
			0x7f01000f, 0x7f010010, 0x7f010011
		};
		public static final int Panel_animationDuration = 0;
		public static final int Panel_closedHandle = 7;
		public static final int Panel_content = 3;
		public static final int Panel_handle = 2;
		public static final int Panel_linearFlying = 4;
		public static final int Panel_openedHandle = 6;
		public static final int Panel_position = 1;
		public static final int Panel_weight = 5;
	};
	
	
	
}
