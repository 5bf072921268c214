/*
 * Lists each CategoryBean as a row of radio buttons, one per entry in its data, and reports the
 * chosen entry through onSearchKeySelected. onBindViewHolder passes the bean and the current
 * listener to the holder. The holder inflates the buttons into its RadioGroup, checks the first
 * one, and installs a change listener that maps the checked id back to a data index.
 */
package com.sollano.me.category

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.DisplayUtil
import com.sollano.me.R
import com.sollano.me.databinding.ItemCategorySearchKeyBinding

class CategorySearchKeyAdapter(private val category: ArrayList<CategoryBean>)
    : RecyclerView.Adapter<CategorySearchKeyAdapter.CategoryKeyListViewHolder>() {


    /**
     * Read at each bind, so it should be set before rows are bound. A holder's change listener
     * keeps the listener from the bind that filled it.
     */
    var onSearchKeySelected: OnSearchKeySelectedListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryKeyListViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_category_search_key, parent, false)
        return CategoryKeyListViewHolder(inflate)
    }


    override fun getItemCount(): Int = category.size


    override fun onBindViewHolder(holder: CategoryKeyListViewHolder, position: Int) {
        val categoryBean = category[position]

        holder.bind(categoryBean , onSearchKeySelected)
    }


    class CategoryKeyListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemCategorySearchKeyBinding? = DataBindingUtil.bind(itemView)


        fun bind(categoryBean: CategoryBean, onSearchKeySelected: OnSearchKeySelectedListener?) {
            if ((null == binding)) {
                return
            }
            // keys are only added once per holder
            if ((null == binding.rgCategoryKey) || (0 != binding.rgCategoryKey.childCount)) {
                return
            }

            // A bean with null data leaves the group empty, so a later bind can still fill it.
            val data = categoryBean.data ?: return

            data.forEachIndexed { index, any ->

                val keyView = LayoutInflater.from(BaseApplication.application).inflate(R.layout.item_category_key_text, null) as RadioButton


                keyView.text = any.name
                // The button id is its index in data, which the change listener uses to look the
                // entry up again. For example, checking the third button gives checkedId 2 and
                // data[2].
                keyView.id = index
                if (index == 0) {
                    // The first button is checked before the change listener is set, so this
                    // initial selection does not call onSearchKeySelected.
                    keyView.isChecked = true
                }

                val lp = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                // Every key gets a 3dp right gap, and only the first also gets a 16dp left inset.
                lp.rightMargin = DisplayUtil.dp2px(BaseApplication.application, 3f)

                if (index == 0) {
                    lp.leftMargin = DisplayUtil.dp2px(BaseApplication.application, 16f)
                }
                binding.rgCategoryKey.addView(keyView, lp)

            }


            binding.rgCategoryKey.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    // Skips -1, which RadioGroup reports when the check is cleared, and any id
                    // past the end of data.
                    if (data.size > checkedId && checkedId != -1) {
                        val dataBean = data[checkedId]
                        val keyId = dataBean.id
                        onSearchKeySelected?.onSearchKeySelected(keyId, categoryBean.classes, dataBean)
                    }
                }

            })


        }

    }

}
