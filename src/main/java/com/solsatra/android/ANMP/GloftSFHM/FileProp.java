/*
 * A plain holder with no logic. Until the setters run, the path reads null and every number reads
 * zero.
 */
package com.solsatra.android.ANMP.GloftSFHM;

/**
 * One resource file's record: its path in the game's folder, the timestamp and size (CRC) the asset
 * list gives it, and the last-modified time and length it had on disk once unpacked.
 */
public class FileProp {
    private String path;
    private long timestamp;
    private long size;
    private long lastModified;
    private long length;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSize() {
        return this.size;
    }

    /**
     * The value is stored as given; nothing here checks whether it is a size or a CRC.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
