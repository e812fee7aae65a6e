/*
 * The two bars a BarSwitcher can show; BarSlideAnimator uses it both as the slide direction and as
 * the end state.
 */
package alvara.bar;

public enum BarType {
    COINS,
    BAITS,
}
