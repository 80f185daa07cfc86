/*
 * Room's EntityInsertionAdapter takes the SQL from createQuery and calls bind once per Dependency
 * to fill its two placeholders. Because of INSERT OR IGNORE, a row that conflicts with an existing
 * one is skipped instead of failing the insert.
 */
package app.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts a Dependency row (a work spec and one prerequisite); an existing pair is left as it is. */
public final class DependencyInsertAdapter extends EntityInsertionAdapter<Dependency> {
    public final Object owner;
    public final int kind;

    public DependencyInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Dependency dependency) {
        // Placeholder 1 is work_spec_id and 2 is prerequisite_id, in createQuery's column order. A
        // null work spec id becomes SQL NULL, but prerequisiteId is bound as a string with no null
        // branch.
        if (dependency.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, dependency.workSpecId);
        }
        statement.bindString(2, dependency.prerequisiteId);
    }
}
