/*
 * Lists two ad type constants, ADVANCED_INSTALLAPP and ADVANCED_CONTENT, for callers.
 */
package com.mobile.call.number.caller.location.admobadapter;

public enum EAdType {
    ADVANCED_INSTALLAPP,
    ADVANCED_CONTENT
}
