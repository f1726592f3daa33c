/*
 * Maps QfMessage objects to rows of QF_MESSAGE for greenDAO, keyed by a string id that the caller
 * supplies. A row holds 13 columns: the id, numeric fields such as chat_type, type, status,
 * send_status, send_time and direction, five nullable text fields (from, to, content, ext,
 * conversation) and the is_read flag. bindValues writes them as statement parameters 1 to 13, and
 * readKey and readEntity read them back by position from a cursor offset. Properties, createTable,
 * both bindValues overloads and both readEntity methods use the same column order, so a column can
 * only be added or moved by changing all six together.
 */
package com.qfim.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * DAO for table "QF_MESSAGE".
 */
public class QfMessageDao extends AbstractDao<QfMessage, String> {

    public static final String TABLENAME = "QF_MESSAGE";

    /**
     * Properties of entity QfMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's offset in readEntity and be one less than its
         * parameter in bindValues. For example, Direction 12 is offset + 12 and parameter 13.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Chat_type = new Property(1, int.class, "chat_type", false, "CHAT_TYPE");
        /**
         * FROM and TO are SQL keywords. They work as column names only because createTable quotes
         * every identifier, so any hand-written SQL against this table must quote them too.
         */
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Send_status = new Property(6, int.class, "send_status", false, "SEND_STATUS");
        /**
         * Stored in an INTEGER column, bound with bindLong and read with getLong, so the full long
         * range is kept.
         */
        public final static Property Send_time = new Property(7, long.class, "send_time", false, "SEND_TIME");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Ext = new Property(9, String.class, "ext", false, "EXT");
        /**
         * The schema declares no foreign key from CONVERSATION to QF_CONVERSATION, so the database
         * itself does not tie message rows to conversation rows or remove them together.
         */
        public final static Property Conversation = new Property(10, String.class, "conversation", false, "CONVERSATION");
        public final static Property Is_read = new Property(11, boolean.class, "is_read", false, "IS_READ");
        public final static Property Direction = new Property(12, int.class, "direction", false, "DIRECTION");
    }


    public QfMessageDao(DaoConfig config) {
        super(config);
    }

    public QfMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept unchanged even if its columns differ
        // from this definition.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QF_MESSAGE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 1: chat_type
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 6: send_status
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 7: send_time
                "\"CONTENT\" TEXT," + // 8: content
                "\"EXT\" TEXT," + // 9: ext
                "\"CONVERSATION\" TEXT," + // 10: conversation
                "\"IS_READ\" INTEGER NOT NULL ," + // 11: is_read
                "\"DIRECTION\" INTEGER NOT NULL );"); // 12: direction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the statement fail when the table is absent, which is why
        // DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QF_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QfMessage entity) {
        // Clearing first matters because the null checks below skip binding. A null from, to,
        // content, ext or conversation must fall back to SQL NULL and not keep the previous
        // message's value on this reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Only id and the five text fields are checked for null; the other values are primitives
        // and are always bound.
        stmt.bindLong(2, entity.getChat_type());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getSend_status());
        // Example: a send_time of 5000000000 is beyond the int range but is bound whole as a
        // 64-bit value.
        stmt.bindLong(8, entity.getSend_time());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(10, ext);
        }

        String conversation = entity.getConversation();
        if (conversation != null) {
            stmt.bindString(11, conversation);
        }
        // is_read true binds 1 and false binds 0; readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(12, entity.isIs_read() ? 1L: 0L);
        stmt.bindLong(13, entity.getDirection());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QfMessage entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getChat_type());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getSend_status());
        stmt.bindLong(8, entity.getSend_time());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(10, ext);
        }

        String conversation = entity.getConversation();
        if (conversation != null) {
            stmt.bindString(11, conversation);
        }
        stmt.bindLong(12, entity.isIs_read() ? 1L: 0L);
        stmt.bindLong(13, entity.getDirection());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id, at the first column of this entity's block, which starts at offset
        // when the cursor comes from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public QfMessage readEntity(Cursor cursor, int offset) {
        // The five nullable text columns and the id are guarded with isNull and come back as null.
        // The NOT NULL numeric columns are read directly. Example: a row whose CONTENT is NULL
        // gives content null through the isNull(offset + 8) check.
        QfMessage entity = new QfMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // chat_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6), // send_status
            cursor.getLong(offset + 7), // send_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // conversation
            cursor.getShort(offset + 11) != 0, // is_read
            cursor.getInt(offset + 12) // direction
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QfMessage entity, int offset) {
        // Fills an existing object in place, in the same column order as the constructor call
        // above, for refreshing an entity that is already loaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChat_type(cursor.getInt(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setSend_status(cursor.getInt(offset + 6));
        entity.setSend_time(cursor.getLong(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConversation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_read(cursor.getShort(offset + 11) != 0);
        entity.setDirection(cursor.getInt(offset + 12));
     }

    @Override
    protected final String updateKeyAfterInsert(QfMessage entity, long rowId) {
        // The SQLite rowId is ignored: the key is the string id already on the entity, so insert
        // never assigns one.
        return entity.getId();
    }

    @Override
    public String getKey(QfMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QfMessage entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
