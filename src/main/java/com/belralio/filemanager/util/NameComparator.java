/*
 * Orders directories before files, then by case-insensitive name, and sorter.super() ties it to
 * the sorter whose ascending flag, when false, negates this and puts directories last.
 */
package com.belralio.filemanager.util;

import com.belralio.filemanager.protocol.FileInfo;

class NameComparator extends FileSorter.SortComparator {

    final FileSorter sorter;

    NameComparator(FileSorter sorter) {
        sorter.super();
        this.sorter = sorter;
    }
    
    /**
     * Directories come before files; otherwise compares the file names ignoring case.
     */
    @Override
    public int compareItems(FileInfo file1, FileInfo file2) {
        if (file1.isDir == file2.isDir) {
            return file1.fileName.compareToIgnoreCase(file2.fileName);
        } else {
            return file1.isDir ? -1 : 1;
        }
    }
}
