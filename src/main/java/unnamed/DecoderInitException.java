/*
 * Exception for a decoder that failed to start, carrying three public values besides the message
 * and cause. The short constructor derives all of them from a track format and an error code, then
 * delegates to the full constructor.
 */
package unnamed;

public final class DecoderInitException extends Exception {
   public final String diagnosticInfo;
   public final CodecInfo codecInfo;
   public final String errorMessage;

   public DecoderInitException(TrackFormat format, CodecQueryException cause, int errorCode) {
      // Passes format.sampleMimeType as diagnosticInfo and null as codecInfo. errorMessage comes
      // from HashCombiner.prefixInt on the absolute code with a fixed prefix, so codes -5 and 5
      // give the same errorMessage.
      this(buildInitMessage(format, errorCode), cause, format.sampleMimeType, null, HashCombiner.prefixInt(Math.abs(errorCode), "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_neg_", new StringBuilder(String.valueOf(Math.abs(errorCode)).length() + 60)));
   }

   public DecoderInitException(String message, Throwable cause, String diagnosticInfo, CodecInfo codecInfo, String errorMessage) {
      super(message, cause);
      this.diagnosticInfo = diagnosticInfo;
      this.codecInfo = codecInfo;
      this.errorMessage = errorMessage;
   }

   private static String buildInitMessage(TrackFormat format, int errorCode) {
      String description = format.toString();
      int length = String.valueOf(errorCode).length();
      int descriptionLength = description.length();
      // Capacity 25 covers the fixed text "Decoder init failed: [" (22 chars) and "], " (3). For
      // code -5 and description "fmt" that is 2+25+3 = 30, the exact length of "Decoder init
      // failed: [-5], fmt".
      return new StringBuilder(length + 25 + descriptionLength).append("Decoder init failed: [").append(errorCode).append("], ").append(description).toString();
   }
}
