package unnamed;

/**
 * Told when an on/off state changes (NetResponse's listener, the player's flag events).
 */
public interface EnabledListener {
    void onChanged(boolean enabled);
}
