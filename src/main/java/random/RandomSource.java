/*
 * Abstract source of bounded ints. A shared instance is fetched from k7.b_2.a.b() when the class
 * initializes. The nested Default object forwards nextInt to that instance, so callers can use
 * RandomSource.Default in place of getInstance().
 */
package random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomSource {
    public static final Default Default = new Default(null);
    private static final RandomSource instance = k7.b_2.a.b();

    public abstract int nextInt(int i);

    public static final class Default extends RandomSource implements Serializable {
        private Default() {
        }

        public Default(DefaultConstructorMarker marker) {
            this();
        }

        @Override // random.RandomSource
        public int nextInt(int i) {
            return RandomSource.getInstance().nextInt(i);
        }
    }

    public static final RandomSource getInstance() {
        return instance;
    }
}
