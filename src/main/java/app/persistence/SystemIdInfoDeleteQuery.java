/*
 * Room shared delete statements whose SQL depends on kind. The caller binds the ? parameters in
 * order before running them.
 */
package app.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoDeleteQuery extends SharedSQLiteStatement {
    public final int kind;
    public final Object target;

    public SystemIdInfoDeleteQuery(Object target, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 1:
                // Kind 1 deletes every generation of the id. Any kind other than 0 or 1 targets
                // the worktag table instead.
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            default:
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
