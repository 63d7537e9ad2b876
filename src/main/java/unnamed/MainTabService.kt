/*
 * An ARouter provider through which the main tabs' settings are fetched.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider
import com.renrilin.stepaward.base.bean.MainTabBean

interface MainTabService : IProvider {
    fun getTabs(): List<MainTabBean>
}
