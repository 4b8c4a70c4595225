/*
 * Handles editor actions for the owning FileListFragment's search field and consumes only the
 * search action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
   public final FileListFragment owner;

   public EditorActionListener(FileListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean clipboardPending = FileListFragment.clipboardPending;
      // Action id 3 is the IME search action; returning false for other ids leaves them to default
      // handling.
      if (actionId == 3) {
         FileListFragment owner = this.owner;
         owner.hideKeyboard();
         owner.searchField.clearFocus();
         return true;
      } else {
         return false;
      }
   }
}
