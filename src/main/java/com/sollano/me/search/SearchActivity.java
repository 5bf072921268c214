/*
 * Runs a search screen that swaps two fragments in one container: a suggestion list fed by the
 * view model's vague-search results, and a result page shown once a keyword is committed. Typing,
 * the soft keyboard reappearing, editor actions, the right-hand button, suggestion clicks and
 * KeywordsEvent bus events all lead to either a vague search or performSearchResult. The flags
 * isEmpty and isCanShowVague decide whether incoming suggestions may replace what is on screen.
 * The activity needs an int gender extra, which is passed to every search.
 */
package com.sollano.me.search;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollano.common.base.BaseActivity;
import com.sollano.common.tools.AppUtils;
import com.sollano.me.R;
import com.sollano.me.category.DataBean;
import com.sollano.me.databinding.ActivitySearchBinding;
import com.sollano.me.utils.KeyboardUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ================================================
 * 搜索页面
 * ================================================
 */
@Route(path = "/me_activity/search")
public class SearchActivity extends BaseActivity implements IVagueClickListener, KeyboardUtil.OnSoftKeyboardChangeListener {
    private static final String TAG = "SearchActivity";
    private static final String VAGUE_FRAGMENT_TAG = "vague_fragment_tag";
    private static final String RESULT_FRAGMENT_TAG = "result_fragment_tag";
    private ActivitySearchBinding binding;
    private SearchViewModel viewModel;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * Mirrors whether the input is empty after each text change, so suggestions that arrive after
     * the field is cleared are not shown.
     */
    private boolean isEmpty;
    /**
     * Cleared when a search is committed, so suggestions produced by refilling the input do not
     * cover the result page. Set again when the keyboard reappears over non-empty text.
     */
    private boolean isCanShowVague = true;

    private int genderID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (!intent.hasExtra("key_search_gender")) {
            finish();
            return;
        }
        genderID = intent.getIntExtra("key_search_gender", -100);
        // If the extra holds the -100 default itself, setup is skipped but the activity stays
        // open.
        if (genderID == -100) {
            return;
        }

        // initModel must run first, because the observer and listeners below use viewModel.
        initModel();
        initObserver();
        initClick();
    }

    private void initObserver() {
        viewModel.getVagueSearchResult().observe(this, new Observer<List<DataBean>>() {
            @Override
            public void onChanged(List<DataBean> dataBeans) {
                //持续加载关键词
                if (dataBeans == null) {
                    // A null emission removes both fragments, returning the screen to its base
                    // layout.
                    removeFragment(RESULT_FRAGMENT_TAG);
                    removeFragment(VAGUE_FRAGMENT_TAG);
                    return;
                }
                // An empty list leaves whatever is shown unchanged.
                if (dataBeans.size() == 0) {
                    return;
                }
                if (isEmpty) {
                    return;
                }
                if (!isCanShowVague) {
                    return;
                }
                showVagueSearchFragment(dataBeans);
            }
        });
    }

    private void initClick() {
        binding.searchBar.getInputEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The right button's label switches between cancel and go. The click handler
                // compares this label to choose its action.
                String text = binding.searchBar.getInputEt().getText().toString();
                isEmpty = TextUtils.isEmpty(text);
                if (isEmpty) {
                    binding.searchBar.getRightText().setText(AppUtils.getLocalString(R.string.search_cancel));
                } else {
                    binding.searchBar.getRightText().setText(AppUtils.getLocalString(R.string.search_go));
                }
                // Runs on every keystroke, including when the field becomes empty.
                handleVagueSearch(text);
                Log.d(TAG, "onTextChanged() called with: charSequence = [" + charSequence + "]");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "afterTextChanged() called with: editable = [" + editable.toString() + "]");


            }
        });
        // Searches the raw text without the filter and 10-character cap used by the right button.
        // Empty input is ignored, but the action is still consumed by returning true.
        binding.searchBar.getInputEt().setOnEditorActionListener((v, actionId, event) -> {
            String keywords = binding.searchBar.getInputEt().getText().toString();
            if (TextUtils.isEmpty(keywords)) {
                return true;
            }
            performSearchResult(keywords);
            return true;
        });
        binding.searchBar.getRightText().setOnClickListener(v -> {
            String text = binding.searchBar.getRightText().getText().toString();
            // Filtered, trimmed and capped at 10 characters, so a 14-character query keeps only
            // its first 10.
            String content = AppUtils.stringFilter4Search(binding.searchBar.getInputEt().getText().toString().trim());
            if (content.length() > 10) {
                content = content.substring(0, 10);
            }
            // Go commits a search. A cancel label, shown when the input is empty, closes the
            // screen.
            if (text.equals(AppUtils.getLocalString(R.string.search_go))) {
                performSearchResult(content);
            } else {
                finish();
            }
        });
    }

    private void handleVagueSearch(CharSequence charSequence) {
        // Uses the same filter and 10-character cap as the right button before querying the view
        // model.
        String result = AppUtils.stringFilter4Search(charSequence.toString());
        if (result.length() > 10) {
            result = result.substring(0, 10);
        }
        viewModel.doVagueSearch(TextUtils.isEmpty(result) ? "" : result, genderID);
    }

    /**
     * 展示模糊搜索的结果
     */
    private void showVagueSearchFragment(List<DataBean> result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_vague", (Serializable) result);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Reuses an existing suggestion fragment by refreshing it, or creates one. The replace
        // runs either way, so the list takes the container back from the result page.
        VagueSearchFragment fragment = (VagueSearchFragment) fragmentManager.findFragmentByTag(VAGUE_FRAGMENT_TAG);
        if (fragment == null) {
            // These casts require the view model to emit an ArrayList. Any other List type throws
            // ClassCastException.
            fragment = VagueSearchFragment.Companion.getFragment((ArrayList<DataBean>) result);
        } else {
            fragment.refreshResult((ArrayList<DataBean>) result);
        }
        fragmentTransaction.replace(R.id.root_fl, fragment, VAGUE_FRAGMENT_TAG);
        // commitAllowingStateLoss lets this run even when results arrive after the activity state
        // has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 删除Fragment
     */
    private void removeFragment(String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void initModel() {
        EventBus.getDefault().register(this);
        viewModel = getViewModel(SearchViewModel.class);
        // The listener is kept so onDestroy can detach it.
        mOnGlobalLayoutListener = KeyboardUtil.observeSoftKeyboard(this, this);
    }

    @Override
    public void vagueItemClick(@NotNull DataBean item) {
        // Tapping a suggestion commits its name as the keyword.
        performSearchResult(item.getName());
    }

    /**
     * 执行搜索操作
     */
    private void performSearchResult(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // The flag must drop before resetEt, because setText fires onTextChanged and a new vague
        // search whose result would otherwise show the list again.
        isCanShowVague = false;
        resetEt(keywords);
        // The keyword is saved to history before the result page is built.
        viewModel.insertHistoryDB(keywords);
        // ⬇️展示结果页面
        showResultFragment(keywords);
        // requireNonNull throws if the search bar's binding is null.
        AppUtils.hideInputMethod(this, Objects.requireNonNull(binding.searchBar.getBinding()).searchContentEt);
    }

    /**
     * 展示结果页面
     */
    private void showResultFragment(String keywords) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        SearchResultFragment fragment = (SearchResultFragment) fragmentManager.findFragmentByTag(RESULT_FRAGMENT_TAG);
        // Any previous result fragment is removed, so each search gets a fresh fragment built from
        // the keyword and gender ID.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
        SearchResultFragment resultFragment = SearchResultFragment.Companion.getFragment(keywords, genderID);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.root_fl, resultFragment, RESULT_FRAGMENT_TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyboardUtil.removeSoftKeyboardObserver(this, mOnGlobalLayoutListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchKeyEvent(KeywordsEvent keywordsEvent) {
        // Null events and events with empty keywords are ignored.
        if (keywordsEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(keywordsEvent.getKeywords())) {
            return;
        }
        performSearchResult(keywordsEvent.getKeywords());
    }

    /**
     * 输入框重定位
     */
    private void resetEt(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        binding.searchBar.getInputEt().setText(keywords);
        // The cursor moves to the end only for keywords of up to 30 characters. For example, a
        // 12-character keyword puts it at 12.
        if (keywords.length() <= 30) {
            binding.searchBar.getInputEt().setSelection(keywords.length());
        }
    }

    /**
     * 软键盘状态
     */
    @Override
    public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
        Log.d(TAG, "onSoftKeyBoardChange() called with: softKeyboardHeight = [" + softKeyboardHeight + "], visible = [" + visible + "]");
        // ⬇️编辑栏没有字的时候不走后面流程
        String textStr = binding.searchBar.getInputEt().getText().toString();
        // When the keyboard opens over existing text, suggestions are re-queried with the
        // unfiltered text and allowed again. This lets the list return over the result page when
        // the user resumes editing.
        if (visible && !TextUtils.isEmpty(textStr)) {
            viewModel.doVagueSearch(textStr, genderID);
            isCanShowVague = true;
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        SearchResultFragment resultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag(RESULT_FRAGMENT_TAG);
        // Back with a result page present clears the input instead of leaving. That clearing fires
        // onTextChanged, which queries with an empty string, and a null emission for it removes
        // both fragments.
        if (resultFragment != null) {
            binding.searchBar.getInputEt().setText("");
        } else {
            super.onBackPressed();
        }
    }
}
