/*
 * One price option: nested gift rows, plus a mutable selected flag and a nullable myList.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewBean(
    val price: Int,

    val before_price: Int, //    //先前价格原价

    var selected: Boolean = false,

    val list: List<List<FirstRechangeNewGiftBean>>,

    var myList: ArrayList<FirstRechangeNewGiftBean>?
)
