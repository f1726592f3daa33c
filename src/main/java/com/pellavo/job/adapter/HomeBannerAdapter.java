package com.pellavo.job.adapter;

import com.pellavo.job.entity.HomeBannerEntity;
import com.youth.banner.adapter.BannerImageAdapter;

import java.util.List;

/**
 * Image adapter for the home banner. Its items are always home banner entries, whatever T the
 * screen names, so it fits a Banner of HomeBannerEntity; the screen supplies onBindView to load
 * each picture. The banner shows the list it is given, so refilling that list and calling
 * notifyDataSetChanged updates it.
 */
public abstract class HomeBannerAdapter<T> extends BannerImageAdapter<HomeBannerEntity> {

    public HomeBannerAdapter(List<HomeBannerEntity> datas) {
        super(datas);
        // BannerAdapter copies the list it is given; holding the caller's list itself lets the
        // screen refill it in place.
        mDatas = datas;
    }
}
