/*
 * Supplies extractors; by default the URI-and-headers variant just returns getExtractors().
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsProvider {
   Extractor[] getExtractors();

   default Extractor[] getExtractorsForUri(Uri uri, Map headers) {
      return this.getExtractors();
   }
}
