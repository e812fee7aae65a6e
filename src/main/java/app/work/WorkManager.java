/*
 * Abstract entry point for scheduling work. The static getInstance and initialize delegate to
 * WorkManagerImpl, and enqueue wraps a single request in a one-element list before handing it to
 * enqueueRequests.
 */
package app.work;

import android.content.Context;

import workimpl.WorkManagerImpl;

import java.util.Collections;
import java.util.List;

public abstract class WorkManager {

  protected WorkManager() {}

  public static WorkManager getInstance(Context context) {
    return WorkManagerImpl.getInstance(context);
  }

  public static void initialize(Context context,
      androidx.work.a_2 configuration) {
    WorkManagerImpl.initialize(context, configuration);
  }

  public abstract WorkOperation cancelWorkById(String id);

  public final WorkOperation enqueue(WorkRequest workRequest) {
    return enqueueRequests(Collections.singletonList(workRequest));
  }

  public abstract WorkOperation enqueueRequests(List requests);
}
