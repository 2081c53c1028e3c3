/*
 * Drives a pull-to-refresh list of video news items for one channel. bindTo must be called first:
 * it stores the binding, fills the list from stored history for the channel keyword, attaches the
 * adapter and starts an automatic refresh. Each refresh subscribes to a news stream observed on
 * the main thread and puts the new items at the top. Tapping an item posts its url, together with
 * the category, on the default EventBus.
 */
package com.elririx.feedvideo.data.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ajguan.library.EasyRefreshLayout
import com.elririx.feedvideo.R
import com.elririx.feedvideo.common.EventData
import com.elririx.feedvideo.databinding.FragmentDopamRecycleviewBinding
import com.elririx.feedvideo.databinding.ItemDopamVideoBinding
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.ui.view.RefreshHeaderView
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.services.dopam.DopamNewsStream
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

class DopamVideoFragmentViewModel(
    fragment: DopamVideoFragment,
    private val category: NewsCategoryModel
) : BaseViewModel() {
    /**
     * A channel without a keyword uses an empty string, so the history and stream lookups always
     * receive a non-null keyword.
     */
    private val keyword = DopamVideoFragment.fromBundleNewsChannel(fragment.arguments).keyword ?: ""

    /**
     * Shared by the adapter and load(). In this code the list only grows, with new items always
     * going to the front.
     */
    private val items = mutableListOf<NewsContentModel>()

    private lateinit var binding: FragmentDopamRecycleviewBinding

    class ItemHolder(val binding: ItemDopamVideoBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_dopam_video, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val news = items[position]
            holder.binding.item = news
            holder.binding.executePendingBindings()
            // Items with no url in their metadata ignore the click. The listener is replaced on
            // every bind, so it always refers to the item now shown in this row.
            holder.binding.root.setOnClickListener {
                (news.metadata?.get("url") as String?)?.let {
                    EventBus.getDefault().post(EventData.OnNewsItemClickedEventData(it, category))
                }
            }
        }
    }

    fun bindTo(binding: FragmentDopamRecycleviewBinding) {
        this.binding = binding
        binding.viewModel = this

        // History is added before the adapter is attached, so the first layout pass already shows
        // it.
        items.addAll(DopamNewsStream.history(keyword))
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeadView(RefreshHeaderView(binding.root.context))
        binding.refreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onRefreshing() = load()

            override fun onLoadMore() {}
        })

        binding.refreshLayout.autoRefresh()
    }

    private fun load() {
        DopamNewsStream.streamAsObservable(category.title, keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ news ->
                items.addAll(0, news)
                // New items go in at the front. For example, 5 new items over 12 old ones take
                // positions 0-4, and the old ones shift to 5-16.
                adapter.notifyItemRangeInserted(0, news.size)
                onLoaded()
            }, { e ->
                Logger.e(e, "Load dopam videos failed")
                // A failed load still calls onLoaded, so the refresh header is released and the
                // empty view is updated.
                onLoaded()
            })
    }

    private fun onLoaded() {
        // The empty view shows only when neither the history nor any load so far produced an item.
        binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.refreshLayout.refreshComplete()
    }
}
