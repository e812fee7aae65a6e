/*
 * A bar view that shows the coin count from the CoinWallet singleton and animates from the old
 * count to the new one whenever the wallet reports a change. It inflates the shared bar layout,
 * builds a BarController over itself, and registers as a wallet listener; unregister must be
 * called to remove that listener. A release switches the settings screen to the coin fragment.
 */
package alvara.bar;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.appbar.BarText;

import app.aquarium.CoinWallet;
import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.ViewIds;

public class CoinsBar extends FrameLayout implements CoinWallet.CoinListener,View.OnTouchListener, Bar {

    private boolean touched = false;

    private AlvaRaSettings settings;

    private BarText amountText;

    private BarController controller;

    public CoinsBar(AlvaRaSettings settings) {
        super(settings);

        this.settings = settings;
        setOnTouchListener(this);

        addView(((LayoutInflater) settings.getSystemService("layout_inflater")).inflate(LayoutIds.barLayout, this, false));

        setClipChildren(false);

        amountText = findViewById(ViewIds.amountView);
        // The starting count is set directly, without animation.
        amountText.setAmount(CoinWallet.getInstance().getCoins());

        ((ImageView)findViewById(ViewIds.iconView)).setImageResource(DrawableIds.coinIcon);

        // Created after the views are set up, because the animators look them up in their
        // constructors.
        controller = new BarController(this);

        CoinWallet.getInstance().addListener(this);

    }

    @Override
    public void onCoinsChanged(int amount, int previous) {
        // Counts from previous to amount; the run ends by writing getAmount(), the wallet's count
        // at that moment.
        controller.animateTo(amount,previous);
    }

    public void unregister() {
        CoinWallet.getInstance().removeListener(this);
    }

    /**
     * Only shakes the bar; the count changes only through animateTo.
     */
    public void shake() {
        controller.shake();
    }

    public int getAmount(){
        return CoinWallet.getInstance().getCoins();
    }

    public View getView(){
        return this;
    }

    public boolean isTouched() {
        return touched;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touched = false;
            settings.switchFragment("COIN");
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = false;
        }
        // Called after touched is updated so the press animator sees the release when deciding to
        // spring back.
        controller.handleTouch(event);
        // Consuming the event keeps this view receiving the rest of the gesture.
        return true;
    }
}
