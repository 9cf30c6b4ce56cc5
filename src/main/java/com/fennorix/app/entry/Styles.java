/*
 * Static style resource ids, each 0 until assigned; the same values serve the whole process.
 */
package com.fennorix.app.entry;

/**
 * Style resource ids of the running app, filled by its launcher activity before Entry.onCreate.
 */
public final class Styles{
	public static int customCheckBox;
	public static int customWindowTitleBackground;
	public static int customWindowTitleText;
	public static int defaultStyle;
	public static int defaultNoTitleBar;
}
