/*
 * Stacks both bars in one frame, shows only the one for the current type, and hands type changes
 * to a BarSlideAnimator. stop removes both bars' listeners. The animator reads the package-visible
 * fields coinsBar, baitsBar and type directly.
 */
package alvara.bar;

import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class BarSwitcher extends FrameLayout {
    private AlvaRaSettings settings;
    CoinsBar coinsBar;
    BaitsBar baitsBar;
    BarType type = BarType.COINS;
    private BarSlideAnimator animator;

    public BarSwitcher(AlvaRaSettings settings){
        super(settings);
        this.settings = settings;
        coinsBar = new CoinsBar(settings);
        baitsBar = new BaitsBar(settings);
        addView(coinsBar);
        addView(baitsBar);

        // Because type starts as COINS, only this branch runs during construction.
        if(type.equals(BarType.COINS)){
            coinsBar.setVisibility(VISIBLE);
            baitsBar.setVisibility(GONE);
        }

        if (type.equals(BarType.BAITS)){
            coinsBar.setVisibility(GONE);
            baitsBar.setVisibility(VISIBLE);
        }
        // Created last, because BarSlideAnimator reads type and both bars in its constructor.
        animator = new BarSlideAnimator(this);
    }

    public void stop() {
        coinsBar.unregister();
        baitsBar.unregister();
    }

    public void setType(BarType type) {
        // A repeated type does nothing. type is updated before switchTo so the slide's end
        // listener sees the new value.
        if(type == this.type) return;
        this.type = type;
        animator.switchTo(type);
    }

    public int getActionBarHeight(){
        ActionBar actionBar = settings.getSupportActionBar();
        //if there is not support action bar return 0 otherwise return the height of the support action bar
        if(actionBar == null)
            return 0;
        return actionBar.getHeight();
    }

    public BaitsBar getBaitsBar(){
        return baitsBar;
    }

    public CoinsBar getCoinsBar(){
        return coinsBar;
    }
}
