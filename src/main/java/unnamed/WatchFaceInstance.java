/*
 * Value type for a watch face design: its version, optional theme and frame ids, second-hand mode
 * and idle seconds. toUriString serialises it, and equals, hashCode and toString each read all six
 * fields.
 */
package unnamed;

import android.net.Uri;

/**
 * A watch face design with its selected options, written out as a {@code watchface:} URI.
 */
public final class WatchFaceInstance
{
    public final String designId;
    public final int version;
    public final String themeId;
    public final String frameId;
    public final SecondHandMode secondHand;
    public final int idleSeconds;
    
    public WatchFaceInstance(final String designId, final int version, final String themeId, final String frameId, final SecondHandMode secondHand, final int idleSeconds) {
        super();
        // designId and secondHand must be non-null or getClass() throws NullPointerException;
        // themeId and frameId may be null, and toUriString and hashCode handle that.
        designId.getClass();
        secondHand.getClass();
        this.designId = designId;
        this.version = version;
        this.themeId = themeId;
        this.frameId = frameId;
        this.secondHand = secondHand;
        this.idleSeconds = idleSeconds;
    }
    
    public final String toUriString() {
        final StringBuilder sb = new StringBuilder("watchface:1?d=");
        sb.append(Uri.encode(this.designId));
        sb.append("");
        sb.append(this.version);
        // A null or empty theme or frame id is left out of the URI, so both cases produce the same
        // string.
        if (this.themeId != null && this.themeId.length() != 0) {
            sb.append("");
            sb.append(Uri.encode(this.themeId));
        }
        if (this.frameId != null && this.frameId.length() != 0) {
            sb.append("");
            sb.append(Uri.encode(this.frameId));
        }
        // Ordinal 0 adds nothing and ordinal 1 adds "&s=hide"; ordinal 2 adds "&s=idle&i=" then
        // idleSeconds, e.g. 30 gives "&s=idle&i=30". idleSeconds appears only in that case.
        switch (this.secondHand.ordinal()) {
            case 0: {
                break;
            }
            case 1: {
                sb.append("&s=hide");
                break;
            }
            case 2: {
                sb.append("&s=idle&i=");
                sb.append(this.idleSeconds);
                break;
            }
            // Any ordinal beyond 2 calls Errors.unreachable() and, if that returns, yields null.
            default: {
                Errors.unreachable();
                return null;
            }
        }
        return sb.toString();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatchFaceInstance)) {
            return false;
        }
        final WatchFaceInstance watchFaceInstance = (WatchFaceInstance)o;
        // The nullable ids are compared through ObjectUtils.areEqual, and the enum by identity.
        if (!ObjectUtils.areEqual(this.designId, watchFaceInstance.designId)) {
            return false;
        }
        if (this.version != watchFaceInstance.version) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.themeId, watchFaceInstance.themeId)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.frameId, watchFaceInstance.frameId)) {
            return false;
        }
        if (this.secondHand != watchFaceInstance.secondHand) {
            return false;
        }
        return this.idleSeconds == watchFaceInstance.idleSeconds;
    }
    
    @Override
    public final int hashCode() {
        // Null theme or frame ids contribute 0. HashCombiner.combine mixes version and designId
        // first, then each later field is folded in by multiplying the running total by 31.
        final int hashCode = Integer.hashCode(this.version);
        final String themeId = this.themeId;
        int hashCode2 = 0;
        int hashCode3;
        if (themeId == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = themeId.hashCode();
        }
        final String frameId = this.frameId;
        if (frameId != null) {
            hashCode2 = frameId.hashCode();
        }
        return Integer.hashCode(this.idleSeconds) + (this.secondHand.hashCode() + ((hashCode3 + HashCombiner.combine(hashCode, this.designId.hashCode() * 31, 31)) * 31 + hashCode2) * 31) * 31;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("WatchFaceInstance(designId=");
        sb.append(this.designId);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", themeId=");
        MathUtils.appendFields(sb, this.themeId, ", frameId=", this.frameId, ", secondHand=");
        sb.append(this.secondHand);
        sb.append(", idleSeconds=");
        sb.append(this.idleSeconds);
        sb.append(")");
        return sb.toString();
    }
}
