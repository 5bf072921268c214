/*
 * A RelativeLayout that shows a video's detail header (title, progress, source icon, download and
 * favorite state), a collapsible list of play sources and the episode list. initVideoInfoUI is the
 * entry point: it stores the model and listeners, fills the header and builds the source list,
 * then either builds the episode list or takes the Vimeo route when the only source has no
 * episodes, and finally wires the clicks. The selected source index, that source's full episode
 * list and the subset given to the episode adapter are shared state; a source change from the
 * source adapter updates them and refreshes both adapters. Click handlers animate the source panel
 * open and shut, toggle the favorite row in the Room database, and open share and description
 * fragments through ARouter, each doing nothing while an episode fragment is attached.
 */
package com.sollano.main.widget

import android.animation.ValueAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseActivity
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.FavoriteEntity
import com.sollano.common.tools.ActivityUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.adapter.SourceListAdapter
import com.sollano.main.databinding.ViewVideoInfoBinding
import com.sollano.main.fragment.DesFragment
import com.sollano.main.fragment.EpisodeFragment
import com.sollano.main.fragment.ShareDialogFragment
import com.sollano.main.interfaces.OnChangeSourceListener
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.interfaces.OnLoadingListener
import com.sollano.main.mvvm.model.EpisodesResponse
import com.sollano.main.mvvm.model.VideoDetailModel
import com.sollano.vimeo.response.VimeoResponse
import java.util.Date

class VideoInfoView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    View.OnClickListener {

    /**
     * Inflated and attached to this view at construction, so all child views exist before
     * initVideoInfoUI runs.
     */
    private val binding: ViewVideoInfoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_info, this, true)
    private var videoDetailModel: VideoDetailModel? = null
    /**
     * Index into play_info of the chosen source; it starts at the first source and is changed by
     * the source adapter's callback.
     */
    private var sourceSelectPos = 0
    /**
     * Whether the source panel is expanded; each tap on relativeSource flips it, and it sets both
     * the arrow rotation and the direction of the height animation.
     */
    private var isSourceListShow = false

    /**
     * Full height of the source list, measured once on first layout before the list is collapsed
     * to 0; expanding animates up to this value, so a tap before that first layout animates from 0
     * to 0.
     */
    private var sourceLayoutHeight = 0
    private var sourceAdapter: SourceListAdapter? = null
    private var episodeListAdapter: EpisodeListAdapter? = null
    private var episodeFragment: EpisodeFragment? = null
    private var desFragment: DesFragment? = null
    private var shareDialog: ShareDialogFragment? = null

    /**
     * All episodes of the selected source.
     */
    private var episodes: ArrayList<EpisodesResponse>? = null
    /**
     * The list the episode adapter actually shows: either the same list as episodes or its first
     * four items, see setEpisodeAdapterList.
     */
    private var adapterEpisode: ArrayList<EpisodesResponse>? = null

    /**
     * Position in relativeEpisode whose child is clicked once the episode list is built; nothing
     * here changes it from 0.
     */
    private var episodeIndex = 0
    private var onEpisodeClick: OnEpisodeClickListener? = null
    private var onLoadingListener: OnLoadingListener? = null

    private var vimeoResponse: VimeoResponse? = null

    fun initVideoInfoUI(
        videoDetailModel: VideoDetailModel?,
        onEpisodeClick: OnEpisodeClickListener?,
        onLoadingListener: OnLoadingListener?
    ) {
        // Returns without storing anything when the model is null or play_info is an empty list; a
        // null play_info passes this check.
        if (videoDetailModel == null || videoDetailModel.play_info?.isEmpty() == true) {
            return
        }
        // Category 2 makes isAlbumType true for this model, so the episode list is horizontal and
        // is not cut to four items.
        videoDetailModel.category = 2

        this.onLoadingListener = onLoadingListener
        this.onEpisodeClick = onEpisodeClick
        this.videoDetailModel = videoDetailModel
        // Both calls read the model through the field, so the field must be assigned first.
        setInfoTop()
        showSourceList()

        // The Vimeo route is taken only for exactly one source whose episode list is non-null and
        // empty; for example, one source with an empty list calls executeVimeoSource, while two
        // sources or a null list build the episode list directly and clear the loading state.
        if (videoDetailModel.play_info != null && videoDetailModel.play_info!!.size == 1 && videoDetailModel.play_info!![0].episodes?.isEmpty() == true) {
            executeVimeoSource()
        } else {
            showEpisodeList()
            onLoadingListener?.onLoading(false)
        }

        bindEvent()
    }

    private fun setInfoTop() {
        binding.tvInfoTitle.text = videoDetailModel?.name
        binding.tvEpisode.text = videoDetailModel?.update_progress
        // get throws when play_info is non-null and sourceSelectPos is outside its range.
        val playInfoResponse = videoDetailModel?.play_info?.get(sourceSelectPos)
        ImageUtils.loadImage(binding.ivSource, playInfoResponse?.icon)
        // down == 1 picks the downloadable icon; any other value, or a missing source, picks the
        // other icon.
        if (videoDetailModel?.play_info?.get(sourceSelectPos)?.down == 1) {
            binding.btnDl.setBackgroundResource(R.drawable.ic_video_dl)
        } else {
            binding.btnDl.setBackgroundResource(R.drawable.ic_video_no_dl)
        }
        // Synchronous Room lookup by video id on the calling thread; the !! throws if the model or
        // its id is null, and a found row shows the favorited icon.
        val favorite =
            AppRoomDatabase.getInstance().favoriteDao().queryHistory(videoDetailModel?.id!!)
        if (favorite == null) {
            binding.btnFavorite.setBackgroundResource(R.drawable.ic_favorite)
        } else {
            binding.btnFavorite.setBackgroundResource(R.drawable.ic_video_favorited)
        }
    }

    private fun showSourceList() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerSource.layoutManager = linearLayoutManager
        binding.recyclerSource.setHasFixedSize(true)
        // The adapter receives the current selection and the whole play_info list; it stays null
        // when play_info is null.
        sourceAdapter = videoDetailModel?.play_info?.let { SourceListAdapter(sourceSelectPos, it) }
        binding.recyclerSource.adapter = sourceAdapter
        episodes = videoDetailModel?.play_info?.get(sourceSelectPos)?.episodes
        sourceAdapter?.onChangeSourceListener = object : OnChangeSourceListener {
            override fun onChangeSource(source: Int) {
                sourceSelectPos = source
                episodes = videoDetailModel?.play_info?.get(sourceSelectPos)?.episodes
                LogCat.e("onChangeSource -> $sourceSelectPos")
                // The last source takes the Vimeo route; with three sources, choosing index 2
                // calls executeVimeoSource, while 0 and 1 reload the icon and the episode list.
                if (source + 1 == videoDetailModel?.play_info?.size) {
                    executeVimeoSource()
                } else {
                    ImageUtils.loadImage(
                        binding.ivSource,
                        videoDetailModel?.play_info?.get(source)?.icon
                    )
                    setEpisodeAdapterList(isAlbumType())
                    notifyAdapter()
                }
            }
        }

        // The list is measured once with its content so sourceLayoutHeight holds the open height,
        // then collapsed to 0; the listener removes itself so later layouts do not reset the
        // height while the panel is open.
        binding.recyclerSource.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.recyclerSource.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sourceLayoutHeight = binding.recyclerSource.height
                    //设置为0
                    binding.recyclerSource.layoutParams.height = 0
                    binding.recyclerSource.requestLayout()
                }
            })
    }

    private fun executeVimeoSource() {
        // With no stored response the loading state is raised first; with one, episodes are
        // rebuilt from it without showing loading.
        if (vimeoResponse == null) {
            this.onLoadingListener?.onLoading(true)
            doHttpVimeo()
        } else {
            changeVimeoSource()
        }
    }

    private fun doHttpVimeo() {
        videoDetailModel?.play_info?.get(sourceSelectPos)
    }

    /**
     * Builds a new episode list from the stored response: for each data item, every file with
     * quality "hls" becomes an episode titled with the item's 1-based position, so an item with
     * two hls files gives two episodes with the same title.
     */
    private fun changeVimeoSource() {
        episodes = ArrayList()
        vimeoResponse?.data?.forEachIndexed { index, it ->
            val hlsList = it.files.filter { files -> files.quality == "hls" }
            hlsList.forEach { files ->
                val episodesResponse = EpisodesResponse()
                val size = index + 1
                episodesResponse.url = files.link
                episodesResponse.title = size.toString()
                episodes?.add(episodesResponse)
            }
        }
        notifyAdapter()
    }

    /**
     * Posted so the click runs after the current layout pass; relativeEpisode must have a child at
     * episodeIndex by then, since getChildAt returns null otherwise.
     */
    private fun playCurrentEpisode() {
        post {
            binding.relativeEpisode.getChildAt(episodeIndex).performClick()
        }
    }

    private fun bindEvent() {
        binding.linearDes.setOnClickListener(this)
        binding.btnFavorite.setOnClickListener(this)
        binding.btnShare.setOnClickListener(this)
        binding.relativeSource.setOnClickListener(this)
    }

    /**
     * The first call after the Vimeo route builds the episode list; later calls reuse the adapter,
     * recompute adapterEpisode from episodes and swap it in, and the !! requires episodes to be
     * non-null.
     */
    private fun notifyAdapter() {
        sourceAdapter?.notifyDataSetChanged()
        if (episodeListAdapter == null) {
            showEpisodeList()
        } else {
            setEpisodeAdapterList(isAlbumType())
            episodeListAdapter?.episodes = adapterEpisode!!
            episodeListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Orientation follows isAlbumType: horizontal for album type, vertical otherwise. The adapter
     * is created only when adapterEpisode is non-null, and the method ends by clicking the current
     * episode item.
     */
    private fun showEpisodeList() {
        val isAlbumType = isAlbumType()
        val linearLayoutManager =
            if (isAlbumType) LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            else LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerEpisode.layoutManager = linearLayoutManager
        binding.recyclerEpisode.setHasFixedSize(true)
        setEpisodeAdapterList(isAlbumType)
        episodeListAdapter = adapterEpisode?.let { EpisodeListAdapter(videoDetailModel?.id!!, isAlbumType, true, it) }
        episodeListAdapter?.onEpisodeClick = onEpisodeClick
        binding.recyclerEpisode.adapter = episodeListAdapter
        playCurrentEpisode()
    }

    /**
     * True for any category other than 1 or 3, including when the model is null.
     */
    private fun isAlbumType() =
        !(videoDetailModel?.category == 3 || videoDetailModel?.category == 1)

    /**
     * Album type shows every episode, and other types show only the first four; ten episodes give
     * items 0 to 3, and null episodes give null.
     */
    private fun setEpisodeAdapterList(isAlbum: Boolean) {
        adapterEpisode =
            if (isAlbum) episodes else episodes?.take(
                4
            ) as ArrayList<EpisodesResponse>?
    }

    /**
     * Dispatches on view identity; any other view does nothing.
     */
    override fun onClick(v: View) {
        when {
            v == binding.relativeSource -> {
                onSourceTipClick()
            }
            v == binding.linearDes -> {
                showDesFragment()
            }
            v == binding.btnFavorite -> {
                favorite()
            }
            v == binding.btnShare -> {
                share()
            }
        }
    }

    private fun onSourceTipClick() {
        // Ignored while an episode fragment is attached; favorite, share and showDesFragment use
        // the same guard.
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        if (binding.recyclerSource.visibility != View.VISIBLE) {
            binding.recyclerSource.visibility = View.VISIBLE
        }
        isSourceListShow = !isSourceListShow
        val rotation = if (isSourceListShow) -180f else 0f
        binding.ivSourceTip.animate().rotation(rotation).setDuration(300).start()
        // Opening animates the height from 0 to sourceLayoutHeight over 300 ms and closing runs
        // the reverse; every frame writes layoutParams.height and requests layout, alongside the
        // 300 ms arrow rotation to -180 or 0 degrees.
        val valueAnimator =
            if (isSourceListShow) ValueAnimator.ofInt(0, sourceLayoutHeight)
            else ValueAnimator.ofInt(sourceLayoutHeight, 0)
        valueAnimator.addUpdateListener { animator ->
            val intValue = animator.animatedValue as Int
            binding.recyclerSource.layoutParams.height = intValue
            binding.recyclerSource.requestLayout()
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    private fun favorite() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        val favoriteDao = AppRoomDatabase.getInstance().favoriteDao()
        // Works as a toggle: if no row exists for the id, a new one is inserted with the current
        // time; if a row exists, it is deleted. The icon is updated to match either way.
        val favorite = favoriteDao.queryHistory(videoDetailModel?.id!!)
        if (favorite == null) {
            val favoriteEntity = FavoriteEntity()
            favoriteEntity.vid = videoDetailModel?.id
            favoriteEntity.pic = videoDetailModel?.pic
            favoriteEntity.name = videoDetailModel?.name
            favoriteEntity.data = Date()
            favoriteDao.insert(favoriteEntity)
            binding.btnFavorite.setBackgroundResource(R.drawable.ic_video_favorited)
        } else {
            favoriteDao.delete(favorite)
            binding.btnFavorite.setBackgroundResource(R.drawable.ic_favorite)
        }
    }

    private fun share() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }

        // A dialog that is already added is not shown again; a new one is built only when none
        // exists or the last one is detached, and otherwise the same instance is reused.
        if (shareDialog != null && shareDialog!!.isAdded) {
            return
        }

        if (shareDialog == null || shareDialog!!.isDetached) {
            shareDialog = ARouter.getInstance().build("/fragment/share")
                .withString("shareUrl", videoDetailModel?.share_links).navigation() as ShareDialogFragment
        }
        (ActivityUtils.findActivity(context) as BaseActivity).apply {
            // The cast requires the activity found from this view's context to be a BaseActivity.
            shareDialog?.show(this.supportFragmentManager, "share")
        }
    }

    private fun showDesFragment() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }

        if (desFragment != null && desFragment!!.isAdded) {
            return
        }

        // The fragment is rebuilt only when missing or detached, with the name, director, actor
        // and description passed as route extras.
        if (desFragment == null || desFragment!!.isDetached) {
            desFragment = ARouter.getInstance().build("/fragment/des")
                .withString("name", videoDetailModel?.name)
                .withString("director", videoDetailModel?.director)
                .withString("actor", videoDetailModel?.actor)
                .withString("description", videoDetailModel?.description).navigation() as DesFragment
        }

        // Added into relative_des and pushed on the back stack as "des", so Back removes it;
        // commitAllowingStateLoss lets the commit run even after the activity's state is saved.
        ActivityUtils.findActivity(context)?.apply {
            (this as BaseActivity).supportFragmentManager.beginTransaction()
                .add(R.id.relative_des, desFragment!!)
                .addToBackStack("des").commitAllowingStateLoss()
        }
    }

    private fun showEpisodeFragment() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }

        episodeFragment = ARouter.getInstance().build("/fragment/episode")
            .withString("name", videoDetailModel?.name)
            .withParcelableArrayList("episodeList", episodes)
            .withInt("videoId", videoDetailModel?.id!!).navigation() as EpisodeFragment
        episodeFragment?.onEpisodeClick = onEpisodeClick
        ActivityUtils.findActivity(context)?.apply {
            (this as BaseActivity).supportFragmentManager.beginTransaction()
                .add(R.id.relative_des, episodeFragment!!)
                .addToBackStack("episode")
                .setCustomAnimations(
                    R.animator.fragment_slide_left_in,
                    R.animator.fragment_slide_right_out
                )
                .commitAllowingStateLoss()
        }
    }
}
