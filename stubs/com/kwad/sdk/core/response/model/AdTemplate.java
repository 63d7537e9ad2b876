// Stand-in for Kuaishou's ad SDK (not served): an ad's data.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<Object> adInfoList = new ArrayList<>();
}
