/*
 * Ties one inflated ItemMainPostBinding to its PostAdapter, and uses the binding's root as the row
 * view.
 */
package posts;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.instasave.databinding.ItemMainPostBinding;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final PostAdapter adapter;
    public final ItemMainPostBinding binding;
    public PostViewHolder(PostAdapter adapter, ItemMainPostBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
