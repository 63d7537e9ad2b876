// Stand-in for the mediation SDK's ad source types (not served).
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    FULL_VIDEO, FEED, INTERACTION
}
