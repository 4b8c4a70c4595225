package unnamed;

public interface ItemProvider {
    public Item get(int position);
}
