/*
 * Describes one file system entry as public mutable fields, filled from a java.io.File by fromFile
 * or createDotEntry or set through the constructor. TABLE_NAME and CREATE_TABLE_SQL define a table
 * whose columns cover the name, paths, size, directory flag, date and permission fields. equals
 * treats two entries as the same when their path, directory flag and flag field all match.
 */
package com.belralio.filemanager.protocol;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;

/**
 * 文件信息
 */
public class FileInfo implements Serializable{
    private static final String TAG = "FileInfo";
	private static final long serialVersionUID = -8102062480396860532L;
	
	// 创建filemanager表
    @SuppressWarnings("hiding")
	public final static String TABLE_NAME = "file_info";
    /**
     * Built once by concatenating TABLE_NAME; the column list declares isDir, canRead and canWrite
     * as int and includes a category column that has no matching field in this class.
     */
    public final static String CREATE_TABLE_SQL = "CREATE TABLE "
            + TABLE_NAME
            + "(sign char, category char, fileName char, filePath char, parentPath char, fileSize long, isDir int, modifiedDate long, canRead int, canWrite int)";

    /**
     * Neither factory method sets sign, fileId or flag, so they keep their default 0 or false
     * unless the caller assigns them.
     */
    public int sign;
    // 文件名称
    public String fileName;
    // 文件路径
    public String filePath;
    // 父文件路径
    public String parentPath;
    // 文件所占空间大小
    public long fileSize;
    // 修改日期
    public long modifiedDate;
    // 是否是文件夹
    public boolean isDir;
    // 是否可读
    public boolean canRead;
    // 是否可写
    public boolean canWrite;
    // 是否隐藏
    public boolean isHidden;
    // 当前项是否可用
    public boolean flag;

    public long fileId;

    /**
     * selected is not part of the table columns or of equals.
     */
    public boolean selected = false;

    public FileInfo() {

    }

    /**
     * sign, fileId and selected are not parameters here and keep their defaults.
     */
    public FileInfo(String fileName, String filePath, String parentPath, long fileSize, boolean isDir, long modifiedDate,
                    boolean canRead, boolean canWrite, boolean isHidden, boolean flag) {
        super();
        this.fileName = fileName;
        this.filePath = filePath;
        this.parentPath = parentPath;
        this.fileSize = fileSize;
        this.isDir = isDir;
        this.modifiedDate = modifiedDate;
        this.canRead = canRead;
        this.canWrite = canWrite;
        this.isHidden = isHidden;
        this.flag = flag;
    }

    /**
     * Builds an entry standing for the parent directory: filePath and parentPath are both
     * fileEntry's parent, while the flags, date and size are read from fileEntry itself. For
     * example, /sdcard/a gives filePath /sdcard; a path with no parent gives null for both.
     */
    public static FileInfo createDotEntry(File fileEntry, FilenameFilter filter){
        String path = fileEntry.getPath();
        File file = new File(path);
        FileInfo fileInfo = new FileInfo();
        fileInfo.canRead = file.canRead();
        fileInfo.canWrite = file.canWrite();
        fileInfo.isHidden = file.isHidden();
        fileInfo.fileName = " . .";
        fileInfo.modifiedDate = file.lastModified();
        fileInfo.isDir = file.isDirectory();
        fileInfo.filePath = file.getParent();
        fileInfo.parentPath = file.getParent();
        // Directories keep fileSize 0; only plain files get their length.
        if (!fileInfo.isDir) {
            fileInfo.fileSize = file.length();
        }

        return fileInfo;
    }

    /**
     * 根据文件创建FileInfo
     */
    public static FileInfo fromFile(File fileEntry, FilenameFilter filter) {
        // Every attribute is read from the file system at call time, so the result is a snapshot
        // that does not follow later changes to the file.
        String path = fileEntry.getPath();
        File file = new File(path);
        FileInfo fileInfo = new FileInfo();
        fileInfo.canRead = file.canRead();
        fileInfo.canWrite = file.canWrite();
        fileInfo.isHidden = file.isHidden();
        fileInfo.fileName = fileEntry.getName();
        fileInfo.modifiedDate = file.lastModified();
        fileInfo.isDir = file.isDirectory();
        // filePath keeps the path exactly as the caller's File holds it, so a relative path stays
        // relative.
        fileInfo.filePath = path;
        fileInfo.parentPath = file.getParent();
        if (!fileInfo.isDir) {
            fileInfo.fileSize = file.length();
        }
        return fileInfo;
    }

    /**
     * Matching path, isDir and flag make two entries equal; anything else falls back to identity.
     * filePath must be non-null on the receiver.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FileInfo) {
            FileInfo c = (FileInfo) o;
            if (filePath.equals(c.filePath) && isDir == c.isDir && flag == c.flag) {
                return true;
            }
        }
        return super.equals(o);
    }

}
