/*
 * String keys naming the client home screen's initial page: home or mine.
 */
package com.rs.dhb.home.model

object ClientHomeInitPageEnum {

    //首页
    const val HOME: String = "home"
    //我的
    const val MINE: String = "mine"
}
