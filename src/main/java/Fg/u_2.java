package Fg;

/** The name the code uses for the stdlib's empty list (kotlin.collections.EmptyList). */
public final class u_2 {
    public static final Object b = kotlin.collections.CollectionsKt.emptyList();
}
