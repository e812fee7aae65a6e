/*
 * Creates a ResultFuture for work, given a context, a work UUID and a WorkPayload.
 */
package app.work;

import android.content.Context;

import future.ResultFuture;

import java.util.UUID;

public interface SpecWorkerFactory {
    ResultFuture createWorkFuture(Context context, UUID workId, WorkPayload input);
}
