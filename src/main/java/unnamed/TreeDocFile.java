package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * A document inside a storage-access tree, named by its document URI; every answer comes from the
 * documents provider at the time of the call.
 */
public class TreeDocFile extends DocumentFile {
    public final Context context;
    public final Uri uri;

    public TreeDocFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    /**
     * Creates a file named displayName with the given MIME type in this folder; the provider may
     * change the name to keep it unique. Null when it fails.
     */
    @Override
    public TreeDocFile createFile(String mimeType, String displayName) {
        return create(mimeType, displayName);
    }

    /**
     * Creates a folder named displayName in this folder, or null when it fails.
     */
    @Override
    public TreeDocFile createDirectory(String displayName) {
        return create(DocumentsContract.Document.MIME_TYPE_DIR, displayName);
    }

    private TreeDocFile create(String mimeType, String displayName) {
        try {
            Uri result = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
            return result != null ? new TreeDocFile(this, context, result) : null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed to create " + displayName + ": " + e);
            return null;
        }
    }

    @Override
    public String getName() {
        return ToastUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    /**
     * The MIME type, or null for a folder.
     */
    @Override
    public String getType() {
        String rawType = getRawType();
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(rawType) ? null : rawType;
    }

    private String getRawType() {
        return ToastUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(getRawType());
    }

    @Override
    public boolean isFile() {
        String rawType = getRawType();
        return !DocumentsContract.Document.MIME_TYPE_DIR.equals(rawType) && !TextUtils.isEmpty(rawType);
    }

    /**
     * True when the app holds read access to the document and the provider knows its type.
     */
    @Override
    public boolean canRead() {
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return !TextUtils.isEmpty(getRawType());
    }

    @Override
    public boolean delete() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The documents directly inside this folder (empty for a file or when the query fails).
     */
    @Override
    public DocumentFile[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList<DocumentFile> children = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(childrenUri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                Uri childUri = DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0));
                children.add(new TreeDocFile(this, context, childUri));
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return children.toArray(new DocumentFile[0]);
    }
}
