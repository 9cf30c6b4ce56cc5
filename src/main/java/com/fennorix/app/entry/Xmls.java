/*
 * One static XML resource id, 0 until assigned.
 */
package com.fennorix.app.entry;

/**
 * XML resource ids of the running app, filled by its launcher activity before Entry.onCreate.
 */
public final class Xmls{
	public static int settingPreference;
}
