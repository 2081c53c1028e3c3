/*
 * Turns the provider config into two-level navigation over one ViewPager. Categories become bottom
 * tabs, and the channels of the selected category become top tabs. Every channel of every category
 * is flattened into a single list of pager pages. bindTo must run first because it sets the
 * lateinit binding and builds the pages, adapter and tabs. After that, the two tab listeners
 * update bottomTabIndex and topTabIndex, and selectViewPager maps that pair to a page. Back
 * presses go to the cached fragment of the current page.
 */
package com.elririx.feedvideo.data.viewmodel

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityMainBinding
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.ui.fragment.WebViewFragment
import com.elririx.feedvideo.ui.fragment.base.LazyLoadFragment
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel

class MainViewModel(
        var mainActivity: MainActivity,
        var configs: NewsProviderModel
) : BaseViewModel() {
    lateinit var binding: ActivityMainBinding

    /**
     * Index of the selected category, used in configs.newsCategoryModels and bottomTabList alike.
     */
    private var bottomTabIndex: Int = 0

    @get:Bindable
    var isShowTopTabBar: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showTopTabBar)
        }
    /**
     * Channel index within the selected category; checkNeedTopBar resets it to 0 on each category
     * change.
     */
    private var topTabIndex: Int = 0

    /**
     * Fragments keyed by flattened page index, filled by the adapter's getItem; onBackPress reads
     * from it.
     */
    private val viewPageFragments: HashMap<Int, LazyLoadFragment> = hashMapOf()

    /**
     * One entry per category, inserted by createBottomTabView; the tab listener flips their
     * selected flags.
     */
    private val bottomTabList: MutableList<BottomTabViewModel> = mutableListOf()

    /**
     * One pager page, whose positions let selectViewPager find a page from the two tab indexes.
     */
    data class ItemBean(
        val categoryPosition: Int,
        val channelPosition: Int,
        val newsCategoryModel: NewsCategoryModel,
        val newsChannelModel: NewsChannelModel
    )

    /**
     * Ordered by category, then channel: with 2 and 3 channels there are 5 pages, and category 1
     * channel 0 is page 2.
     */
    private val pagerBeanList = ArrayList<ItemBean>()

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    @get:Bindable
    var isClientParamsFetched = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.clientParamsFetched)
        }

    /**
     * Computed once at construction: the bottom bar shows only when there is more than one
     * category.
     */
    @get:Bindable
    var isShowBottomTabBar: Boolean = configs.newsCategoryModels.size > 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.showBottomTabBar)
        }

    fun onBackPress(): Boolean {
        // expose the back press action to activity
        val fragment = viewPageFragments.get(binding.mainViewPager.currentItem)
        // Returns false when the current page has no fragment created yet.
        return fragment?.onBackPress() ?: false
    }

    fun bindTo(binding: ActivityMainBinding) {
        this.binding = binding
        this.binding.viewModel = this

        // Order matters: getCount reads pagerBeanList, selectBottomTabView needs the bottomTabList
        // filled by initBottomTabBar, and checkNeedTopBar finally picks the page.
        initPagerBeanList()
        initViewPager()
        initBottomTabBar()
        selectBottomTabView()
        checkNeedTopBar()
    }

    private fun initPagerBeanList() {
        // Cleared so that a repeated bindTo does not append duplicate pages.
        pagerBeanList.clear()

        configs.newsCategoryModels.forEachIndexed { categoryPosition, newsCategoryModel ->
            newsCategoryModel.channels.forEachIndexed { channelPosition, newsChannelModel ->
                pagerBeanList.add(
                        ItemBean(
                                categoryPosition = categoryPosition,
                                channelPosition = channelPosition,
                                newsCategoryModel = newsCategoryModel,
                                newsChannelModel = newsChannelModel
                        )
                )
            }
        }
    }

    private fun initBottomTabBar() {
        // Each tab gets a custom view, and createBottomTabView also registers that tab's
        // BottomTabViewModel as a side effect.
        configs.newsCategoryModels.indices.forEach { position ->
            binding.bottomTabBar.addTab(binding.bottomTabBar.newTab())
            binding.bottomTabBar.getTabAt(position)?.customView = createBottomTabView(position)
        }

        // Tabs are added before this listener is attached, so bindTo sets the initial selection
        // state itself.
        binding.bottomTabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                bottomTabIndex = tab.position
                selectBottomTabView()
                checkNeedTopBar()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Clears the old tab's flag; onTabSelected then sets the new one through
                // selectBottomTabView.
                bottomTabList[tab.position].selected = false
            }
        })
    }

    private fun checkNeedTopBar() {
        // A newly chosen category always starts at its first channel.
        topTabIndex = 0
        // With one channel the top bar is hidden; zero or several channels take the else branch.
        if (configs.newsCategoryModels[bottomTabIndex].channels.size == 1) {
            isShowTopTabBar = false
            selectViewPager()
        } else {
            isShowTopTabBar = true
            initTopTabBar()
            selectViewPager()
        }
    }

    private fun initTopTabBar() {
        binding.topTabBar.removeAllTabs()
        // Removes the previous category's listener so only the one added below stays attached.
        binding.topTabBar.clearOnTabSelectedListeners()

        configs.newsCategoryModels[bottomTabIndex]
                .channels.forEachIndexed { index, newsChannelModel ->
                    binding.topTabBar.addTab(binding.topTabBar.newTab())
                    // Tab i shows channel i, which keeps tab.position equal to channelPosition in
                    // pagerBeanList.
                    binding.topTabBar.getTabAt(index)?.text = newsChannelModel.title
                }

        binding.topTabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                topTabIndex = tab.position
                selectViewPager()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun selectBottomTabView() {
        // Skips the update when the index has no matching view model.
        if (bottomTabIndex >= bottomTabList.size) {
            return
        }

        bottomTabList[bottomTabIndex].selected = true
    }

    private fun selectViewPager() {
        // Linear scan, for example bottom 1, top 0 with sizes 2 and 3 selects page 2; no match
        // leaves the current page unchanged.
        pagerBeanList.forEachIndexed { index, pagerBean ->
            if (pagerBean.categoryPosition == bottomTabIndex
                    && pagerBean.channelPosition == topTabIndex) {
                binding.mainViewPager.currentItem = index
            }
        }
    }

    private fun initViewPager() {
        // Uses the category count, not the page count, as the number of pages kept alive on each
        // side.
        binding.mainViewPager.offscreenPageLimit = configs.newsCategoryModels.size

        binding.mainViewPager.adapter = fragmentPagerAdapter
    }

    /**
     * Lazy, so it is built on first use in initViewPager; only the visible page's fragment is
     * resumed.
     */
    private val fragmentPagerAdapter: FragmentPagerAdapter by lazy {
        object : FragmentPagerAdapter(mainActivity.supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {
                // Creates each page's fragment once and reuses it from the cache afterwards.
                if (viewPageFragments[position] == null) {
                    viewPageFragments[position] = createFragmentForViewPager(position)
                }
                return viewPageFragments[position]!!
            }

            override fun getCount(): Int = pagerBeanList.size

            override fun getPageTitle(position: Int): CharSequence =
                    pagerBeanList[position].newsChannelModel.title

        }
    }

    private fun createFragmentForViewPager(position: Int): LazyLoadFragment {
        // DOPAM channels get a video fragment; every other type gets a web view fragment.
        if (pagerBeanList[position].newsChannelModel.type == NewsChannelModel.Type.DOPAM) {
            return DopamVideoFragment.create(
                    category = pagerBeanList[position].newsCategoryModel,
                    newsChannel = pagerBeanList[position].newsChannelModel
            )
        } else {
            return WebViewFragment.create(
                    categoryModel = pagerBeanList[position].newsCategoryModel,
                    channelModel = pagerBeanList[position].newsChannelModel
            )
        }
    }

    private fun createBottomTabView(position: Int): View {
        val categoryModel = configs.newsCategoryModels[position]

        // Inflated without a parent because the tab attaches it as its custom view.
        val binding: WidgetSmartTabBarItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mainActivity),
                R.layout.widget_smart_tab_bar_item,
                null,
                false)

        val bottomTabViewModel = BottomTabViewModel(mainActivity, categoryModel)
        binding.viewModel = bottomTabViewModel

        // Called for positions 0 upward in order, so each insert lands at the end.
        bottomTabList.add(position, bottomTabViewModel)

        return binding.root
    }

    fun onClickRefreshView(view: View) {

    }

}
