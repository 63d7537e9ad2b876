/*
 * Provides a routed service whose limit check is on unless the config code is 1500, 1503, 1504 or
 * 1505.
 */
package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/functionManager/LimitManagerService")
class LimitManagerService : RouteProvider {

    override fun init(context: Context?) {
        // No-op implementation
    }

    override fun isLimitEnabled(): Boolean {
        return !ConfigCodeChecks.isInGroup1503To1505()
    }
}
