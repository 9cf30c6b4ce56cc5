/*
 * Adds one static switch, shared by every instance and subclass, to the base add-in.
 */
package com.fennorix.app.addin.payment;

import com.fennorix.app.addin.base.BillingAddin;

/**
 * Payment add-in; enabled is the launcher's switch for it.
 */
public class PaymentAddin extends BillingAddin{
	public static boolean enabled;
}
