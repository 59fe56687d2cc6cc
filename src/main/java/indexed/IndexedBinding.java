/*
 * Pairs a Binding with an int index in two final fields.
 */
package indexed;

import binding.Binding;

public final class IndexedBinding {
    public final Binding binding;
    public final int index;

    public IndexedBinding(Binding binding, int index) {
        this.index = index;
        this.binding = binding;
    }
}
