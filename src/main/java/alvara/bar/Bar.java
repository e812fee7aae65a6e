/*
 * Contract shared by both bars that gives the animators the bar's view, current amount and touch
 * state.
 */
package alvara.bar;

import android.view.View;

public interface Bar {
    boolean isTouched();
    View getView();
    int getAmount();
}
