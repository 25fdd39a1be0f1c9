/*
 * Base activity for a pager of fragments with tabs. After the base class inflates the layout and
 * toolbar, it sets the window background and builds a pager whose page count and tab titles come
 * from getTabTitles, with each page's fragment produced by createFragment. With at most one title
 * the tab bar is hidden and toolbar scrolling is switched off.
 */
package com.norrolor.base.baseclass;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrolor.base.res.ResourceIds;

import java.util.List;

/**
 * 多页面activity基类;使用ViewPage，一般用于多个一级界面，支持tab；如果单页面，最好不要使用此类
 */

public abstract class PageActivity extends BaseActivity {

    protected ViewPager viewPager;
    protected FragmentAdapter adapter;
    protected TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(ResourceIds.color.page_activity_window_bg);

        // 初始化ViewPager
        initViewPager();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 创建指定位置的Fragment
     *
     * @param position 要创建的Fragment位置
     */
    protected abstract Fragment createFragment(int position);

    /**
     * 获取TabLayout各个tab的标题(一定要按Page顺序返回标题)
     *
     * @return TabLayout各个tab的标题(一定要按Page顺序返回标题)
     */
    protected abstract List<String> getTabTitles();

    /**
     * @return 返回false时移除Toolbar的滚动标志
     */
    protected boolean isToolbarScrollable() {
        return true;
    }

    private void initViewPager() {
        viewPager = findViewById(ResourceIds.id.viewpager);

        // Clearing the scroll flags keeps the toolbar fixed while the content scrolls; the cast
        // requires the toolbar to sit inside an AppBarLayout.
        if (!isToolbarScrollable() && toolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar
                    .getLayoutParams();
            params.setScrollFlags(0);
        }

        // 关联TabLayout
        tabLayout = findViewById(ResourceIds.id.tabs);

        // 获取tab标题
        List<String> titles = getTabTitles();
        // One title or none means no tab bar, e.g. one title hides the tabs and pins the toolbar,
        // while three titles add three tabs.
        if (titles.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            if (toolbar != null) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar
                        .getLayoutParams();
                params.setScrollFlags(0);
            }
        } else {
            // 添加tab标题栏
            for (String title : titles)
                tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // 设置ViewPager适配器
        adapter = new FragmentAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps the tab
        // selection in step with the pager.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 页面适配器
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;

        public FragmentAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Delegates to the activity's createFragment for positions 0 to count minus one;
            // FragmentStatePagerAdapter asks again whenever a page's fragment has been removed.
            return createFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
