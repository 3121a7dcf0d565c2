/*
 * Opens the greenDAO database and, on a schema upgrade, migrates it with MigrationHelper so the
 * stored rows are kept.
 */
package com.dalvalia.motorcycle.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvalia.motorcycle.greendao.CityDao;
import com.dalvalia.motorcycle.greendao.CollectExamDao;
import com.dalvalia.motorcycle.greendao.DaoMaster;
import com.dalvalia.motorcycle.greendao.EasyLevelDao;
import com.dalvalia.motorcycle.greendao.ErrorExamDao;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.greendao.LocaitonLevelDao;
import com.dalvalia.motorcycle.greendao.MotoDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper copies the rows of the listed DAO tables aside, calls the listener to
        // drop and recreate all tables, then restores the rows into the columns that still exist.
        // The same steps run for any old and new version numbers. A table whose DAO is left off
        // the list is recreated empty, so a new DAO must be added here to keep its rows.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, ErrorExamDao.class, CollectExamDao.class, MotoDao.class, CityDao.class, EasyLevelDao.class,
                LocaitonLevelDao.class, ExamRecordDao.class);

    }
}
