/*
 * Holds the current sort key and direction and hands out a matching Comparator for FileInfo lists.
 * Each comparator is an inner SortComparator that reads ascending at compare time, so toggling
 * direction also changes a comparator already fetched. sign turns long differences into -1, 0 or
 * 1.
 */
package com.belralio.filemanager.util;

import com.belralio.filemanager.protocol.FileInfo;

import java.util.Comparator;
import java.util.HashMap;

public class FileSorter {
    
    public enum SortType {name, size, date, type};
    
    private boolean ascending = true;
    
    /**
     * Filled once in the constructor with one comparator per SortType, so getComparator never
     * builds new ones.
     */
    private HashMap<SortType, Comparator> comparators = new HashMap<SortType, Comparator>();
    
    private Comparator nameComparator = new NameComparator(this);
    
    private Comparator sizeComparator = new SizeComparator(this);
    
    private Comparator dateComparator = new DescendingKeyComparator(this);
    
    private Comparator typeComparator = new FileNameComparator(this);
    
    private SortType sortType = SortType.name;
    
    public FileSorter() {
        comparators.put(SortType.name, nameComparator);
        comparators.put(SortType.size, sizeComparator);
        comparators.put(SortType.date, dateComparator);
        comparators.put(SortType.type, typeComparator);
    }
    
    public void setSort(SortType sortType, boolean ascending) {
        this.sortType = sortType;
        this.ascending = ascending;
    }
        
    /**
     * Picking the same key flips direction, while a new key starts ascending: from name ascending,
     * sortBy(name) gives name descending, then sortBy(size) gives size ascending.
     */
    public void sortBy(SortType sortType) {
        if(this.sortType.equals(sortType)) {
            ascending = !ascending;
        } else {
            this.sortType = sortType;
            ascending = true;
        }
    }
    
    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }
    
    public SortType getSortType() {
        return sortType;
    }
    
    public void setAscending() {
        ascending = true;
    }
    
    public void toggleAscending() {
        ascending = !ascending;
    }
    
    public boolean isAscending() {
        return ascending;
    }
    
    /**
     * Indices 0 to 3 follow the enum order, and a null sortType maps to 0, the same as name.
     */
    public int getSortTypeIndex() {
        int index = 0;
        if(sortType == null) {
            index = 0;
        } else if(SortType.name.equals(sortType)) {
            index = 0;
        } else if(SortType.size.equals(sortType)) {
            index = 1;
        } else if(SortType.date.equals(sortType)) {
            index = 2;
        } else if(SortType.type.equals(sortType)) {
            index = 3;
        }
        
        return index;
    }
    
    public boolean matchesSort(SortType sortType, boolean ascending) {
        return this.sortType != null && this.sortType.equals(sortType) && this.ascending == ascending;
    }
    
    public boolean isSortedBy(SortType sortType) {
        return this.sortType != null ? this.sortType.equals(sortType) : false;
    }
    
    /**
     * Returns null if sortType was set to null, since the map has no null key.
     */
    public Comparator getComparator() {
        return comparators.get(sortType);
    }

    /**
     * Avoids casting a long difference to int: 4294967296L cast to int is 0, while sign returns 1.
     */
    int sign(long diff){
        return (diff > 0) ? 1 : ((diff < 0) ? -1 : 0);
    }
    
    abstract class SortComparator implements Comparator {
        
        @Override
        public int compare(Object obj1, Object obj2) {
            // Arguments must be FileInfo instances, or the cast throws ClassCastException.
            return compareWithOrder((FileInfo) obj1, (FileInfo) obj2);
        }
        
        public int compareWithOrder(FileInfo file1, FileInfo file2) {
            // Descending simply negates the subclass result.
            return ascending ? compareItems(file1, file2) : -(compareItems(file1, file2));
        }
        
        protected abstract int compareItems(FileInfo file1, FileInfo file2);
    }
}
