/*
 * Adds two static switches to the base add-in; being static, one setting holds for every instance.
 */
package com.fennorix.app.addin.common;

import com.fennorix.app.addin.base.BillingAddin;

/**
 * Common add-in; its two switches are set by the launcher.
 */
public class CommonAddin extends BillingAddin{
	public static boolean featureEnabled;
	public static boolean optionEnabled;
}
