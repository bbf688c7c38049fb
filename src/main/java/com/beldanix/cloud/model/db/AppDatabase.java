/*
 * Room database base class that exposes one accessor for PigeonDao and one for SellPigeonDao.
 */
package com.beldanix.cloud.model.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PigeonDao carrierPigeonDao();
    public abstract SellPigeonDao sellPigeonDao();
}
