package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * File-system paths of storage-access URIs from the external storage provider, whose document ids
 * look like "primary:DCIM/Camera" (the volume, a colon, the path inside the volume).
 */
public final class UriPaths {
    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    private UriPaths() {
    }

    /**
     * The path of the folder that a tree URI grants, for example /storage/emulated/0/DCIM; null
     * when the URI is not from the external storage provider or its volume is not mounted.
     */
    public static String getFullPath(Context context, Uri treeUri) {
        if (treeUri == null || !EXTERNAL_STORAGE_AUTHORITY.equals(treeUri.getAuthority())) {
            return null;
        }
        return toPath(context, DocumentsContract.getTreeDocumentId(treeUri));
    }

    /**
     * The path of the document that a document URI names; null as for getFullPath.
     */
    public static String getPath(Context context, Uri documentUri) {
        if (documentUri == null || !EXTERNAL_STORAGE_AUTHORITY.equals(documentUri.getAuthority())) {
            return null;
        }
        return toPath(context, DocumentsContract.getDocumentId(documentUri));
    }

    private static String toPath(Context context, String documentId) {
        int colon = documentId.indexOf(':');
        String volumeId = colon >= 0 ? documentId.substring(0, colon) : documentId;
        String relativePath = colon >= 0 ? documentId.substring(colon + 1) : "";
        String volumePath = getVolumePath(context, volumeId);
        if (volumePath == null) {
            return null;
        }
        if (volumePath.endsWith(File.separator)) {
            volumePath = volumePath.substring(0, volumePath.length() - 1);
        }
        if (relativePath.endsWith(File.separator)) {
            relativePath = relativePath.substring(0, relativePath.length() - 1);
        }
        if (relativePath.isEmpty()) {
            return volumePath;
        }
        return relativePath.startsWith(File.separator) ? volumePath + relativePath
                : volumePath + File.separator + relativePath;
    }

    /**
     * The mount path of the volume: "primary" is the shared storage; other volumes are named by
     * their UUID and mounted under /storage.
     */
    private static String getVolumePath(Context context, String volumeId) {
        if ("primary".equalsIgnoreCase(volumeId)) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        if (Build.VERSION.SDK_INT >= 30) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (storageManager != null) {
                for (StorageVolume volume : storageManager.getStorageVolumes()) {
                    if (volumeId.equals(volume.getUuid()) && volume.getDirectory() != null) {
                        return volume.getDirectory().getPath();
                    }
                }
            }
            return null;
        }
        File mount = new File("/storage", volumeId);
        return mount.isDirectory() ? mount.getPath() : null;
    }
}
