package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsProvider {
   MediaExtractor[] getExtractors();

   default MediaExtractor[] getExtractorsForUri(Uri uri, Map headers) {
      return this.getExtractors();
   }
}
