package com.belralio.filemanager.activity;

import java.util.Comparator;

/**
 * Comparator that uses counts of images.
 * Used to sort the list using the current
 * list of folders.
 */
class FolderCountComparator implements Comparator {
    final LocalAlbum.AlbumAdapter adapter;
    final LocalAlbum album;
    
    FolderCountComparator(LocalAlbum.AlbumAdapter adapter, LocalAlbum album) {
        this.adapter = adapter;
        this.album = album;
    }
    
    /**
     * This is a raw Comparator, so both items must be Strings or the casts throw.
     */
    @Override
    public int compare(Object a, Object b) {
        final String aStr = (String) a;
        final String bStr = (String) b;
        return compareByCount(aStr, bStr);
    }
    
    /**
     * Sorts folders from most images to fewest: 12 images come before 5. Equal counts return 0,
     * leaving their order to the sort.
     */
    public int compareByCount(String a, String b) {
        // Reversed order because we want
        // large->small.
        final Integer aCount = album.albumManager.getImagesIn(a).size();
        final Integer bCount = album.albumManager.getImagesIn(b).size();
        return bCount.compareTo(aCount);
    }
}
