/*
 * Encoder that also returns an integer encode strategy chosen from the options.
 */
package load;

public interface StrategyEncoder extends Encoder {
    int getEncodeStrategy(Options options);
}
