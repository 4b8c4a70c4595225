package unnamed;

/**
 * The player as its callbacks reach it.
 */
public final class PlayerWrapper {
    public final PlayerImpl player;

    public PlayerWrapper(PlayerImpl player) {
        this.player = player;
    }
}
