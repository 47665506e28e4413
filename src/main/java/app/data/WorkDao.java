/*
 * Declares storage for work items: bulk insert and delete, listing and counting, plus
 * per-WorkContext run times, info, tags and a pending check. It is Closeable, so callers close it.
 */
package app.data;

import java.io.Closeable;

import work.WorkContext;
import work.WorkItem;

public interface WorkDao extends Closeable {
    void insertAll(Iterable iterable);

    void deleteAll(Iterable iterable);

    Iterable getAllWork();

    int countAll();

    long getLastRunTime(WorkContext context);

    void setLastRunTime(WorkContext context, long lastRunTime);

    WorkInfo getWorkInfo(WorkContext context, WorkItem item);

    Iterable getWorkTags(WorkContext context);

    boolean hasPendingWork(WorkContext context);
}
