/*
 * Feeds a RecyclerView of category entries from a list of ResultsBean, binding each entry to a
 * cover, a name and a number line, and reporting taps by entry id through a listener. When the
 * list is empty it shows five placeholder rows instead, and only the last of them can show the
 * empty message. The list is held by reference, so any later change to it changes what the count
 * and binds see once the adapter is refreshed.
 */
package com.sollano.me.category;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.common.tools.AppUtils;
import com.sollano.common.tools.ImageUtils;
import com.sollano.me.R;
import com.sollano.me.constant.C;
import com.sollano.me.databinding.ItemCategoryBinding;
import com.sollano.me.databinding.ItemCategoryEmptyBinding;

import java.util.List;

class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ICategoryListClickListener mListener;

    private List<ResultsBean> mResultsBeanList;
    /**
     * Compared with C.MOVIE_ID in CategoryViewHolder.bind to choose between showing the score and
     * showing the update progress.
     */
    private int categoryID;

    /**
     * Read only when EmptyVH binds, so a change reaches the screen only after the placeholder rows
     * are bound again.
     */
    private boolean isEmptyShow = false;
    private static final int TYPE_EMPTY = 1; //空View的Type
    private static final int TYPE_NORMAL = 2; //普通item的Type

    /**
     * 点击item
     */
    public void setItemListener(ICategoryListClickListener listener) {
        mListener = listener;
    }

    public CategoryListAdapter(Context context, int categoryID, List<ResultsBean> mResultsBeanList) {
        this.context = context;
        this.categoryID = categoryID;
        this.mResultsBeanList = mResultsBeanList;
    }

    public void setEmptyShow(boolean emptyShow) {
        isEmptyShow = emptyShow;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, so an empty list yields only EmptyVH holders and a
        // non-empty list yields only CategoryViewHolder holders.
        if (viewType == TYPE_EMPTY) {
            ItemCategoryEmptyBinding contentBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_category_empty, parent, false);
            return new CategoryListAdapter.EmptyVH(contentBinding);
        } else if (viewType == TYPE_NORMAL) {
            ItemCategoryBinding contentBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_category, parent, false);
            return new CategoryListAdapter.CategoryViewHolder(contentBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // get(position) is reached only through a CategoryViewHolder, which is created only while
        // the list is non-empty, so the index stays below the list's size.
        if (holder instanceof CategoryListAdapter.CategoryViewHolder) {
            ((CategoryListAdapter.CategoryViewHolder) holder).bind(mResultsBeanList.get(position));
        } else if (holder instanceof CategoryListAdapter.EmptyVH) {
            ((CategoryListAdapter.EmptyVH) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports five placeholder rows. A list of size 3 reports 3 real rows.
        if (mResultsBeanList.size() == 0) {
            return 5; //显示5个空item
        }
        return mResultsBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list as a whole, not on the position, so either every row is
        // empty-type or every row is normal.
        if (mResultsBeanList.size() == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }

    class EmptyVH extends RecyclerView.ViewHolder {
        private ItemCategoryEmptyBinding binding;

        EmptyVH(ItemCategoryEmptyBinding contentBinding) {
            super(contentBinding.getRoot());
            binding = contentBinding;
        }

        public void bind(int position) {
            // With five placeholder rows, positions 0 to 3 are always invisible but keep their
            // space. Only position 4 can show the tip, and only while isEmptyShow is true.
            if (position >= 0 && position <= 3) { //前4个位置，不显示空view
                binding.getRoot().setVisibility(View.INVISIBLE);
            } else {
                if (isEmptyShow) {
                    binding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.getRoot().setVisibility(View.INVISIBLE);
                }
            }
            // The tip text is set even when the row is invisible.
            binding.emptyTipsTv.setText(AppUtils.getLocalString(R.string.category_list_empty));
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ItemCategoryBinding binding;

        CategoryViewHolder(@NonNull ItemCategoryBinding contentBinding) {
            super(contentBinding.getRoot());
            binding = contentBinding;
            // Covers are a third of the device width, and the height is scaled by C.RADIO_PIC. For
            // example, a width of 1080 gives 360 wide by (int)(360 × 1.423) = 512 high.
            int width = (int) (AppUtils.deviceWidth() / 3f);
            ViewGroup.LayoutParams mLayoutParams = binding.itemCoverIv.getLayoutParams();
            mLayoutParams.width = width;
            mLayoutParams.height = (int) (width * C.RADIO_PIC);
            binding.itemCoverIv.setLayoutParams(mLayoutParams);
        }

        public void bind(ResultsBean bean) {
            String coverUrl = bean.getPic();
            ImageUtils.INSTANCE.loadImageVerticalCrop(binding.itemCoverIv, coverUrl);
            binding.videoNameTv.setText(bean.getName());
            // Movies show the score in color_FFFF6D2F. Every other category shows the update
            // progress text in color_FFFFFFFF.
            if (categoryID == C.MOVIE_ID) {
                binding.videoNumTv.setTextColor(AppUtils.getLocalColor(R.color.color_FFFF6D2F));
                binding.videoNumTv.setText(String.valueOf(bean.getScore()));
            } else {
                binding.videoNumTv.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF));
                binding.videoNumTv.setText(bean.getUpdate_progress());
            }
            // mListener is read when the tap happens, so a listener set after binding still
            // receives the id. With no listener set, the tap does nothing.
            binding.getRoot().setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.itemClick(bean.getId());
                }
            });
        }
    }
}
