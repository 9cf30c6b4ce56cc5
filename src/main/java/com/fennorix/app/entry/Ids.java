/*
 * Static view resource ids, none initialised, so each reads 0 until the launcher assigns it. Being
 * static, one value serves every activity in the process.
 */
package com.fennorix.app.entry;

/**
 * View ids of the running app, filled by its launcher activity before Entry.onCreate.
 */
public final class Ids{
	public static int adLinearLayout;
	public static int adRelativeLayout;
	public static int browserButtonGroup;
	public static int browserView;
	public static int gameView;
	public static int webViewClose;
	public static int webViewContainer;
	public static int webViewGoBack;
	public static int webViewGoForward;
	public static int webViewProgressBar;
	public static int webViewRefresh;
	public static int webViewSetting;
}
