/*
 * Opens the app's xUtils database by name and version when constructed and keeps the manager in db
 * for callers.
 */
package com.midatix.tytx.comm;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The app's xUtils database: the address tables (province to street) and LogBean.
 */
public class xxDBUtils {
    public DbManager db;

    public xxDBUtils() {
        DbManager.DaoConfig config = new DbManager.DaoConfig().setDbName("tytx.db").setDbVersion(1);
        try {
            db = x.getDb(config);
        } catch (DbException e) {
            // On failure the error is only printed and db stays null.
            e.printStackTrace();
        }
    }
}
