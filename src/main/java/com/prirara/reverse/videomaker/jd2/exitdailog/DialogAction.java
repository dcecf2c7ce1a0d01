/*
 * Names the three dialog button actions: positive, neutral and negative.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
