/*
 * Compares two files on behalf of a FileSorter. The base comparator is an inner class of
 * FileSorter, so the constructor binds it to the given sorter instance.
 */
package com.belralio.filemanager.util;

import com.belralio.filemanager.protocol.FileInfo;

/** Orders files by extension, then by name without extension */
class FileNameComparator extends FileSorter.SortComparator {
    final FileSorter sorter;

    FileNameComparator(FileSorter sorter) {
        sorter.super();
        this.sorter = sorter;
    }

    @Override
    public int compareItems(FileInfo a, FileInfo b) {
    	int retval = CommonUtils.getFileExtension(a.fileName).compareToIgnoreCase( CommonUtils.getFileExtension(b.fileName) );
		// Extensions decide first, ignoring case. 'a.txt' and 'b.TXT' tie on extension, so the
		// base names decide and 'a' comes first.
		if (retval == 0)
			retval = CommonUtils.stripExtension(a.fileName).compareToIgnoreCase( CommonUtils.stripExtension(b.fileName) );
        return retval;
    }
}
