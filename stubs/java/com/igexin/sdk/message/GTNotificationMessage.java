// Stand-in for com.igexin.sdk.message.GTNotificationMessage (GeTui push SDK, not served here).
package com.igexin.sdk.message;

/**
 * Empty in this stub; GeTui's class carries the notification's fields, such as its title and
 * content.
 */
public class GTNotificationMessage {
}
