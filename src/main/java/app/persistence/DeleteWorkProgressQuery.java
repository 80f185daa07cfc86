/*
 * Builds a statement that deletes rows from the WorkProgress table and turns an item into bytes,
 * with both behaviours chosen by kind. Kind 0 deletes only the rows for one work_spec_id, and
 * every other kind clears the whole table. In toBytes, only kind 7 produces bytes from its
 * argument; every other kind returns the empty payload.
 */
package app.persistence;

import java.util.List;

import database.SqlDatabase;

import messages.Payloads;
import messages.RequestMessage;

import repository.WorkRepository;

import results.FutureResult;

import specs.SpecList;

import statements.StatementBase;

import work.WorkItem;

public final class DeleteWorkProgressQuery extends StatementBase {
    /**
     * Fixed at construction, this selects both the SQL text in createQuery and the branch taken in
     * toBytes.
     */
    public final int kind;

    /**
     * Every kind, including ones outside 0 to 5, yields Payloads.EMPTY.
     */
    public byte[] emptyBytes() {
        switch (this.kind) {
            case 0:
                return Payloads.EMPTY;
            case 1:
                return Payloads.EMPTY;
            case 2:
                return Payloads.EMPTY;
            case 3:
                return Payloads.EMPTY;
            case 4:
                return Payloads.EMPTY;
            case 5:
                return Payloads.EMPTY;
            default:
                return Payloads.EMPTY;
        }
    }

    @Override
    public byte[] toBytes(Object item) {
        int currentKind = this.kind;
        // Kinds 0 to 6 need a WorkItem or null, and kind 7 needs a List; an argument of any other
        // type throws ClassCastException before anything is returned.
        switch (currentKind) {
            case 0: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 1: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 2: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 3: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 4: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 5: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 6: {
                WorkItem workItem = ((WorkItem) item);
                return this.emptyBytes();
            }
            case 7: {
                List list = ((List) item);
                // The list is wrapped in a SpecList, and the bytes returned are whatever H0 makes
                // of it.
                return com.bumptech.glide.d_2.H0(new SpecList(list));
            }
            case 8: {
                // A Void can only be null, so kind 8 accepts only a null item.
                Void nothing = ((Void) item);
                switch (currentKind) {
                    default: {
                        return Payloads.EMPTY;
                    }
                }
            }
            default: {
                Void nothing = ((Void) item);
                switch (currentKind) {
                    default: {
                        return Payloads.EMPTY;
                    }
                }
            }
        }
    }

    @Override
    public String createQuery() {
        // Kind 0 leaves one placeholder for the caller to bind; kind 3, for example, gets the
        // unfiltered statement.
        switch (this.kind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }

    public DeleteWorkProgressQuery(SqlDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    /**
     * Like the other constructor, this only records kind and passes the other arguments to
     * StatementBase.
     */
    public DeleteWorkProgressQuery(WorkRepository repository, RequestMessage request, FutureResult projection, int i) {
        super(repository, request, projection);
        this.kind = i;
    }
}
