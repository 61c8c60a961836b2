/*
 * Sorts files newest first by modified date, using the owning sorter to turn the date gap into a
 * comparison result.
 */
package com.belralio.filemanager.util;

import com.belralio.filemanager.protocol.FileInfo;

/** File key in descending order */
class DescendingKeyComparator extends FileSorter.SortComparator {
    final FileSorter sorter;

    DescendingKeyComparator(FileSorter sorter) {
        sorter.super();
        this.sorter = sorter;
    }

    @Override
    public int compareItems(FileInfo a, FileInfo b) {
        // Taking b minus a reverses the order: with b=200 and a=100 the difference is 100, which
        // puts the later file b first once passed through the sorter's sign.
        return sorter.sign(b.modifiedDate - a.modifiedDate);
    }
}
