/*
 * Three alignment positions: start, center and end, as enum constants.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

public enum GravityEnum {
    START, CENTER, END
}
