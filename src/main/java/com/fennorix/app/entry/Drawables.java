/*
 * Static drawable resource ids, none initialised, so each reads 0 until assigned. The brower and
 * comment entries come in pressed and unpressed pairs sharing a prefix.
 */
package com.fennorix.app.entry;

/**
 * Drawable resource ids of the running app, filled by its launcher activity before Entry.onCreate.
 */
public final class Drawables{
	public static int browerBackPressed;
	public static int browerBackUnpressed;
	public static int browerForwardPressed;
	public static int browerForwardUnpressed;
	public static int browerQuitPressed;
	public static int browerQuitUnpressed;
	public static int browerRefreshPressed;
	public static int browerRefreshUnpressed;
	public static int browerSettingPressed;
	public static int browerSettingUnpressed;
	public static int commentPressed;
	public static int commentUnpressed;
	public static int icLauncher;
	public static int settingBg;
}
