/*
 * A bar view that shows the bait count from the BaitWallet singleton, or an infinity label in its
 * place once UnlockManager reports baits unlocked. It inflates the shared bar layout and builds a
 * BarController over itself for count, press and shake animations. It registers with UnlockManager
 * so that a bait unlock toggles between label and count, and unregister must be called to drop
 * that listener. Touches go to the controller, and a release switches the settings screen to the
 * bait fragment.
 */
package alvara.bar;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.appbar.BarText;

import app.aquarium.BaitWallet;
import app.core.DrawableIds;
import app.core.FontIds;
import app.core.LayoutIds;
import app.core.ViewIds;
import app.unlock.UnlockListener;
import billing.UnlockManager;
import app.util.FontResourceCache;

public class BaitsBar extends FrameLayout implements BaitWallet.BaitListener,View.OnTouchListener,UnlockListener, Bar {
    /**
     * True from DOWN until UP or CANCEL; BarPressAnimator reads it through isTouched to decide
     * whether to spring back when its forward run ends.
     */
    private boolean touched = false;

    private AlvaRaSettings settings;

    private TextView infinityLabel;

    private BarText amountText;

    private BarController controller;

    public BaitsBar(AlvaRaSettings settings){
        super(settings);
        this.settings = settings;
        setOnTouchListener(this);

        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this frame.
        addView(((LayoutInflater)settings.getSystemService(
                "layout_inflater")).inflate(LayoutIds.barLayout, this, false));

        // Lets children draw past the bar's bounds, such as the icon that the press animator
        // scales up to 1.15 times.
        setClipChildren(false);

        amountText  = findViewById(ViewIds.amountView);
        // The starting count is set directly, without animation.
        amountText.setAmount(BaitWallet.getInstance().getCount());

        final Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(FontIds.fontFile);

        infinityLabel = findViewById(ViewIds.infinityLabel);
        infinityLabel.setText("\u221e");
        infinityLabel.setTypeface(typeface);

        // The choice here is made once at construction; onItemUnlocked repeats the same choice
        // when an unlock arrives later.
        if(!UnlockManager.getInstance().areBaitsUnlocked()){
            infinityLabel.setVisibility(GONE);
            amountText.setVisibility(VISIBLE);
        }
        else {
            infinityLabel.setVisibility(VISIBLE);
            amountText.setVisibility(GONE);
        }

        ((ImageView)findViewById(ViewIds.iconView)).setImageResource(DrawableIds.baitIcon);

        // Created after the views exist, because each animator looks up its views in its
        // constructor.
        controller = new BarController(this);

        UnlockManager.getInstance().addListener(this);
    }

    /**
     * Ignored while baits are unlocked, since the count is hidden behind the infinity label.
     */
    @Override
    public void animateTo(int amount, int previous) {
        if(!UnlockManager.getInstance().areBaitsUnlocked()){
            controller.animateTo(amount,previous);
        }
    }

    public void unregister() {
        UnlockManager.getInstance().removeListener(this);
    }

    public void refresh() {
        // Skips the update while a count animation runs so it is not cut short; that animation's
        // end writes the final amount anyway.
        if (!controller.amountAnimator.isAnimating()) {
            if(!UnlockManager.getInstance().areBaitsUnlocked()){
                amountText.setAmount(BaitWallet.getInstance().getCount());
            }
        }
    }

    @Override
    public void onItemUnlocked(String productId, String itemId) {
        // Only this product toggles the label and count; other products are ignored. A null id throws.
        if (productId.equals("alvara_baits")) {
            if(!UnlockManager.getInstance().areBaitsUnlocked()){
                infinityLabel.setVisibility(GONE);
                amountText.setVisibility(VISIBLE);
            }
            else {
                infinityLabel.setVisibility(VISIBLE);
                amountText.setVisibility(GONE);
            }
        }
    }

    /**
     * Read by AmountAnimator when a count animation ends.
     */
    public int getAmount(){
        return BaitWallet.getInstance().getCount();
    }

    public View getView(){
        return this;
    }

    public boolean isTouched() {
        return touched;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only DOWN, UP and CANCEL change touched; other actions leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touched = false;
            // touched is cleared before the fragment switch and before the controller sees the
            // event.
            settings.switchFragment("BAIT");
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = false;
        }

        controller.handleTouch(event);

        // Consuming the event keeps this view receiving the rest of the gesture, including its UP
        // or CANCEL.
        return true;
    }
}
