/*
 * Creates a ResultFuture for work, given a context, a request UUID and input data.
 */
package app.work;

import android.content.Context;

import future.ResultFuture;

import java.util.UUID;

public interface RequestWorkerFactory {
    ResultFuture createWorkFuture(Context context, UUID requestId, androidx.work.b_2 inputData);
}
