package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A document node that links to its parent; fromTreeUri creates roots with a null parent.
 */
public abstract class DocumentFile {
	public final DocumentFile parent;

	public DocumentFile(DocumentFile parent) {
		this.parent = parent;
	}

	public static nu5 fromTreeUri(Context context, Uri treeUri) {
		String docId = DocumentsContract.getTreeDocumentId(treeUri);
		// When treeUri already names a document inside the tree, that document's id replaces the
		// tree root id.
		if (DocumentsContract.isDocumentUri(context, treeUri)) {
			docId = DocumentsContract.getDocumentId(treeUri);
		}
		Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId);
		return new nu5(null, context, uri);
	}

	public abstract nu5 createDirectory(String name);
	public abstract nu5 createFile(String type, String name);
	public abstract boolean a();
	public abstract boolean d();
	public abstract boolean e();
	public abstract boolean j();
	public abstract boolean k();
	public abstract String getName();
	public abstract String getType();
	public abstract DocumentFile[] listFiles();

	/**
	 * Linear, case-sensitive scan where the first match wins; returns null if nothing matches, and
	 * a null name throws.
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
