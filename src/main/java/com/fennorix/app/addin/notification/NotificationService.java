/*
 * Holds one static switch and nothing else; it does not extend the add-in base.
 */
package com.fennorix.app.addin.notification;

/**
 * Notification service; enabled is the launcher's switch for it.
 */
public class NotificationService{
	public static boolean enabled;
}
