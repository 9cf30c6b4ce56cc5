/*
 * Static layout resource ids, each 0 until assigned.
 */
package com.fennorix.app.entry;

/**
 * Layout resource ids of the running app, filled by its launcher activity before Entry.onCreate.
 */
public final class Layouts{
	public static int admobView;
	public static int browserView;
	/**
	 * Entry.onCreate shows this layout through setContentView.
	 */
	public static int gameView;
}
