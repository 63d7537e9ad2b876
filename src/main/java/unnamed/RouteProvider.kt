/*
 * An ARouter provider that answers one yes-or-no question, isLimitEnabled.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface RouteProvider : IProvider {
    fun isLimitEnabled(): Boolean
}
