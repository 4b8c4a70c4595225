package unnamed;

/**
 * How a watch face shows its second hand: always, never, or only for a while after the face is
 * shown or tapped (idle). WatchFaceInstance writes them as no parameter, "s=hide" and "s=idle".
 */
public enum SecondHandMode {
    SHOW,
    HIDE,
    IDLE
}
