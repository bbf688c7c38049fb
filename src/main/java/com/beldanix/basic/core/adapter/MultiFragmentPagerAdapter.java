package com.beldanix.basic.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter with one page per data item: the creator makes each page's fragment and title
 * from its item. Pages get setUserVisibleHint calls (the classic FragmentPagerAdapter behaviour),
 * which BaseFragment and pages such as VerifyLoginFragment rely on.
 */
public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentPagerAdapter {

    private final FragmentCreator<E, F> mCreator;
    private List<E> mDataList = new ArrayList<>();
    private int mGeneration;

    @SuppressWarnings("deprecation")
    public MultiFragmentPagerAdapter(FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm);
        mCreator = creator;
    }

    public void setDataList(List<E> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        mGeneration++;
        notifyDataSetChanged();
    }

    public List<E> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mCreator.create(mDataList.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        return ((long) mGeneration << 32) | position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCreator.getTitle(mDataList.get(position));
    }

    public interface FragmentCreator<E, F extends Fragment> {
        F create(E data, int pos);

        String getTitle(E data);
    }
}
