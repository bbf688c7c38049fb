/*
 * Keeps up to 20 distinct search terms in recency order and saves them as JSON under a settings
 * key. The singleton loads the saved list once in its constructor and refills the LRU map from it,
 * oldest first. put() updates the map, and save() rebuilds the list and the stored JSON from the
 * map's order. getHistoryList returns a reversed copy, so the newest term comes first.
 */
package com.beldanix.cloud.helper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.beldanix.cloud.model.bean.CommonStringBean;
import com.beldanix.cloud.util.GsonConverter;
import com.beldanix.cloud.util.SettingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryHelper {

    private volatile static HistoryHelper instance;
    private HistoryHelper() {
        String txt = SettingManager.getInstance().getString("SEARCH_HISTORY_LIST");
        if (!TextUtils.isEmpty(txt)){
            // Field initializers run before this constructor body, so the map already exists here;
            // the parsed list replaces the empty default list.
            searchHistoyList = GsonConverter.fromJson(txt,new TypeToken<List<CommonStringBean>>(){}.getType());
            for (CommonStringBean bean:searchHistoyList) {
                searchHistoryMap.put(bean.title,bean.title);
            }
        }
    }

    private BaseLRUAccess<String, String> searchHistoryMap = new BaseLRUAccess<>(20, 20);
    private List<CommonStringBean> searchHistoyList = new ArrayList<>();

    public static HistoryHelper getInstance(){
        if (instance == null){
            synchronized (HistoryHelper.class){
                if (instance == null){
                    instance = new HistoryHelper();
                }
            }
        }
        return instance;
    }

    public List<CommonStringBean> getHistoryList(){
        List<CommonStringBean> list = new ArrayList<>();
        // Map order runs from oldest to newest, so walking backwards yields the newest term first
        // without changing the stored list.
        for(int i = searchHistoyList.size()-1;i>=0;i--){
            list.add(searchHistoyList.get(i));
        }
        return list;
    }

    public void put(String key) {
        // Putting an existing term moves it to the newest end instead of adding a duplicate, and
        // the 21st distinct term evicts the oldest.
        searchHistoryMap.put(key,key);
        save();
    }

    public void save(){
        Iterator<String> iterator = searchHistoryMap.keySet().iterator();
        searchHistoyList.clear();
        while (iterator.hasNext()){
            String key = iterator.next();
            CommonStringBean bean = new CommonStringBean(key);
            searchHistoyList.add(bean);
        }
        String historyStr = GsonConverter.toJson(searchHistoyList);
        SettingManager.getInstance().putString("SEARCH_HISTORY_LIST", historyStr);
    }

}
