package unnamed;

/**
 * A view that receives gmsg:// messages from ad content, such as the open action handled in
 * ViewItemRepository.onSuccess (kind 25).
 */
public interface GmsgTarget {
}
