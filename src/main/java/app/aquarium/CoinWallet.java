/*
 * Keeps a single coin balance that is read from the key-value store on first getInstance and
 * written back on every change. setCoins persists the new balance before calling each registered
 * CoinListener.
 */
package app.aquarium;

import java.util.ArrayList;
import java.util.List;
import prefs.KeyValueStore;

public class CoinWallet {
    private List listeners;
    private int coins;
    private final String COINS_KEY = "COINS_AMOUNT";
    private static CoinWallet instance;
    
    private CoinWallet() {
        this.listeners = new ArrayList();
        // When nothing is stored under the key, the balance starts at 888.
        this.coins = KeyValueStore.getInstance().getInt(COINS_KEY, 888);
    }
    
    public static CoinWallet getInstance() {
        if (instance == null) {
            instance = new CoinWallet();
        }
        
        return instance;
    }
    
    private void saveCoins(int amount) {
        KeyValueStore.getInstance().putInt(COINS_KEY, amount);
    }
    
    public void addListener(CoinWallet.CoinListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }
    
    public int getCoins() {
        return this.coins;
    }
    
    public void removeListener(CoinWallet.CoinListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }
    
    /**
     * Listeners are called even when the value does not change; after a change from 100 to 120
     * each receives 120 first and 100 second.
     */
    public void setCoins(int newCoins) {
        int oldCoins = this.coins;
        this.coins = newCoins;
        
        saveCoins(this.coins);
        
        for (Object listenerObject : listeners) {
            CoinListener listener = (CoinListener) listenerObject;
            listener.onCoinsChanged(this.coins, oldCoins);
        }
    }
    
    public interface CoinListener {
        public void onCoinsChanged(int newCoins, int oldCoins);
    }
}
