package unnamed;

/** Item of the recent apps grid, holding its binding. */
public final class RecentAppViewHolder extends RecyclerViewHolder {
    public final RecentAppBinding binding;

    public RecentAppViewHolder(RecentAppBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
