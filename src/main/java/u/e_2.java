package u;

/** Room's StringUtil.newStringBuilder, started with the query's head. */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder b(String head) {
        return new StringBuilder(head);
    }
}
