/*
 * Orders FileInfo items by fileSize, smaller first when ascending, where sign keeps huge
 * differences from overflowing and directories get no special place.
 */
package com.belralio.filemanager.util;

import com.belralio.filemanager.protocol.FileInfo;

class SizeComparator extends FileSorter.SortComparator {

    final FileSorter sorter;

    SizeComparator(FileSorter sorter) {
        sorter.super();
        this.sorter = sorter;
    }

    @Override
    public int compareItems(FileInfo file1, FileInfo file2) {
  
        return sorter.sign(file1.fileSize - file2.fileSize);
    }
}
