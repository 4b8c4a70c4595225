package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the saved photo files of one contact tile, named "&lt;contactId&gt;_&lt;time&gt;.jpg". */
public final class ContactPhotoFilter implements FilenameFilter {
    public final int contactId;

    public ContactPhotoFilter(int contactId) {
        this.contactId = contactId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(contactId + "_");
    }
}
