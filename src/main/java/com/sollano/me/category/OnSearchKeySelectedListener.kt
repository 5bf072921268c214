package com.sollano.me.category

/**
 * Callback raised when a filter key is picked: keyId is the key's id, id the kind of filter it
 * belongs to (CategoryBean.classes), keyModel the key itself.
 */
interface OnSearchKeySelectedListener {
    fun onSearchKeySelected(keyId: Int, id: Int, keyModel: DataBean)
}
