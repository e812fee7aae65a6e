/*
 * Resolves worker class names: resolve asks find first and, when it returns null, falls back to
 * WorkerHandle.fromClassName. The default lookup's find always returns null, so it always takes
 * the fallback.
 */
package app.work;

public abstract class WorkerLookup {
  public abstract WorkerHandle find(String workerClassName);

  public final WorkerHandle resolve(String workerClassName) {
    WorkerHandle result = find(workerClassName);
    if (result == null) {
      result = WorkerHandle.fromClassName(workerClassName);
    }
    return result;
  }

  public static WorkerLookup createDefault() {
    return new WorkerLookup() {
      @Override
      public WorkerHandle find(String workerClassName) {
        return null;
      }
    };
  }
}
