package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;
import com.beldanix.cloud.module.search.db.DbDao;

/**
 * Opens (and on first start creates) the search-history database.
 */
public class PigeonDbInitTask extends InitTask {
    @Override
    public void init(Application application) {
        new DbDao(application).queryData("");
    }
}
