/*
 * ARouter service contract that reports a route's path, name and group as strings.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface NamedRouteProvider : IProvider {
    fun routePath(): String
    fun routeName(): String
    fun routeGroup(): String
}
