/*
 * A mutable holder for one main tab's settings, with every field starting at zero, false or an
 * empty string.
 */
package com.renrilin.stepaward.base.bean

class MainTabBean {
    var index = 0
    var type = 0
    var iconSelInt = 0
    var iconUnSelInt = 0
    var iconSelected = ""
    var textColor = ""
    var aroundStyle = 0
    var isShowRedPoint = false
    var iconUnSelect = ""
    var title = ""
    var url = ""
}
