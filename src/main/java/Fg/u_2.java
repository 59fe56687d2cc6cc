package Fg;

import java.util.Collections;
import java.util.Map;

/** The stdlib's empty map under the short name the request state's placeholder uses. */
public final class u_2 {
    public static final Map<Object, Object> b = Collections.emptyMap();

    private u_2() {
    }
}
