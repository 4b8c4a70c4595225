/*
 * Reads a transform from a streaming JSON reader into a TransformProperties, mapping each
 * recognised key to an animated property and skipping the rest. Keys are matched by their position
 * in ANIMATED_KEYS, so the switch cases must follow that list's order. The four rotation
 * properties get a guaranteed first keyframe as they are read. After reading, anchor, position,
 * scale, skew, skew axis and the rotations are set to null when they are static at their neutral
 * value; the opacity-style keys are always passed through.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class LayerParser {
    /**
     * selectName returns the index in this list: "a" is 0, "p" is 1, and so on through "ry" at 11,
     * matching the case labels in parseShapeData.
     */
    public static final TaggedHolder ANIMATED_KEYS = TaggedHolder.quoteStrings("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
    public static final TaggedHolder SHAPE_KEYS = TaggedHolder.quoteStrings("k");

    public static TransformProperties parseShapeData(JsonStreamReader reader, DrawingSize composition) {
        // the transform may be wrapped in its own object
        boolean isObject = reader.peek() == 3;
        if (isObject) {
            reader.beginObject();
        }
        PointProperty anchorPoint = null;
        PositionProperty position = null;
        ValueProperty scale = null;
        FloatProperty rotationZ = null;
        FloatProperty rotation = null;
        FloatProperty skew = null;
        FloatProperty skewAxis = null;
        ValueProperty starOpacity = null;
        FloatProperty endOpacity = null;
        FloatProperty startOpacity = null;
        FloatProperty rotationX = null;
        FloatProperty rotationY = null;
        while (reader.hasNext()) {
            switch (reader.selectName(ANIMATED_KEYS)) {
                case 0:
                    // Key "a" holds a nested object. Only its "k" entry is parsed as the anchor
                    // point; every other entry is skipped by name and value.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(SHAPE_KEYS)) {
                            case 0:
                                anchorPoint = PointPropertyParser.parsePoint(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    position = PointPropertyParser.parsePosition(reader, composition);
                    break;
                case 2:
                    // Scale keyframes are parsed with a default of 1.0f and wrapped with kind byte
                    // 4.
                    scale = new ValueProperty(KeyframeParser.parse(reader, composition, 1.0f, ValueParsers.SCALE, false), (byte) 4);
                    break;
                case 3:
                    rotationZ = PropertyParsers.parseFloat(reader, composition, false);
                    // Each rotation ("rz", "r", "rx", "ry") goes through ensureFirstKeyframe
                    // before the checks below read element 0 of its keyframes.
                    ensureFirstKeyframe(rotationZ, composition);
                    break;
                case 4:
                    rotation = PropertyParsers.parseFloat(reader, composition, false);
                    ensureFirstKeyframe(rotation, composition);
                    break;
                case 5:
                    // Key "o" is the only key read as an integer property; the remaining scalar
                    // keys are floats.
                    starOpacity = PropertyParsers.parseInteger(reader, composition);
                    break;
                case 6:
                    startOpacity = PropertyParsers.parseFloat(reader, composition, false);
                    break;
                case 7:
                    endOpacity = PropertyParsers.parseFloat(reader, composition, false);
                    break;
                case 8:
                    skew = PropertyParsers.parseFloat(reader, composition, false);
                    break;
                case 9:
                    skewAxis = PropertyParsers.parseFloat(reader, composition, false);
                    break;
                case 10:
                    rotationX = PropertyParsers.parseFloat(reader, composition, false);
                    ensureFirstKeyframe(rotationX, composition);
                    break;
                case 11:
                    rotationY = PropertyParsers.parseFloat(reader, composition, false);
                    ensureFirstKeyframe(rotationY, composition);
                    break;
                default:
                    // Unknown keys are skipped by both name and value, so the reader stays
                    // positioned on the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (isObject) {
            reader.endObject();
        }
        // An anchor that is static at (0, 0) is dropped.
        if (anchorPoint != null && anchorPoint.isStatic() && ((PointF) ((KeyframeData) anchorPoint.pointKeyframes.get(0)).startValue).equals(0.0f, 0.0f)) {
            anchorPoint = null;
        }
        if (position != null) {
            // A SplitPositionProperty is always kept. Any other position is dropped only when it
            // is static and its first start value equals (0, 0).
            boolean isStatic = position instanceof SplitPositionProperty;
            if (isStatic || (!position.isStatic() || !((PointF) ((KeyframeData) position.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f))) {
            } else {
                position = null;
            }
        }
        // isStaticZero also returns true for null, so a missing rotation and a static zero
        // rotation both end up null.
        final FloatProperty finalRotation = isStaticZero(rotation) ? null : rotation;
        // Scale is dropped only when it is static and both scaleX and scaleY equal 1.0f. A static
        // (1, 2) scale is kept.
        if (scale != null && scale.isStatic() && ((ScaleValue) ((KeyframeData) ((List) scale.keyframes).get(0)).startValue).scaleX == 1.0f) {
            if (((ScaleValue) ((KeyframeData) ((List) scale.keyframes).get(0)).startValue).scaleY == 1.0f) {
                scale = null;
            }
        }
        // This holds the scale result and is passed third to the TransformProperties constructor.
        final ValueProperty finalOpacity = scale;
        FloatProperty finalOpacityStart = null;
        // Skew is kept when it is animated or its static value is nonzero. Otherwise it stays
        // null.
        if (skew != null && (!skew.isStatic() || ((Float) ((KeyframeData) ((List) skew.keyframes).get(0)).startValue).floatValue() != 0.0f)) {
            finalOpacityStart = skew;
        }
        FloatProperty finalOpacityEnd = null;
        // Skew axis uses the same rule as skew: it is kept if animated or nonzero.
        if (skewAxis != null && (!skewAxis.isStatic() || ((Float) ((KeyframeData) ((List) skewAxis.keyframes).get(0)).startValue).floatValue() != 0.0f)) {
            finalOpacityEnd = skewAxis;
        }
        final FloatProperty finalSkew = finalOpacityStart;
        final FloatProperty finalSkewAxis = finalOpacityEnd;
        if (isStaticZero(rotationX)) {
            rotationX = null;
        }
        final FloatProperty finalRotationX = rotationX;
        if (isStaticZero(rotationY)) {
            rotationY = null;
        }
        final FloatProperty finalRotationY = rotationY;
        if (isStaticZero(rotationZ)) {
            rotationZ = null;
        }
        final FloatProperty finalRotationZ = rotationZ;
        // Argument order: anchor, position, scale, "r", "o", "so", "eo", skew, skew axis, "rx",
        // "ry", "rz".
        return new TransformProperties(anchorPoint, position, finalOpacity, finalRotation, starOpacity, startOpacity, endOpacity, finalSkew, finalSkewAxis, finalRotationX, finalRotationY, finalRotationZ);
    }

    /**
     * Mutates the keyframe list in place, so that list must be modifiable. An empty list gets one
     * keyframe appended. A first keyframe with a null startValue is replaced. Otherwise nothing
     * changes. The inserted keyframe is built from composition, with composition.endFrame as its
     * last argument.
     */
    public static void ensureFirstKeyframe(FloatProperty property, DrawingSize composition) {
        List frames = (List) property.keyframes;
        if (frames.isEmpty()) {
            frames.add(new KeyframeData(composition, 0.0f, 0.0f, null, 0.0f, Float.valueOf(composition.endFrame)));
        } else if (((KeyframeData) frames.get(0)).startValue == null) {
            frames.set(0, new KeyframeData(composition, 0.0f, 0.0f, null, 0.0f, Float.valueOf(composition.endFrame)));
        }
    }

    /**
     * Serves as the "drop this" test. It returns true for null and for a static property whose
     * first startValue is 0.0f. Examples: static 0.0 gives true, static 15.0 gives false, and any
     * animated property gives false.
     */
    public static boolean isStaticZero(FloatProperty rotation) {
        boolean staticValue = rotation != null
                && rotation.isStatic()
                && ((Float) ((KeyframeData) ((List) rotation.keyframes).get(0)).startValue).floatValue() == 0.0f;
        return rotation == null || staticValue;
    }
}
