// Stand-in for com.igexin.sdk.message.GTCmdMessage (GeTui push SDK, not served here).
package com.igexin.sdk.message;

/**
 * Empty in this stub; GeTui's class carries the command result's fields.
 */
public class GTCmdMessage {
}
