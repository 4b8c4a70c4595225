package com.calroro.w10launcher.model;

import android.net.Uri;

import java.io.File;
import java.util.Date;

import unnamed.DocumentFile;

/**
 * One row of the file explorer: either a plain file (getFile() non-null) or a document reached
 * through the storage access framework (getDocumentFile() non-null). Entries built from a file
 * read their name, size, date and directory flag from it; document entries get them through the
 * setters.
 */
public class FileListEntry {
    private File file;
    private DocumentFile documentFile;
    private Uri documentUri;
    private String name;
    private String mimeType;
    private long size;
    private Date lastModified;
    private boolean directory;
    private boolean isProtected;
    private boolean selected;

    public FileListEntry() {
    }

    public FileListEntry(File file) {
        this.file = file;
        this.name = file.getName();
        this.directory = file.isDirectory();
        this.size = file.isFile() ? file.length() : 0L;
        this.lastModified = new Date(file.lastModified());
    }

    /**
     * A document of a storage tree; its size and date stay unset.
     */
    public FileListEntry(DocumentFile documentFile) {
        this.documentFile = documentFile;
        this.name = documentFile.getName();
        this.mimeType = documentFile.getType();
        this.directory = documentFile.isDirectory();
    }

    /**
     * A path may also be a content:// or file:// URI string; the name is then its last segment.
     */
    public FileListEntry(String path) {
        this(new File(path));
        if (path.startsWith("content://") || path.startsWith("file://")) {
            String segment = Uri.parse(path).getLastPathSegment();
            this.name = segment != null ? segment : path;
        }
    }

    /**
     * A copy with the same file or document and the same details; selection is not carried.
     */
    public FileListEntry copy() {
        FileListEntry entry = new FileListEntry();
        entry.file = file;
        entry.documentFile = documentFile;
        entry.documentUri = documentUri;
        entry.name = name;
        entry.mimeType = mimeType;
        entry.size = size;
        entry.lastModified = lastModified;
        entry.directory = directory;
        entry.isProtected = isProtected;
        return entry;
    }

    public File getFile() {
        return file;
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(DocumentFile documentFile) {
        this.documentFile = documentFile;
    }

    public Uri getDocumentUri() {
        return documentUri;
    }

    public void setDocumentUri(Uri documentUri) {
        this.documentUri = documentUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
