package unnamed;

/** The constraint node of a laid-out scene: scale, side sizes, alignment and index. */
public final class ConstraintData extends LayoutNode {
    public float ScaleX;
    public float ScaleY;
    public SizeSpec left;
    public SizeSpec right;
    public SizeSpec vertical_bias;
    public SizeSpec horizontal_bias;
    public Object VerticalAlign;
    public Object HorizontalAlign;
    public int index;
}
