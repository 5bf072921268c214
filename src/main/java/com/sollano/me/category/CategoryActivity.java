/*
 * A three-column list of one genre's albums, with filter rows above it. onCreate reads the Genre
 * extra, builds the grid, subscribes to three LiveData streams of the view model and requests the
 * first page. That first reply fills the filter view and the list. Later replies feed only the
 * list; they come from filter picks through getCategoryOnce and from load-more through
 * fetchCaListDataLoadMore. A refresh-state stream drives the loading view and the load-more
 * footer. The adapter holds resultsBeanList, and showList refills that list in place.
 */
package com.sollano.me.category;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sollano.common.base.BaseActivity;
import com.sollano.common.retrofit.response.Genre;
import com.sollano.common.tools.AlertUtils;
import com.sollano.common.tools.AppUtils;
import com.sollano.me.R;
import com.sollano.me.constant.C;
import com.sollano.me.databinding.ActivityCategoryBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 分类页面: the filter keys of one genre on top, its albums below in three columns, page by page.
 * Opened with the Genre extra tab_genre; its genre_id names the category of the albums.
 * ================================================
 */
@Route(path = "/me_activity/category")
public class CategoryActivity extends BaseActivity implements ICategoryListClickListener,
        OnSearchKeySelectedListener, IRightClickListener {
    private ActivityCategoryBinding binding;
    private CategoryModel1 viewModel;
    private CategoryListAdapter adapter;
    /**
     * The adapter holds this list; each page the view model posts refills it in place.
     */
    private final List<ResultsBean> resultsBeanList = new ArrayList<>();
    private Genre genre;
    /**
     * Holds the genre_id of the extra, or 0 when it is null. It goes to the adapter and to every
     * page request.
     */
    private int categoryId;
    /**
     * The chosen key of each filter row (classes 1 = feature, 2 = year); 0 means all.
     */
    private int feature = 0;
    private int year = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category);
        Serializable extra = getIntent().getSerializableExtra("tab_genre");
        // A missing extra, or one that is not a Genre, closes the screen before the view model or
        // list exist. Everything after this relies on genre being set.
        if (!(extra instanceof Genre)) {
            finish();
            return;
        }
        genre = (Genre) extra;
        categoryId = genre.getGenre_id() == null ? 0 : genre.getGenre_id();
        binding.toolbar.setTitle(genre.getName());
        binding.toolbar.setListener(this);
        binding.searchKeyView.setOnSearchKeySelected(this);

        // initRecycler must run before initObserver, because any observer callback reaches
        // showList, which uses adapter. fetchData runs last, once both are in place.
        viewModel = getViewModel(CategoryModel1.class);
        initRecycler();
        initObserver();
        fetchData();
    }

    private void fetchData() {
        // The loading view covers the screen until the first-page observer hides it or replaces it
        // with the retry state.
        binding.loadingView.showLoading();
        viewModel.getCategoryData(categoryId);
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.categoryRecycler.setLayoutManager(layoutManager);
        // The adapter keeps this very list object. For that reason showList clears and refills it
        // instead of assigning a new list.
        adapter = new CategoryListAdapter(this, categoryId, resultsBeanList);
        adapter.setItemListener(this);
        binding.categoryRecycler.setAdapter(adapter);
        // Pull-to-refresh is off, so onRefresh stays empty and only reaching the end of the list
        // asks for more.
        binding.categoryRecycler.setPullRefreshEnabled(false);
        binding.categoryRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The next page's reply arrives through getCategoryListData, not through the
                // first-page stream.
                viewModel.fetchCaListDataLoadMore();
            }
        });
    }

    private void initObserver() {
        // The first page with the filter keys; null means it failed and can be asked for again.
        viewModel.getCategoryData().observe(this, new Observer<CategoryResponse>() {
            @Override
            public void onChanged(@Nullable CategoryResponse response) {
                if (response == null) {
                    binding.loadingView.showErrorStatus(AppUtils.getLocalString(R.string.error_net),
                            AppUtils.getLocalString(R.string.btn_retry), v -> fetchData());
                    return;
                }
                binding.loadingView.hideLoading();
                if (response.getCategory() != null) {
                    // Filter rows come only with the first page. Filtered and further pages leave
                    // the filter view as it is.
                    binding.searchKeyView.init(response.getCategory());
                }
                AlbumBean albumBean = response.getAlbum();
                if (albumBean != null && albumBean.getResults() != null) {
                    showList(albumBean.getResults());
                } else {
                    // A reply without album or results shows an empty list rather than leaving the
                    // previous items.
                    showList(new ArrayList<>());
                }
            }
        });
        // A filtered page or a further page; null means that page failed and the list stays.
        viewModel.getCategoryListData().observe(this, new Observer<List<ResultsBean>>() {
            @Override
            public void onChanged(@Nullable List<ResultsBean> list) {
                if (list == null) {
                    AlertUtils.alert(AppUtils.getLocalString(R.string.error_net));
                    return;
                }
                // showList replaces the whole list. A posted page after load-more must therefore
                // carry the earlier items too, or they vanish from the grid.
                showList(list);
            }
        });
        viewModel.getUiRefreshData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                if (state == null) {
                    return;
                }
                // The default state shows loading and re-enables load-more. No-more stops the
                // footer. Any other value ends both the loading view and the footer's spinner.
                if (state == C.TYPE_DEFAULT) {
                    binding.loadingView.showLoading();
                    binding.categoryRecycler.setNoMore(false);
                } else if (state == C.TYPE_NO_MORE_DATA) {
                    binding.categoryRecycler.setNoMore(true);
                } else {
                    binding.loadingView.hideLoading();
                    binding.categoryRecycler.loadMoreComplete();
                }
            }
        });
    }

    private void showList(List<ResultsBean> list) {
        // The list is cleared before addAll. Passing resultsBeanList itself here would therefore
        // leave it empty.
        resultsBeanList.clear();
        resultsBeanList.addAll(list);
        adapter.setEmptyShow(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchKeySelected(int keyId, int id, DataBean keyModel) {
        if (id == C.CATEGORY_CATEGORY) {
            // Each kind of filter keeps its own choice. Picking feature key 5 and then year key 7
            // sends (categoryId, 5, 7). A key of any other kind changes neither value but still
            // triggers a request.
            feature = keyId;
        } else if (id == C.CATEGORY_YEAR) {
            year = keyId;
        }
        // The parameters are, in order, the genre, the feature and the year of the albums.
        viewModel.getCategoryOnce(categoryId, feature, year);
    }

    @Override
    public void itemClick(int videoId) {
        // Opens the detail screen for the tapped album, keyed by its id.
        ARouter.getInstance()
                .build("/activity/videoDetail")
                .withInt("videoId", videoId)
                .navigation();
    }

    /**
     * The toolbar's search button opens the search screen for this genre's tab.
     */
    @Override
    public void onClick() {
        // The search uses genre.getId(), not genre_id, with null mapped to 0.
        ARouter.getInstance()
                .build("/me_activity/search")
                .withInt("key_search_gender", genre.getId() == null ? 0 : genre.getId())
                .navigation();
    }
}
