package com.yuntongxun.ecsdk.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * The SDK's SQLite database: opens it in the app's database folder, creates the tables that the schema
 * providers give, and runs the storages' statements and transactions.
 */
public class Database {

    private final SQLiteDatabase sqlite;
    private int transactions;

    public Database(Context context, String name, SchemaProvider... providers) {
        sqlite = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (SchemaProvider provider : providers) {
            for (String statement : provider.getCreateStatements()) {
                sqlite.execSQL(statement);
            }
        }
    }

    /**
     * Begins a transaction and returns its number for setTransactionSuccessful and endTransaction;
     * callers hold -1 while none has begun.
     */
    public int beginTransaction() {
        sqlite.beginTransaction();
        return ++transactions;
    }

    public void setTransactionSuccessful(int transaction) {
        if (transaction != -1) {
            sqlite.setTransactionSuccessful();
        }
    }

    public void endTransaction(int transaction) {
        if (transaction != -1) {
            sqlite.endTransaction();
        }
    }

    public SQLiteStatement compileStatement(String sql) {
        return sqlite.compileStatement(sql);
    }

    /** Returns the new row's id, or -1 when the row was refused. */
    public long insert(String table, ContentValues values) {
        return sqlite.insert(table, null, values);
    }

    public long count(String table, String selection, String[] selectionArgs) {
        return DatabaseUtils.queryNumEntries(sqlite, table, selection, selectionArgs);
    }

    public Cursor rawQuery(String sql) {
        return sqlite.rawQuery(sql, null);
    }
}
