/*
 * Holds fixed int arrays that are filled once when the class loads. Four arrays are empty, and the
 * rest are given inline or built in the static block. Every non-empty array lists its entries in
 * ascending numeric order.
 */
package unnamed;

public abstract class StyleableAttributes {
    public static final int[] STYLEABLE_GROUP_A;
    /**
     * A zero-length array, like F, J and K, so loops over it do nothing.
     */
    public static final int[] STYLEABLE_GROUP_B = new int[0];
    /**
     * This single entry is also the last entry of STYLEABLE_GROUP_D.
     */
    public static final int[] STYLEABLE_GROUP_C = new int[]{
            2130970217};
    public static final int[] STYLEABLE_GROUP_D;
    public static final int[] STYLEABLE_GROUP_E;
    public static final int[] STYLEABLE_GROUP_F = new int[0];
    public static final int[] STYLEABLE_GROUP_G;
    public static final int[] STYLEABLE_GROUP_H;
    public static final int[] STYLEABLE_GROUP_I;
    public static final int[] STYLEABLE_GROUP_J = new int[0];
    public static final int[] STYLEABLE_GROUP_K = new int[0];

    static {
        // One local variable is reused, but each assignment creates a new array, so no two fields
        // share storage.
        int[] array = new int[]{
                16843247,
                16843248,
                16843249,
                2130969032,
                2130969987,
                2130969988};
        STYLEABLE_GROUP_A = array;
        array = new int[]{
                16842930,
                16843256,
                2130969100,
                2130969101,
                2130970217};
        // D matches E plus one trailing entry, so an edit to the shared leading entries has to be
        // made in both arrays.
        STYLEABLE_GROUP_D = array;
        array = new int[]{
                16842930,
                16843256,
                2130969100,
                2130969101};
        STYLEABLE_GROUP_E = array;
        array = new int[]{
                16843239,
                2130969311,
                2130969697};
        STYLEABLE_GROUP_G = array;
        array = new int[]{
                16843039,
                16843040,
                2130969577,
                2130969582};
        STYLEABLE_GROUP_H = array;
        array = new int[]{
                16842994,
                16843062,
                2130968632,
                2130969609,
                2130969844,
                2130969885,
                2130970213};
        STYLEABLE_GROUP_I = array;
    }


}
