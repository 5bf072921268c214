/*
 * Loads category pages from the network with RxJava and publishes the results through LiveData for
 * a screen to observe. getCategoryData fetches the category and seeds the shared list, the total
 * count and the next-page URL. getCategoryOnce clears the list and fetches a new first page, and
 * fetchCaListDataLoadMore appends the page at nextUrl until the list holds count entries.
 * uiRefreshData carries the C.TYPE_* states for the loading indicators, while categoryListData
 * receives the same growing list instance, or null when a response fails a check or errors.
 * Requests run on the io scheduler and deliver on the main thread, which LiveData.setValue
 * requires.
 */
package com.sollano.me.category;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;
import android.util.Log;

import com.sollano.common.tools.AlertUtils;
import com.sollano.common.tools.AppUtils;
import com.sollano.me.R;
import com.sollano.me.constant.C;
import com.sollano.me.net.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryModel1 extends ViewModel {
    private static final String TAG = "CategoryModel1";
    private MutableLiveData<Integer> uiRefreshData = new MutableLiveData<>();
    private MutableLiveData<CategoryResponse> categoryData = new MutableLiveData<>();
    private MutableLiveData<List<ResultsBean>> categoryListData = new MutableLiveData<>();
    /**
     * Holds getCategoryData requests. It is kept apart from listDisposable, so clearing the list
     * requests leaves the category request running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CompositeDisposable listDisposable = new CompositeDisposable();
    /**
     * The one accumulated list that categoryListData publishes. It is cleared and refilled rather
     * than replaced.
     */
    private List<ResultsBean> resultsBeanList = new ArrayList<>();
    /**
     * URL of the next page as the server returned it. Load-more passes it on unchanged.
     */
    private String nextUrl = null;
    /**
     * Total entry count reported by the server, used as the stop condition for load-more.
     */
    private int count;

    MutableLiveData<Integer> getUiRefreshData() {
        return uiRefreshData;
    }

    public MutableLiveData<CategoryResponse> getCategoryData() {
        return categoryData;
    }

    public MutableLiveData<List<ResultsBean>> getCategoryListData() {
        return categoryListData;
    }

    public void fetchCaListDataLoadMore() {
        if (!AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error));
            return;
        }
        Log.d(TAG, "fetchCaListDataLoadMore: resultsBeanList.size(): " + resultsBeanList.size());
        Log.d(TAG, "fetchCaListDataLoadMore: count: " + count);
        int size = resultsBeanList.size();
        // With nothing loaded and a total of zero there is nothing to page, so only the load-more
        // indicator is closed.
        if (size == 0 && count == 0) { // 无数据
            uiRefreshData.setValue(C.TYPE_LOAD_MORE_FINISH);
            return;
        }
        // For example, 40 entries out of a count of 45 still fetches. Once size reaches 45 or
        // more, TYPE_NO_MORE_DATA is posted and no request is made.
        if (size >= count) {
            uiRefreshData.setValue(C.TYPE_NO_MORE_DATA);
            return;
        }
        Disposable d = HttpUtils.getSysApi().getCategoryList1(nextUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Posted before the checks, so the indicator closes on every outcome,
                    // including the null results below.
                    uiRefreshData.setValue(C.TYPE_LOAD_MORE_FINISH);
                    if (response == null) {
                        categoryListData.setValue(null);
                        return;
                    }
                    if (!TextUtils.equals(response.getSuccess(), "true")) {
                        categoryListData.setValue(null);
                        return;
                    }
                    AlbumBean albumBean = response.getAlbum();
                    if (albumBean == null) {
                        categoryListData.setValue(null);
                        return;
                    }
                    List<ResultsBean> resultsBeans = albumBean.getResults();
                    if (resultsBeans == null) {
                        categoryListData.setValue(null);
                        return;
                    }
                    String url = albumBean.getNext();
                    // An empty next value keeps the previous nextUrl.
                    if (!TextUtils.isEmpty(url)) {
                        nextUrl = url;
                    }
                    // The page is appended and the same list is posted again, so observers get the
                    // whole list, not just the new page. count is not changed here.
                    resultsBeanList.addAll(resultsBeans);
                    categoryListData.setValue(resultsBeanList);
                }, throwable -> {
                    categoryListData.setValue(null);
                    uiRefreshData.setValue(C.TYPE_LOAD_MORE_FINISH);
                });
        listDisposable.add(d);
    }


    public void getCategoryOnce(int itemType, int categoryId, int pageNum) {
        if (!AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error));
            return;
        }
        // Resets the indicator to its default state before a new query.
        uiRefreshData.setValue(C.TYPE_DEFAULT);
        // Cancels pending load-more and earlier list requests, so a late response cannot append to
        // the list that is cleared next.
        listDisposable.clear();
        resultsBeanList.clear();
        Disposable d = HttpUtils.getSysApi().getCategoryList(itemType, categoryId, pageNum, 1, 20,
                C.PLATFORM, C.JSON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    uiRefreshData.setValue(C.TYPE_LOAD_MORE_FINISH);
                    if (response == null) {
                        categoryListData.setValue(null);
                        return;
                    }
                    if (!TextUtils.equals(response.getSuccess(), "true")) {
                        categoryListData.setValue(null);
                        return;
                    }
                    AlbumBean albumBean = response.getAlbum();
                    if (albumBean == null) {
                        categoryListData.setValue(null);
                        return;
                    }
                    List<ResultsBean> resultsBeans = albumBean.getResults();
                    if (resultsBeans == null) {
                        categoryListData.setValue(null);
                        return;
                    }
                    String url = albumBean.getNext();
                    if (!TextUtils.isEmpty(url)) {
                        nextUrl = url;
                    }
                    // Unlike load-more, a new query replaces the total that
                    // fetchCaListDataLoadMore checks against.
                    count = albumBean.getCount();
                    Log.d(TAG, "getCategoryOnce: count: " + count);
                    Log.d(TAG, "getCategoryOnce: next: " + url);
                    resultsBeanList.addAll(resultsBeans);
                    categoryListData.setValue(resultsBeanList);
                }, throwable -> {
                    categoryListData.setValue(null);
                    uiRefreshData.setValue(C.TYPE_LOAD_MORE_FINISH);
                });
        listDisposable.add(d);
    }


    public void getCategoryData(int categoryId) {
        uiRefreshData.setValue(C.TYPE_DEFAULT);
        // Only categoryData is posted from this response. The list is seeded in
        // initTotalResultBeans without being posted to categoryListData.
        Disposable d = HttpUtils.getSysApi().getCategory(categoryId, 0, 0, C.PLATFORM, 1, 20, C.JSON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null) {
                        categoryData.setValue(null);
                        return;
                    }
                    if (!TextUtils.equals(response.getSuccess(), "true")) {
                        categoryData.setValue(null);
                        return;
                    }
                    // Runs before categoryData is posted, so observers reacting to it already find
                    // nextUrl, count and the list in place.
                    initTotalResultBeans(response);
                    categoryData.setValue(response);
                    Log.d(TAG, "onSuccess() called with: result = [" + response.toString() + "]");
                }, throwable -> categoryData.setValue(null));
        compositeDisposable.add(d);
    }

    private void initTotalResultBeans(CategoryResponse response) {
        AlbumBean albumBean = response.getAlbum();
        if (albumBean != null) {
            // Assigned without a check here, so a null or empty next value from this response
            // replaces any earlier URL.
            nextUrl = albumBean.getNext();
            count = albumBean.getCount();
            Log.d(TAG, "getCategoryData: count: " + count);
            Log.d(TAG, "getCategoryData: nextUrl: " + nextUrl);
            List<ResultsBean> resultsBeanList = albumBean.getResults();
            // A null or empty results list leaves the existing entries as they are instead of
            // clearing them.
            if (resultsBeanList != null && resultsBeanList.size() > 0) {
                this.resultsBeanList.clear();
                this.resultsBeanList.addAll(resultsBeanList);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing both containers stops requests still in flight, so no callback posts to
        // LiveData after the ViewModel is cleared.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        listDisposable.dispose();
    }
}
