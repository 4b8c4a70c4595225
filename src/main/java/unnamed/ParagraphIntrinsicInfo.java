/*
 * Holds a TextIntrinsics together with a start and end index, with equals, hashCode and toString
 * over all three fields.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
  public final TextIntrinsics intrinsics;
  public final int startIndex;
  public final int endIndex;

  public ParagraphIntrinsicInfo(TextIntrinsics intrinsics, int startIndex, int endIndex) {
    this.intrinsics = intrinsics;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ParagraphIntrinsicInfo)) return false;
    ParagraphIntrinsicInfo otherInfo = (ParagraphIntrinsicInfo) other;
    // Intrinsics are compared by reference, so two distinct intrinsics objects make the infos
    // unequal even if they hold the same data.
    if (this.intrinsics != otherInfo.intrinsics) return false;
    if (this.startIndex != otherInfo.startIndex) return false;
    if (this.endIndex != otherInfo.endIndex) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals, since identical intrinsics share a hash code; a null intrinsics
    // throws NullPointerException here.
    return HashCombiner.combine(this.startIndex, this.intrinsics.hashCode() * 31, 31) + Integer.hashCode(this.endIndex);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
    sb.append(this.intrinsics);
    sb.append(", startIndex=");
    sb.append(this.startIndex);
    sb.append(", endIndex=");
    return sb.append(this.endIndex).append(")").toString();
  }
}
