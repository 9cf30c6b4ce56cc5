package com.fennorix.app.addin.payment.impl;

import com.fennorix.app.addin.payment.PaymentAddin;

/**
 * The payment add-in that the launcher attaches.
 */
public class PaymentImplAddin extends PaymentAddin{
}
