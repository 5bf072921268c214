/*
 * Builds a fixed, in-memory filter table for a category screen and exposes it through LiveData.
 * getCategoryLiveData creates the LiveData lazily and fills it only while it holds no value, by
 * calling test9. test9 creates a CategoryKeyModel with an empty SparseArray and starts a chain in
 * which test calls test1 and test1 calls test2. Each method in the chain stores one list of
 * KeyModel entries under keys 0, 1 and 2 in turn. No network or Rx work is started here.
 */
package com.sollano.main.mvvm.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.SparseArray
import com.sollano.main.mvvm.model.CategoryKeyModel
import io.reactivex.disposables.Disposable

class CategoryViewModel : ViewModel() {
    private var disposable: Disposable? = null
    private var categoryLiveData: MutableLiveData<CategoryKeyModel>? = null

    fun getCategoryLiveData(): MutableLiveData<CategoryKeyModel> {
        if (categoryLiveData == null) {
            categoryLiveData = MutableLiveData()
        }
        // The table is built only while the value is null, so repeated calls return the same
        // object instead of rebuilding it.
        if (categoryLiveData?.value == null) {
            val category = test9()
            categoryLiveData?.value = category
        }
        return categoryLiveData!!
    }

    private fun test9(): CategoryKeyModel {
        val category = CategoryKeyModel()
        // keys must be set before test runs, because every put in the chain uses keys?.put and
        // would silently do nothing on null.
        category.keys = SparseArray()
        test(category)
        return category
    }

    private fun test(con: CategoryKeyModel) {
        //综合排序
        val data = ArrayList<CategoryKeyModel.KeyModel>()
        // The leading entry of each list gets a name but no id, so its id stays at whatever
        // KeyModel defaults to.
        var key = CategoryKeyModel.KeyModel()
        key.name = "综合排序"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 0
        key.name = "最新"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 1
        key.name = "最热"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 2
        key.name = "好评"
        data.add(key)

        data.add(key)
        data.add(key)
        data.add(key)
        data.add(key)
        data.add(key)
        data.add(key)
        data.add(key)
        data.add(key)
        data.add(key)

        // Slot 0 holds the sort options; the call below continues the chain, so calling test alone
        // fills slots 0, 1 and 2.
        con.keys?.put(0, data)
        test1(con)
    }

    private fun test1(con: CategoryKeyModel) {
        val data = ArrayList<CategoryKeyModel.KeyModel>()
        var key = CategoryKeyModel.KeyModel()
        key.name = "全部"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 3
        key.name = "古装"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 4
        key.name = "香港"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 5
        key.name = "爱情"
        data.add(key)

        // Slot 1 holds the genre and region options, with ids 3 to 5 continuing from slot 0.
        con.keys?.put(1, data)
        test2(con)
    }

    private fun test2(con: CategoryKeyModel) {
        //出品年代
        val data = ArrayList<CategoryKeyModel.KeyModel>()
        var key = CategoryKeyModel.KeyModel()
        key.name = "全部"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 6
        key.name = "2019"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 7
        key.name = "2018"
        data.add(key)

        key = CategoryKeyModel.KeyModel()
        key.id = 8
        key.name = "2017"
        data.add(key)

        // Slot 2 holds the year options, with ids 6 to 8; this ends the chain, so keys has three
        // entries.
        con.keys?.put(2, data)
    }


    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
