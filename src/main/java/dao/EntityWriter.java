package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts entities through one reused statement (Room's EntityInsertionAdapter); handle takes an
 * entity whose insert broke a unique constraint (the update half of an upsert).
 */
public abstract class EntityWriter extends EntityInsertionAdapter<Object> {
    public EntityWriter(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    public abstract void handle(Object entity);
}
