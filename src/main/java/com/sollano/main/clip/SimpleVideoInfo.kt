/*
 * Flattened clip entry for the list; watchTimes gets a random value from 1 up to below 5 per
 * instance.
 */
package com.sollano.main.clip

class SimpleVideoInfo {
    var playUrl: String? = null
    var name: String? = null  // 视频名
    var picture: String? = null // 封面地址
    var with: Int = 0;
    var height: Int = 0
    val watchTimes: Double = 1f + Math.random() * 4
    override fun toString(): String {
        return "SimpleVideoInfo(name=$name)"
    }

}
