/*
 * Holds integer resource identifiers for the library, grouped by resource kind into nested
 * classes: strings, view ids, a style, colors, drawables, layouts and attributes. Styleable is the
 * one group that ties others together: its two int arrays list AttrRes values, and its index
 * constants give each attribute's slot in those arrays. Nothing here computes anything; every
 * field is a static final int or int array, so callers read the values directly and no call order
 * applies.
 */
package com.quararex.common;

/**
 * Resource identifiers of the common library.
 */
public final class ResourceIds {

	/**
	 * Pairs each attribute array with index constants: an index N names the entry at position N of
	 * its array, so array order and index values must be changed together.
	 */
	public static final class Styleable {

		/**
		 * Indexes into {@link #CustomRadioButton}.
		 */
		public static final int CustomRadioButton_bottomDrawableHeight = 7;
		public static final int CustomRadioButton_bottomDrawableWidth = 6;
		public static final int CustomRadioButton_leftDrawableHeight = 1;
		/**
		 * Slot 0. The indexes are declared in alphabetical order, not by value, so the first one
		 * declared, bottomDrawableHeight, is the last slot, 7.
		 */
		public static final int CustomRadioButton_leftDrawableWidth = 0;
		public static final int CustomRadioButton_rightDrawableHeight = 5;
		public static final int CustomRadioButton_rightDrawableWidth = 4;
		public static final int CustomRadioButton_topDrawableHeight = 3;
		public static final int CustomRadioButton_topDrawableWidth = 2;

		/**
		 * Indexes into {@link #Emoji}.
		 */
		public static final int Emoji_emojiAlignment = 1;
		/**
		 * Slot 0 of Emoji, equal to AttrRes.emojiSize.
		 */
		public static final int Emoji_emojiSize = 0;
		public static final int Emoji_emojiTextLength = 3;
		public static final int Emoji_emojiTextStart = 2;
		/**
		 * Slot 4 is the last one, matching the five entries of Emoji.
		 */
		public static final int Emoji_emojiUseSystemDefault = 4;

		/**
		 * Lists the eight AttrRes drawable size attributes in slot order; for example
		 * CustomRadioButton_rightDrawableHeight is 5, and CustomRadioButton[5] holds the same
		 * value as AttrRes.rightDrawableHeight.
		 */
		public static final int[] CustomRadioButton = { 0x7f010015,
				0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b, 0x7f01001c };
		/**
		 * Lists the five emoji attributes in slot order, which differs from their AttrRes
		 * declaration order: Emoji_emojiTextLength is 3, and Emoji[3] equals
		 * AttrRes.emojiTextLength, which is declared after emojiUseSystemDefault.
		 */
		public static final int[] Emoji = { 0x7f01001d, 0x7f01001e,
				0x7f01001f, 0x7f010020, 0x7f010021 };
	}

	/**
	 * String ids. Constants that share a prefix, such as the four details_ and the four
	 * resume_playing_ entries, sit together, but their values are not assigned in declaration
	 * order.
	 */
	public static final class StringRes {

		public static final int reject_play = 0x7f05000f;

		public static final int allow_play = 0x7f050006;
		
		public static final int video_play_but_no_wifi = 0x7f050016;
		
		
		public static final int wallpaper = 0x7f050017;

		public static final int crop_label = 0x7f050007;

		
		public static final int global_fullscreen_label = 0x7f05000c;
		public static final int bd_video_default_time_label = 0x7f050063;

		public static final int details_hms = 0x7f050008;

		public static final int details_ms = 0x7f050009;

		public static final int details_no = 0x7f05000a;

		public static final int details_ok = 0x7f05000b;


		public static final int resume_playing_message = 0x7f050010;

		public static final int resume_playing_restart = 0x7f050011;

		public static final int resume_playing_resume = 0x7f050012;

		public static final int resume_playing_title = 0x7f050013;

		public static final int global_loading_label = 0x7f05000d;
		public static final int multiface_crop_help = 0x7f05000e;
		public static final int runningFaceDetection = 0x7f050014;
		public static final int savingImage = 0x7f050015;
	}

	/**
	 * View ids. There are two sets by name, the bd_video_ ones and unprefixed ones such as
	 * play_btn, time_current and time_total. The two sets hold different values, so they are not
	 * interchangeable.
	 */
	public static final class IdRes {
		public static final int controlbar = 0x7f0c007d;
		public static final int bd_video_controlbar = 0x7f0c0073;
		public static final int bd_video_play_btn = 0x7f0c0074;
		public static final int bd_video_time_current = 0x7f0c0075;
		public static final int bd_video_media_progress = 0x7f0c0079;
		public static final int bd_video_time_total = 0x7f0c0077;
		public static final int bd_video_time_total_ll = 0x7f0c0076;
		public static final int bd_video_root = 0x7f0c0070;
		public static final int bd_video_view = 0x7f0c0072;
		public static final int bd_video_viewholder = 0x7f0c0071;
		public static final int bd_video_fullscreen_play_btn = 0x7f0c0078;
		public static final int save = 0x7f0c00c0;
		public static final int discard = 0x7f0c00c1;
		public static final int image = 0x7f0c00bf;
		public static final int piechart = 0x7f0c0085;
		public static final int ring_piechart = 0x7f0c0086;
		public static final int horizonal_barchart = 0x7f0c0087;
		public static final int vertical_barchart = 0x7f0c0088;
		public static final int surface_view = 0x7f0c0323;

		public static final int root = 0x7f0c0322;
		public static final int progress_indicator = 0x7f0c0325;
		public static final int emoji_category_nrg = 0x7f0c01a7;
		public static final int emoji_contains_vp = 0x7f0c01a8;
		public static final int emoji_page_gv = 0x7f0c01a0;
		public static final int emoji_page_root_rl = 0x7f0c01a1;
		public static final int emoji_page_indicator_ll = 0x7f0c01a2;
		public static final int emoji_page_vp = 0x7f0c01a3;
		public static final int emoji_panel_rl = 0x7f0c01a4;
		public static final int item_emoji_iv = 0x7f0c019f;
		public static final int item_icon_rb = 0x7f0c019e;
		public static final int baseline = 0x7f0c0009;
		public static final int bottom = 0x7f0c000a;
		
		/**
		 * video_fullscreen_play_btn, fullscreen_play_btn and bd_video_fullscreen_play_btn are
		 * three distinct ids.
		 */
		public static final int video_fullscreen_play_btn = 0x7f0c0324;
		public static final int emoji_del_btn = 0x7f0c01a6;
		public static final int video_view = 0x7f0c007c;
		public static final int videoviewholder = 0x7f0c007b;
		public static final int media_progress = 0x7f0c0082;
		public static final int play_btn = 0x7f0c007f;
		public static final int time_current = 0x7f0c0080;
		public static final int time_total = 0x7f0c0081;
		public static final int emoji_category_rl = 0x7f0c01a5;
		
		public static final int fullscreen_play_btn = 0x7f0c0326;
		public static final int video_bar_rl = 0x7f0c007e;
		/**
		 * A distinct id from root, not an alias of it.
		 */
		public static final int root1 = 0x7f0c007a;
	}

	/**
	 * The only style constant in the library.
	 */
	public static final class Style {
		public static final int Widget_SeekBar_Player = 0x7f0900c2;
	}

	/**
	 * Color ids. Apart from a few single colors, they come in five-member sets with a _1 to _5
	 * suffix (fresh, colorful, greens, joyful, liberty, mono), and within each set the values rise
	 * by one in suffix order.
	 */
	public static final class ColorRes {
		public static final int bd_video_bg_color = 0x7f0b0009;
		public static final int bd_video_controll_bar_bg_color = 0x7f0b000a;
		public static final int fresh_1 = 0x7f0b0044;
		public static final int fresh_2 = 0x7f0b0045;
		public static final int fresh_3 = 0x7f0b0046;
		public static final int fresh_4 = 0x7f0b0047;
		public static final int fresh_5 = 0x7f0b0048;
		public static final int color_f1f2f3 = 0x7f0b001c;
		public static final int colorful_1 = 0x7f0b001d;
		public static final int colorful_2 = 0x7f0b001e;
		public static final int colorful_3 = 0x7f0b001f;
		public static final int colorful_4 = 0x7f0b0020;
		public static final int colorful_5 = 0x7f0b0021;
		public static final int white = 0x7f0b00ed;
		public static final int gray = 0x7f0b0072;

		public static final int greens_1 = 0x7f0b0079;
		public static final int greens_2 = 0x7f0b007a;
		public static final int greens_3 = 0x7f0b007b;
		public static final int greens_4 = 0x7f0b007c;
		public static final int greens_5 = 0x7f0b007d;
		public static final int joyful_1 = 0x7f0b0082;
		public static final int joyful_2 = 0x7f0b0083;
		public static final int joyful_3 = 0x7f0b0084;
		public static final int joyful_4 = 0x7f0b0085;
		public static final int joyful_5 = 0x7f0b0086;
		public static final int liberty_1 = 0x7f0b0087;
		public static final int liberty_2 = 0x7f0b0088;
		public static final int liberty_3 = 0x7f0b0089;
		public static final int liberty_4 = 0x7f0b008a;
		public static final int liberty_5 = 0x7f0b008b;
		public static final int mono_1 = 0x7f0b009a;
		public static final int mono_2 = 0x7f0b009b;
		public static final int mono_3 = 0x7f0b009c;
		public static final int mono_4 = 0x7f0b009d;
		public static final int mono_5 = 0x7f0b009e;
	}

	/**
	 * Drawable ids, grouped by name; the bd_media_ play and stop entries each come in normal,
	 * pressed and disable variants.
	 */
	public static final class DrawableRes {
		public static final int blue_btn_selector = 0x7f020083;

		public static final int global_blue_btn_touch = 0x7f020220;
		public static final int global_blue_btn_normal = 0x7f02021f;

		public static final int ic_launcher = 0x7f02022f;
		public static final int bd_media_play_normal = 0x7f02007d;
		public static final int bd_media_play_disable = 0x7f02007c;
		public static final int bd_media_play_pressed = 0x7f02007e;
		public static final int bd_media_pause_btn_selector = 0x7f02007a;
		public static final int bd_media_play_btn_selector = 0x7f02007b;
		public static final int bd_media_full_screen_icon = 0x7f020079;
		public static final int bd_media_seekbar_horizontal = 0x7f02007f;
		public static final int bd_media_stop_normal = 0x7f020081;
		public static final int bd_media_stop_pressed = 0x7f020082;
		public static final int bd_media_stop_disable = 0x7f020080;
		public static final int bd_media_controller_point = 0x7f020076;
		public static final int bd_media_controller_point_press = 0x7f020077;
		public static final int bd_media_controller_point_selector = 0x7f020078;

		public static final int camera_crop_width = 0x7f02009b;
		public static final int camera_crop_height = 0x7f02009a;

		public static final int divider_horizontal_dark = 0x7f0200a9;

		public static final int emoji_del_icon_normal = 0x7f020140;
		public static final int emoji_del_icon_pressed = 0x7f020141;
		public static final int emoji_del_icon_selector = 0x7f020142;
		public static final int emoji_category_icon_selector = 0x7f02013f;
		public static final int emoji_dot_checked = 0x7f020143;
		public static final int emoji_dot_normal = 0x7f020144;
		public static final int emoji_zhiye_icon = 0x7f020145;
		public static final int indicator_autocrop = 0x7f020240;

	}

	/**
	 * Layout ids. The bd_ movie layouts and the unprefixed movie layouts are separate resources
	 * with their own values.
	 */
	public static final class LayoutRes {
		public static final int bd_movie_view_layout = 0x7f030026;
		public static final int bd_movie_controller_layout = 0x7f030025;
		public static final int movie_controller_layout = 0x7f0300fd;
		
		public static final int movie_view_layout= 0x7f0300fe; 
		public static final int chart_test_layout = 0x7f030028;
		
		
		public static final int emoji_category_list_item = 0x7f030063;
		public static final int emoji_grid_item = 0x7f030064;
		public static final int emoji_grid_layout = 0x7f030065;
		public static final int emoji_panel_item_fragment_layout = 0x7f030066;
		public static final int emoji_panel_view_layout = 0x7f030067;
		public static final int crop_image = 0x7f030033;
	}

	/**
	 * Attribute ids that the Styleable arrays list. Together they cover a consecutive run of
	 * values from leftDrawableWidth through emojiUseSystemDefault. The index constants follow
	 * Styleable's slot order, not the order declared here.
	 */
	public static final class AttrRes {
		public static final int leftDrawableWidth = 0x7f010015;
		public static final int leftDrawableHeight = 0x7f010016;
		public static final int topDrawableWidth = 0x7f010017;
		public static final int topDrawableHeight = 0x7f010018;
		public static final int rightDrawableWidth = 0x7f010019;
		public static final int rightDrawableHeight = 0x7f01001a;
		public static final int bottomDrawableWidth = 0x7f01001b;
		public static final int bottomDrawableHeight = 0x7f01001c;


		public static final int emojiSize = 0x7f01001d;
		public static final int emojiAlignment = 0x7f01001e;

		public static final int emojiUseSystemDefault = 0x7f010021;
		public static final int emojiTextLength = 0x7f010020;

		public static final int emojiTextStart = 0x7f01001f;

	}

}
