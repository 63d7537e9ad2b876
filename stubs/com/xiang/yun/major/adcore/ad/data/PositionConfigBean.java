// Stand-in for the mediation SDK's position config (not served): the ad source's id, bidding and audio type.
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {
    public static class PositionConfigItem {
        public String adId;
        public boolean bidding;
        public int audioType;
    }
}
