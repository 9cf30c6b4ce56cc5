/*
 * One static raw resource id, 0 until assigned.
 */
package com.fennorix.app.entry;

/**
 * Raw resource ids of the running app, filled by its launcher activity before Entry.onCreate.
 */
public final class Raws{
	public static int alert;
}
