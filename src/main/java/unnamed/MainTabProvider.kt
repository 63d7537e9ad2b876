/*
 * Registered with ARouter under a fixed path, it builds the four main tabs from three parallel
 * arrays of titles, selected icons and unselected icons, plus a url chosen by index. getTabs reads
 * every array at the loop index. To add or remove a tab, change all three arrays, the 0..3 range
 * and the when branches together.
 */
package unnamed

import android.content.Context
import com.renrilin.stepaward.base.bean.MainTabBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.step.variant_field.R

@Route(path = "/local/IModuleLocalService")
class MainTabProvider : MainTabService {
    private var titles = arrayOf(
        StringDecoder.stringOf(""),
        StringDecoder.stringOf(""),
        StringDecoder.stringOf(""),
        StringDecoder.stringOf("")
    )

    private var selectedIcons = intArrayOf(
        R.mipmap.ic_1_sel,
        R.mipmap.ic_2_sel,
        R.mipmap.ic_3_sel,
        R.mipmap.ic_4_sel
    )

    private var unselectedIcons = intArrayOf(
        R.mipmap.ic_1_unsel,
        R.mipmap.ic_2_unsel,
        R.mipmap.ic_3_unsel,
        R.mipmap.ic_4_unsel
    )

    /**
     * Needs no setup, because all tab data is fixed when the object is constructed.
     */
    override fun init(context: Context?) {}

    override fun getTabs(): List<MainTabBean> {
        val tabList = ArrayList<MainTabBean>()
        for (i in 0..3) {
            // The else branch cannot be reached while the loop stays within 0..3.
            val url = when (i) {
                0 -> StringDecoder.stringOf("")
                1 -> StringDecoder.stringOf("")
                2 -> StringDecoder.stringOf("")
                3 -> StringDecoder.stringOf("")
                else -> ""
            }
            val tab = MainTabBean().apply {
                index = i
                type = 2
                iconSelInt = selectedIcons[i]
                iconUnSelInt = unselectedIcons[i]
                iconSelected = ""
                textColor = StringDecoder.stringOf("")
                aroundStyle = 0
                isShowRedPoint = false
                iconUnSelect = ""
                title = titles[i]
                this.url = url
            }
            tabList.add(tab)
        }
        return tabList
    }
}
