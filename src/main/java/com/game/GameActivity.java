/*
 * Startup activity that, before handing control to its Entry superclass, copies this app's
 * generated resource ids into static fields. These go into the library's Anims, Colors, Drawables,
 * Ids, Layouts, Raws, Strings, Styles and Xmls classes and into three fields of its own. It also
 * registers three add-in classes and sets several feature flags. All of this happens inside
 * onCreate ahead of super.onCreate, so whatever the superclass does during creation already finds
 * the ids and flags in place. Because the fields are static, the values are process-wide and are
 * written again, with the same build constants, whenever the activity is recreated.
 */
package com.game;

import android.os.Bundle;

import com.fennorix.app.addin.payment.PaymentAddin;
import com.fennorix.app.entry.Anims;
import com.fennorix.app.entry.Colors;
import com.fennorix.app.entry.Drawables;
import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.Ids;
import com.fennorix.app.entry.Layouts;
import com.fennorix.app.entry.Raws;
import com.fennorix.app.entry.Strings;
import com.fennorix.app.entry.Styles;
import com.fennorix.app.entry.Xmls;
import com.drarotra.cityfighter2018.R;

public class GameActivity extends Entry {

	/**
	 * Layout and view ids for a full-screen ad view, kept as public statics so any class can read
	 * them without a reference to this activity; they hold 0 until onCreate first runs.
	 */
	public static int layoutFullscreenAd;
	public static int idFullscreenAdView;
	public static int idFullscreenAdClose;

	/**
	 * Uses the saved state only to pass it on unchanged to super.onCreate; nothing in this method
	 * reads it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Each R value is an int constant generated for this build, so these assignments copy
		// numbers only; no resource is loaded or inflated here.
		layoutFullscreenAd = R.layout.fullscreenad_view;
		idFullscreenAdView = R.id.fullscreenAdView;
		idFullscreenAdClose = R.id.fullscreenAd_Close;		

		// Animation resource ids. Adding an animation resource does not expose it through these
		// fields until a matching line is added here, because every assignment is written out by
		// hand.
		Anims.browerBackSelector = R.anim.brower_back_selector;
		Anims.browerForwardSelector = R.anim.brower_forward_selector;
		Anims.browerQuitSelector = R.anim.brower_quit_selector;
		Anims.browerRefreshSelector = R.anim.brower_refresh_selector;
		Anims.browerSettingSelector = R.anim.brower_setting_selector;
		Anims.checkboxChecked = R.anim.checkbox_checked;
		Anims.checkboxSelector = R.anim.checkbox_selector;
		Anims.checkboxUnchecked = R.anim.checkbox_unchecked;
		Anims.commentSelector = R.anim.comment_selector;
		Anims.slideInLeft = R.anim.slide_in_left;
		Anims.slideInRight = R.anim.slide_in_right;
		Anims.slideOutLeft = R.anim.slide_out_left;
		Anims.slideOutRight = R.anim.slide_out_right;
		Anims.switchFade = R.anim.switch_fade;
		Anims.switchHold = R.anim.switch_hold;
		Anims.switchHyperspaceIn = R.anim.switch_hyperspace_in;
		Anims.switchHyperspaceOut = R.anim.switch_hyperspace_out;
		Anims.switchMyAlphaAction = R.anim.switch_my_alpha_action;
		Anims.switchMyScaleAction = R.anim.switch_my_scale_action;
		Anims.switchPushLeftIn = R.anim.switch_push_left_in;
		Anims.switchPushLeftOut = R.anim.switch_push_left_out;
		Anims.switchPushUpIn = R.anim.switch_push_up_in;
		Anims.switchPushUpOut = R.anim.switch_push_up_out;
		Anims.switchScaleRotate = R.anim.switch_scale_rotate;
		Anims.switchScaleTranslate = R.anim.switch_scale_translate;
		Anims.switchScaleTranslateRotate = R.anim.switch_scale_translate_rotate;
		Anims.switchSlideDownOut = R.anim.switch_slide_down_out;
		Anims.switchSlideLeft = R.anim.switch_slide_left;
		Anims.switchSlideRight = R.anim.switch_slide_right;
		Anims.switchSlideUpIn = R.anim.switch_slide_up_in;
		Anims.switchWaveScale = R.anim.switch_wave_scale;
		Anims.switchZoomEnter = R.anim.switch_zoom_enter;
		Anims.switchZoomExit = R.anim.switch_zoom_exit;		
		
		// Colour ids, several of them in start and end pairs. Every id is a plain int, so a
		// swapped or mismatched pairing still compiles as long as both sides exist; the compiler
		// checks only that each R constant is present.
		Colors.background = R.color.background;
		Colors.black = R.color.black;
		Colors.blackEnd = R.color.black_end;
		Colors.blackStart = R.color.black_start;
		Colors.blueBadgesMayor = R.color.blue_badges_mayor;
		Colors.blueEnd = R.color.blue_end;
		Colors.blueStart = R.color.blue_start;
		Colors.browerButtonBg = R.color.brower_button_bg;
		Colors.colorBrightGreen = R.color.color_bright_green;
		Colors.colorScoreListAdapterHighlight = R.color.color_score_list_adapter_highlight;
		Colors.colorScoreMayorSectionBackground = R.color.color_score_mayor_section_background;
		Colors.dgreyEnd = R.color.dgrey_end;
		Colors.dgreyStart = R.color.dgrey_start;
		Colors.greyEnd = R.color.grey_end;
		Colors.greyStart = R.color.grey_start;
		Colors.itemGreyEnd = R.color.item_grey_end;
		Colors.itemGreyStart = R.color.item_grey_start;
		Colors.lgreyEnd = R.color.lgrey_end;
		Colors.lgreyStart = R.color.lgrey_start;
		Colors.purpleEnd = R.color.purple_end;
		Colors.purpleStart = R.color.purple_start;
		Colors.tipDetailActionsBackground = R.color.tip_detail_actions_background;
		Colors.titletextcolor = R.color.titletextcolor;
		Colors.transparent = R.color.transparent;
		Colors.userDetailsActivityGeneral = R.color.user_details_activity_general;
		Colors.vlgrey = R.color.vlgrey;
		Colors.white = R.color.white;
		Colors.windowBg = R.color.window_bg;		
		
		// Drawable ids, mostly in pressed and unpressed pairs for each button image, plus the
		// launcher icon and a settings background.
		Drawables.browerBackPressed = R.drawable.brower_back_pressed;
		Drawables.browerBackUnpressed = R.drawable.brower_back_unpressed;
		Drawables.browerForwardPressed = R.drawable.brower_forward_pressed;
		Drawables.browerForwardUnpressed = R.drawable.brower_forward_unpressed;
		Drawables.browerQuitPressed = R.drawable.brower_quit_pressed;
		Drawables.browerQuitUnpressed = R.drawable.brower_quit_unpressed;
		Drawables.browerRefreshPressed = R.drawable.brower_refresh_pressed;
		Drawables.browerRefreshUnpressed = R.drawable.brower_refresh_unpressed;
		Drawables.browerSettingPressed = R.drawable.brower_setting_pressed;
		Drawables.browerSettingUnpressed = R.drawable.brower_setting_unpressed;
		Drawables.commentPressed = R.drawable.comment_pressed;
		Drawables.commentUnpressed = R.drawable.comment_unpressed;
		Drawables.icLauncher = R.drawable.ic_launcher;
		Drawables.settingBg = R.drawable.setting_bg;		
		
		// View ids. As with every line here, the right-hand constant must exist in this app's R
		// class or the build fails, which is how a renamed or deleted resource shows up.
		Ids.adLinearLayout = R.id.adLinearLayout;
		Ids.adRelativeLayout = R.id.adRelativeLayout;
		Ids.browserButtonGroup = R.id.browserButtonGroup;
		Ids.browserView = R.id.browserView;
		Ids.gameView = R.id.gameView;
		Ids.webViewClose = R.id.webViewClose;
		Ids.webViewContainer = R.id.webViewContainer;
		Ids.webViewGoBack = R.id.webViewGoBack;
		Ids.webViewGoForward = R.id.webViewGoForward;
		Ids.webViewProgressBar = R.id.webViewProgressBar;
		Ids.webViewRefresh = R.id.webViewRefresh;
		Ids.webViewSetting = R.id.webViewSetting;		
		
		// Only three layouts are handed over here; the full-screen ad layout goes to this class's
		// own field at the top of the method instead.
		Layouts.admobView = R.layout.admob_view;
		Layouts.browserView = R.layout.browser_view;
		Layouts.gameView = R.layout.game_view;
		
		// The single raw resource passed on.
		Raws.alert = R.raw.alert;
		
		// String resource ids rather than text: Strings receives ints, and the actual text stays
		// in the app's resource files.
		Strings.aboutMessage = R.string.about_message;
		Strings.aboutTitle = R.string.about_title;
		Strings.activate = R.string.activate;
		Strings.activateAlert = R.string.activateAlert;
		Strings.activateMsg= R.string.activateMsg;
		Strings.activateSuccessAlert = R.string.activateSuccessAlert;
		Strings.activateSuccessMsg = R.string.activateSuccessMsg;
		Strings.ageVerificationMsg = R.string.age_verification_msg;
		Strings.ageVerificationOk = R.string.age_verification_ok;
		Strings.ageVerificationQuit = R.string.age_verification_quit;
		Strings.ageVerificationTitle = R.string.age_verification_title;
		Strings.appName = R.string.app_name;
		Strings.askDownload = R.string.ask_download;
		Strings.backBtn = R.string.back_btn;
		Strings.cancel = R.string.cancel;
		Strings.categoryAlertType = R.string.category_alert_type;
		Strings.categoryLoginType = R.string.category_login_type;
		Strings.categoryMsgNotice = R.string.category_msg_notice;
		Strings.checkUpdateBtn = R.string.check_update_btn;
		Strings.checkUpdateFailed = R.string.check_update_failed;
		Strings.checking = R.string.checking;
		Strings.close = R.string.close;
		Strings.detectCheatingApp = R.string.detectCheatingApp;
		Strings.downloadComplete = R.string.download_complete;
		Strings.downloadDirectory = R.string.download_directory;
		Strings.downloading = R.string.downloading;
		Strings.exitMsgBoard = R.string.exitMsgBoard;
		Strings.exitMessage = R.string.exit_message;
		Strings.feedbackTitle = R.string.feedback_title;
		Strings.getData = R.string.getData;
		Strings.help = R.string.help;
		Strings.initShake = R.string.init_shake;
		Strings.isTheLatestVersionMessage = R.string.is_the_latest_version_message;
		Strings.loggedIn = R.string.logged_in;
		Strings.loginMessageboard = R.string.login_messageboard;
		Strings.loginMessageboardKey = R.string.login_messageboard_key;
		Strings.markBtn = R.string.mark_btn;
		Strings.markMessage = R.string.mark_message;
		Strings.markTitle = R.string.mark_title;
		Strings.no = R.string.no;
		Strings.notInstallGoogleplay = R.string.not_install_googleplay;
		Strings.notLoggedIn = R.string.not_logged_in;
		Strings.ok = R.string.ok;
		Strings.paymentSucc = R.string.paymentSucc;
		Strings.play = R.string.play;
		Strings.prompt = R.string.prompt;
		Strings.receiveEnable = R.string.receive_enable;
		Strings.receiveEnableKey = R.string.receive_enable_key;
		Strings.receiveEnableMsg = R.string.receive_enable_msg;
		Strings.savePicture = R.string.save_picture;
		Strings.savePictureSuccess = R.string.save_picture_success;
		Strings.sendEmail = R.string.send_email;
		Strings.setWallpaper = R.string.set_wallpaper;
		Strings.setWallpaperSuccess = R.string.set_wallpaper_success;
		Strings.setting = R.string.setting;
		Strings.settingHelp = R.string.setting_help;
		Strings.shake = R.string.shake;
		Strings.shakeHelp = R.string.shake_help;
		// Numbered alert, result and error entries are each assigned on their own line, so any
		// additional numbered string needs a line of its own as well.
		Strings.shakeLocalAlert1 = R.string.shake_local_alert_1;
		Strings.shakeLocalAlert2 = R.string.shake_local_alert_2;
		Strings.shakeLocalAlert3 = R.string.shake_local_alert_3;
		Strings.shakeLocalError = R.string.shake_local_error;
		Strings.shakeLocalResult1 = R.string.shake_local_result_1;
		Strings.shakeLocalResult2 = R.string.shake_local_result_2;
		Strings.shakeLocalResult3 = R.string.shake_local_result_3;
		Strings.shakeLocalResult4 = R.string.shake_local_result_4;
		Strings.shakeNetworkAlert1 = R.string.shake_network_alert_1;
		Strings.shakeNetworkAlert2 = R.string.shake_network_alert_2;
		Strings.shakeNetworkAlert3 = R.string.shake_network_alert_3;
		Strings.shakeNetworkBoyResult1 = R.string.shake_network_boy_result_1;
		Strings.shakeNetworkBoyResult2 = R.string.shake_network_boy_result_2;
		Strings.shakeNetworkBoyResult3 = R.string.shake_network_boy_result_3;
		Strings.shakeNetworkBoyResult4 = R.string.shake_network_boy_result_4;
		Strings.shakeNetworkError1 = R.string.shake_network_error1;
		Strings.shakeNetworkError2 = R.string.shake_network_error2;
		Strings.shakeNetworkGirlResult1 = R.string.shake_network_girl_result_1;
		Strings.shakeNetworkGirlResult2 = R.string.shake_network_girl_result_2;
		Strings.shakeNetworkGirlResult3 = R.string.shake_network_girl_result_3;
		Strings.shakeNetworkGirlResult4 = R.string.shake_network_girl_result_4;
		Strings.shareBtn = R.string.share_btn;
		Strings.shareDownload = R.string.share_download;
		Strings.shareMessage = R.string.share_message;
		Strings.shareShakeMessage = R.string.share_shake_message;
		Strings.shareTitle = R.string.share_title;
		Strings.startDownload = R.string.start_download;
		Strings.switchSound = R.string.switch_sound;
		Strings.switchSoundKey = R.string.switch_sound_key;
		Strings.switchSoundMsg = R.string.switch_sound_msg;
		Strings.switchVibrate = R.string.switch_vibrate;
		Strings.switchVibrateKey = R.string.switch_vibrate_key;
		Strings.switchVibrateMsg = R.string.switch_vibrate_msg;
		Strings.tryListen = R.string.tryListen;
		Strings.updateText = R.string.update_text;
		Strings.updateTitle = R.string.update_title;
		Strings.waiting = R.string.waiting;
		Strings.welcomeView = R.string.welcome_view;
		Strings.yes = R.string.yes;
		
		// Style ids: the right-hand names keep the capitalised R.style forms, including
		// Default_NoTitleBar, while the left-hand fields are camel case.
		Styles.customCheckBox = R.style.CustomCheckBox;
		Styles.customWindowTitleBackground = R.style.CustomWindowTitleBackground;
		Styles.customWindowTitleText = R.style.CustomWindowTitleText;
		Styles.defaultStyle = R.style.Default;
		Styles.defaultNoTitleBar = R.style.Default_NoTitleBar;
		
		// The only XML resource passed on.
		Xmls.settingPreference = R.xml.setting_preference;
		
		// Registers three add-in classes as Class objects rather than instances, so no add-in
		// object is created in this method; the array keeps the order in which they are listed.
		setAddinClasses(new Class<?>[]{
				com.fennorix.app.addin.ads.AdAddin.class,
				com.fennorix.app.addin.payment.impl.PaymentImplAddin.class,
				com.fennorix.app.addin.common.CommonAddin.class});
		
		// Feature switches are plain static fields set before super.onCreate; a value written here
		// stays for the rest of the process unless other code writes that field again.
		com.fennorix.app.addin.notification.NotificationService.enabled = false;
		
		// CommonAddin has two separate switches: featureEnabled is set to true here, while
		// optionEnabled is set to false a few lines below.
		com.fennorix.app.addin.common.CommonAddin.featureEnabled = true;
		
		// Turned off for the engine configuration before the superclass starts.
		com.fennorix.engine.config.EngineConfig.optionEnabled = false;
		
		// The payment add-in class registered above is switched on through this flag on
		// PaymentAddin.
		PaymentAddin.enabled = true;
		
		com.fennorix.app.addin.common.CommonAddin.optionEnabled = false;
		
		// enableSdk is not declared in this class, so it is a field inherited from Entry; it is
		// set to false before the superclass's onCreate runs.
		enableSdk = false;
		
		// Must remain the last statement. Android requires an onCreate override to call through to
		// super, and making the call after every assignment means the superclass sees the final
		// ids and flags.
		super.onCreate(savedInstanceState);
	}

}
