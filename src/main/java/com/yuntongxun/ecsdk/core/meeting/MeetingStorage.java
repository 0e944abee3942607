/*
 * Stores MeetingInfo rows in a SQLite table named meetings through the shared Database wrapper.
 * The schema comes from createStatements, exposed through the nested TableSchemaProvider. Rows are
 * added one at a time through insert, or as a batch through insertAll, which rebinds one compiled
 * statement inside a single transaction. Reads either count the rows of a given type or look up a
 * meetingNo by its meetingNoUnlisten value.
 */
package com.yuntongxun.ecsdk.core.meeting;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yuntongxun.ecsdk.core.db.Database;
import com.yuntongxun.ecsdk.core.db.SchemaProvider;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.storage.BaseStorage;
import com.yuntongxun.ecsdk.core.util.StringUtil;

import java.util.List;

public final class MeetingStorage extends BaseStorage {
    /**
     * meetingNo is the primary key, and both meetingNo and meetingNoUnlisten have unique indexes,
     * so a second row that repeats either value fails to insert.
     */
    public static final String[] createStatements = new String[]{"CREATE TABLE IF NOT EXISTS meetings ( meetingNo TEXT default ''  PRIMARY KEY , \n meetingNoUnlisten TEXT,  \n listen  INT,\n type  INT,\n reserved1 INT,\n reserved2 TEXT);", "CREATE UNIQUE INDEX IF NOT EXISTS meetingsNoIndex ON meetings (meetingNo)", "CREATE UNIQUE INDEX IF NOT EXISTS meetingsNoUnlistenIndex ON meetings (meetingNoUnlisten)"};
    private final Database database;

    public MeetingStorage(Database database) {
        this.database = database;
    }

    /**
     * Inserts every item in one transaction and returns true only when all inserts ran. An empty
     * list returns false. Any exception, such as a duplicate meetingNo or a null meetingNo
     * rejected by bindString, is logged and also returns false, and the transaction is then never
     * marked successful.
     */
    public final boolean insertAll(List<MeetingInfo> meetings) {
        int transaction = -1;
        SQLiteStatement statement = null;
        try {
            // The transaction is opened before the empty check, so the finally block also ends it
            // on the early return.
            transaction = this.database.beginTransaction();
            if (meetings.isEmpty()) {
                return false;
            }

            // One statement is compiled once and rebound for each row. Bind indexes 1 to 5 follow
            // the column order in this SQL, not the order of the table.
            statement = this.database.compileStatement("INSERT INTO meetings (meetingNo , type , listen , meetingNoUnlisten , reserved2) VALUES (?,?,?,?,?)");
            for (int index = 0; index < meetings.size(); index++) {
                MeetingInfo info = meetings.get(index);
                statement.bindString(1, info.meetingNo);
                statement.bindLong(2, info.type);
                statement.bindLong(3, info.listen);
                // The nullable columns use bindNull explicitly, because bindString does not accept
                // null.
                if (info.meetingNoUnlisten == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, info.meetingNoUnlisten);
                }
                if (info.reserved2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, info.reserved2);
                }
                statement.executeInsert();
            }
            // The transaction is marked successful only after the whole loop finishes, so an
            // exception partway through the list skips this mark.
            this.database.setTransactionSuccessful(transaction);
            return true;
        } catch (Exception e) {
            ECLogger.error("ECSDK.MeetingStorage", e, "");
            return false;
        } finally {
            if (statement != null) {
                statement.close();
            }
            // Runs on every path, including the empty-list return and caught exceptions, after the
            // statement has been closed.
            this.database.endTransaction(transaction);
        }
    }

    /**
     * Returns the value from Database.insert. It returns -1 without touching the database when
     * info is null or when StringUtil.isEmpty reports its meetingNo as empty.
     */
    public final long insert(MeetingInfo info) {
        long rowId = -1L;
        long result;
        if (info != null) {
            boolean empty = StringUtil.isEmpty(info.meetingNo);
            if (!empty) {
                Database db = this.database;
                String table = "meetings";
                ContentValues values = new ContentValues();
                String text = info.meetingNo;
                values.put("meetingNo", text);
                int number = info.type;
                String key = "type";
                Integer boxed = number;
                values.put(key, boxed);
                number = info.listen;
                key = "listen";
                boxed = number;
                values.put(key, boxed);
                text = info.meetingNoUnlisten;
                // ContentValues keeps a null here, so the column is written as NULL, which matches
                // the bindNull path in insertAll.
                values.put("meetingNoUnlisten", text);
                text = info.reserved2;
                values.put("reserved2", text);
                rowId = db.insert(table, values);
            }
        }

        result = rowId;
        return result;
    }

    /**
     * Counts the rows whose type equals the argument, which is passed as text: for type 2 the
     * selection is type=? with the argument "2".
     */
    public final long countByType(int type) {
        Database db = this.database;
        String table = "meetings";
        String selection = "type=?";
        String[] args = new String[]{String.valueOf(type)};
        return db.count(table, selection, args);
    }

    /**
     * Puts the argument into the SQL text as a quoted literal. A null argument becomes the text
     * null through String.valueOf, so it never matches a NULL column. Returns null when no row
     * matches.
     */
    public final String findMeetingNoByUnlisten(String meetingNoUnlisten) {
        StringBuilder builder = new StringBuilder();
        String prefix = "select meetingNo from meetings where meetingNoUnlisten = '";
        builder = builder.append(prefix);
        // quotes are doubled so the value stays a single SQL literal
        builder = builder.append(String.valueOf(meetingNoUnlisten).replace("'", "''"));
        String suffix = "'";
        String sql = builder.append(suffix).toString();
        Cursor cursor = this.database.rawQuery(sql);
        String meetingNo;
        // The unique index on meetingNoUnlisten allows at most one matching non-null row, so the
        // last row is that row. No row leaves the result null.
        if (cursor.moveToLast()) {
            meetingNo = cursor.getString(0);
        } else {
            meetingNo = null;
        }

        cursor.close();
        return meetingNo;
    }

    /**
     * Exposes createStatements through the SchemaProvider interface and returns that same array.
     */
    public static final class TableSchemaProvider implements SchemaProvider {
        @Override
        public final String[] getCreateStatements() {
            return MeetingStorage.createStatements;
        }
    }
}
