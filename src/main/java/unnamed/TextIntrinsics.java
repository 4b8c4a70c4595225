package unnamed;

/** The intrinsic measurements of a paragraph, held by ParagraphIntrinsicInfo. */
public interface TextIntrinsics {
}
