package com.sollano.me.search

/**
 * 搜索关键字
 * @param keywords 关键字
 */
class KeywordsEvent(var keywords: String?)
