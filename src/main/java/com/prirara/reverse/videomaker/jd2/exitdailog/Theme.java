/*
 * Two theme choices, light and dark, as plain enum constants.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

public enum Theme {
    LIGHT, DARK
}
