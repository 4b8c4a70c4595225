/*
 * Abstract node in an Android Storage Access Framework document tree. Each node links to its
 * parent, and a static factory turns a tree URI into its starting document. findFile searches a
 * node's children through the subclass's listFiles.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFile {
	public final DocumentFile parent;

	public DocumentFile(DocumentFile parent) {
		this.parent = parent;
	}

	public static TreeDocFile fromTreeUri(Context context, Uri treeUri) {
		String docId = DocumentsContract.getTreeDocumentId(treeUri);
		// When the URI already names a document, that document's id replaces the tree's root id.
		if (DocumentsContract.isDocumentUri(context, treeUri)) {
			docId = DocumentsContract.getDocumentId(treeUri);
		}
		Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId);
		// The node returned here has no parent.
		return new TreeDocFile(null, context, uri);
	}

	public abstract TreeDocFile createDirectory(String name);
	public abstract TreeDocFile createFile(String type, String name);
	public abstract boolean canRead();
	public abstract boolean delete();
	public abstract boolean exists();
	public abstract boolean isDirectory();
	public abstract boolean isFile();
	public abstract String getName();
	public abstract String getType();
	public abstract DocumentFile[] listFiles();

	/**
	 * Linear scan in listFiles order; returns the first child whose name is exactly equal to name,
	 * or null if none matches.
	 */
	public final DocumentFile findFile(String name) {
		for (DocumentFile file : listFiles()) {
			if (name.equals(file.getName())) {
				return file;
			}
		}
		return null;
	}
}
