/*
 * Declares the same set of operations as PigeonDao but for SellPigeonBean: varargs and list
 * inserts, varargs delete and update, lookup by gid, and fetch-all.
 */
package com.beldanix.cloud.model.db;

import com.beldanix.cloud.model.bean.SellPigeonBean;

import java.util.List;

/**
 * 鸽子的增删改查 - 售卖的鸽子
 */
public interface SellPigeonDao {

    //插入鸽子数据
    public void insert(SellPigeonBean... carrierPigeonBean);

    public void insert(List<SellPigeonBean> carrierPigeonBeans);

    //删除鸽子数据
    public void delete(SellPigeonBean... carrierPigeonBean);

    //更新鸽子数据
    public void update(SellPigeonBean... carrierPigeonBean);

    //通过gid查询一只鸽子的数据
    public SellPigeonBean queryPigeonById(String gid);

    //查询所有鸽子的数据
    public List<SellPigeonBean> queryAllPigeons();

}
