/*
 * Declares the storage operations for CarrierPigeonBean rows: varargs and list inserts, varargs
 * delete and update, lookup by gid, and fetch-all.
 */
package com.beldanix.cloud.model.db;

import com.beldanix.cloud.model.bean.CarrierPigeonBean;

import java.util.List;

/**
 * 鸽子的增删改查 - 信鸽
 */
public interface PigeonDao {

    //插入鸽子数据,出现冲突就替换
    public void insert(CarrierPigeonBean... carrierPigeonBean);

    /**
     * List form of insert. The implementation writes the whole list in one transaction, using the
     * same replace-on-conflict rule.
     */
    public void insert(List<CarrierPigeonBean> carrierPigeonBeans);

    //删除鸽子数据
    public void delete(CarrierPigeonBean... carrierPigeonBean);

    //更新鸽子数据
    public void update(CarrierPigeonBean... carrierPigeonBean);

    //通过gid查询一只鸽子的数据
    public CarrierPigeonBean queryPigeonById(String gid);

    //查询所有鸽子的数据
    public List<CarrierPigeonBean> queryAllPigeons();

}
