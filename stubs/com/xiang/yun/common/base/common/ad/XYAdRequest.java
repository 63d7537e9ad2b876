// Stand-in for the mediation SDK's ad request (not served): keeps the position id it is given.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    public final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }
}
