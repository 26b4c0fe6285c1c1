package app.config;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Joins the two parts of a pair with a comma.
 */
public final class PairJoiner extends Lambda<String> implements Function1<Pair<String, String>, String> {
    /**
     * One shared instance is enough because the lambda holds no state.
     */
    public static final PairJoiner INSTANCE = new PairJoiner();

    @Override
    public String invoke(Pair<String, String> pair) {
        return pair.getFirst() + "," + pair.getSecond();
    }

    public PairJoiner() {
        // Arity 1 matches Function1.
        super(1);
    }
}
