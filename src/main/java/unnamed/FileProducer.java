package unnamed;

import android.content.Context;

import java.io.File;

/** Gives the file that a store keeps its data in; kind 2 is the settings file under files/datastore. */
public final class FileProducer {
    public final Context context;
    public final byte kind;

    public FileProducer(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public File produce() {
        return new File(new File(context.getApplicationContext().getFilesDir(), "datastore"), "settings.properties");
    }
}
