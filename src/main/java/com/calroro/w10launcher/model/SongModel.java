/*
 * Stores a song's fields as plain private values behind getter and setter pairs, with no checks or
 * defaults. The eight-argument constructor fills every field at once. The empty one leaves the
 * numbers at zero and the strings null until the setters fill them.
 */
package com.calroro.w10launcher.model;

/**
 * One song from the media store, with its position in the list it is shown in.
 */
public class SongModel {
    private long mId;
    private String mArtist;
    private String mTitle;
    private String mData;
    private String mDisplayName;
    private long mDuration;
    private long mAlbumId;
    /**
     * Index of this song in the list it is shown in. It is stored as given and not checked against
     * that list's size.
     */
    private int listPos;

    /**
     * Leaves mId, mDuration, mAlbumId and listPos at 0 and every String null.
     */
    public SongModel() {
    }

    /**
     * The arguments follow the field order, and four of them are Strings, so swapping mArtist and
     * mTitle still compiles and silently mixes up the fields.
     */
    public SongModel(long mId, String mArtist, String mTitle, String mData, String mDisplayName, long mDuration, long mAlbumId, int listPos) {
        this.mId = mId;
        this.mArtist = mArtist;
        this.mTitle = mTitle;
        this.mData = mData;
        this.mDisplayName = mDisplayName;
        this.mDuration = mDuration;
        this.mAlbumId = mAlbumId;
        this.listPos = listPos;
    }

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public String getmArtist() {
        return mArtist;
    }

    public void setmArtist(String mArtist) {
        this.mArtist = mArtist;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /** Path of the audio file. */
    public String getmData() {
        return mData;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }

    public String getmDisplayName() {
        return mDisplayName;
    }

    public void setmDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    /** Duration in milliseconds. */
    public long getmDuration() {
        return mDuration;
    }

    public void setmDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public long getmAlbumId() {
        return mAlbumId;
    }

    public void setmAlbumId(long mAlbumId) {
        this.mAlbumId = mAlbumId;
    }

    public int getListPos() {
        return listPos;
    }

    public void setListPos(int listPos) {
        this.listPos = listPos;
    }
}
