/*
 * Holds category list data together with lists of id and name keys, stored in a SparseArray
 * indexed by integer.
 */
package com.sollano.main.mvvm.model

import android.util.SparseArray

class CategoryKeyModel {
    var data: ArrayList<CategoryListModel>? = null
    var keys: SparseArray<ArrayList<KeyModel>>? = null

    class KeyModel {
        var id: Int? = null
        var name: String? = null
    }

    companion object {

    }
}
