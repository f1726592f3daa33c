/*
 * Maps QfConversation objects to rows of QF_CONVERSATION for greenDAO, keyed by a string id that
 * the caller sets rather than by a generated row id. Writes go through the two bindValues
 * overloads, which fill statement parameters 1 to 5 in column order. Reads go through readKey and
 * the two readEntity methods, which take columns from the cursor starting at offset. Properties,
 * createTable, bindValues and readEntity all address columns by position, so their column order
 * must match.
 */
package com.qfim.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;

/**
 * DAO for table "QF_CONVERSATION".
 */
public class QfConversationDao extends AbstractDao<QfConversation, String> {

    public static final String TABLENAME = "QF_CONVERSATION";

    /**
     * Properties of entity QfConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; it must agree with the literal offsets in
         * readEntity and be one less than the parameter number in bindValues. For example, Is_top
         * at 4 is parameter 5 and offset + 4.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property UnReadMessageCount = new Property(2, int.class, "unReadMessageCount", false, "UN_READ_MESSAGE_COUNT");
        public final static Property HasAt = new Property(3, int.class, "hasAt", false, "HAS_AT");
        /**
         * Stored as INTEGER 1 or 0: bindValues writes that, and readEntity tests the value with !=
         * 0.
         */
        public final static Property Is_top = new Property(4, boolean.class, "is_top", false, "IS_TOP");
    }


    public QfConversationDao(DaoConfig config) {
        super(config);
    }

    public QfConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QF_CONVERSATION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"UN_READ_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 2: unReadMessageCount
                "\"HAS_AT\" INTEGER NOT NULL ," + // 3: hasAt
                "\"IS_TOP\" INTEGER NOT NULL );"); // 4: is_top
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QF_CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QfConversation entity) {
        // Statements are reused across entities, so old bindings are cleared first. A null id then
        // stays bound as SQL NULL, which the NOT NULL primary key refuses on insert.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getUnReadMessageCount());
        stmt.bindLong(4, entity.getHasAt());
        // Example: getIs_top() true binds 1, and readEntity's getShort(offset + 4) != 0 turns it
        // back into true.
        stmt.bindLong(5, entity.getIs_top() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QfConversation entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getUnReadMessageCount());
        stmt.bindLong(4, entity.getHasAt());
        stmt.bindLong(5, entity.getIs_top() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is non-zero when the
        // row comes from a join; the key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public QfConversation readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, so the cursor must list them in table order.
        // Only the id is checked for NULL, since the other four columns are NOT NULL.
        QfConversation entity = new QfConversation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // unReadMessageCount
            cursor.getInt(offset + 3), // hasAt
            cursor.getShort(offset + 4) != 0 // is_top
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QfConversation entity, int offset) {
        // Fills an existing object in place instead of creating one, for refreshing an entity that
        // is already loaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUnReadMessageCount(cursor.getInt(offset + 2));
        entity.setHasAt(cursor.getInt(offset + 3));
        entity.setIs_top(cursor.getShort(offset + 4) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(QfConversation entity, long rowId) {
        // The SQLite rowId is ignored: the key is the string id already on the entity, so insert
        // never assigns one.
        return entity.getId();
    }

    @Override
    public String getKey(QfConversation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QfConversation entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
