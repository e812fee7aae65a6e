package app.work;

import android.os.Build;

import spec.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
  private UUID id;
  private WorkSpec workSpec;
  private Set tags;

  protected WorkRequest(UUID id,
      WorkSpec workSpec,
      Set tags) {
    this.id = id;
    this.workSpec = workSpec;
    this.tags = tags;
  }

  public String getStringId() {
    return id.toString();
  }

  public Set getTags() {
    return tags;
  }

  public WorkSpec getWorkSpec() {
    return workSpec;
  }

  /**
   * Each builder starts with a random id, a spec keyed by that id and the worker class name, and
   * that class name as a tag.
   */
  public abstract static class Builder {

    UUID id;
    WorkSpec workSpec;
    Set tags;
    boolean flag;
    Class workerClass;


    Builder(Class workerClass) {
      this.flag = false;
      this.tags = new HashSet();
      this.id = UUID.randomUUID();
      this.workerClass = workerClass;
      this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
      addTag(workerClass.getName());
    }

    /**
     * Sets the constraints of the work spec.
     *
     * @param constraints the constraints to apply
     * @return this builder
     */
    public final Builder setConstraints(Constraints constraints) {
      this.workSpec.constraints = constraints;
      return this.self();
    }

    /**
     * Sets the input of the work spec.
     *
     * @param inputData the input to apply
     * @return this builder
     */
    public final Builder setInputData(androidx.work.b_2 inputData) {
      this.workSpec.input = inputData;
      return this.self();
    }

    /**
     * Adds a tag to the request.
     *
     * @param tag the tag to add
     * @return this builder
     */
    public final Builder addTag(String tag) {
      this.tags.add(tag);
      return this.self();
    }

    // Expedited requests reject constraints other than network and storage; afterwards
    // the builder gets a fresh id and a copy of the spec so it can build again.
    public final WorkRequest build() {
      // The request is built before the check, so a rejected expedited request is still built,
      // then dropped when the exception is thrown.
      WorkRequest returnVal = this.buildInternal();
      Constraints constraints = this.workSpec.constraints;
      // && binds tighter than ||, so content URI triggers count only on API 24 and above, while
      // battery, charging and idle always count.
      boolean hasConstraints = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers() ||
          constraints.requiresBatteryNotLow() || constraints.requiresCharging() || constraints.requiresDeviceIdle();
      if (this.workSpec.expedited && hasConstraints) {
        throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
      } else {
        this.id = UUID.randomUUID();
        this.workSpec = new WorkSpec(this.workSpec);
        this.workSpec.id = this.id.toString();
        return returnVal;
      }
    }

    abstract Builder self();

    abstract WorkRequest buildInternal();
  }
}
