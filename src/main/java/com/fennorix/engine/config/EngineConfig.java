/*
 * One static switch; it reads false until the launcher sets it.
 */
package com.fennorix.engine.config;

/**
 * Engine switches set by the launcher.
 */
public final class EngineConfig{
	public static boolean optionEnabled;
}
