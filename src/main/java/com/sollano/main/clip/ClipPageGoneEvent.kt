package com.sollano.main.clip

/**
 * 剪辑页面隐藏事件
 * Description:ClipPageGoneEvent
 */
class ClipPageGoneEvent
