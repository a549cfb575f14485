/*
 * Copies an inclusive range of a string list into a new ArrayList.
 */
package cn.renlario.aonicardv.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    /**
     * Both ends are inclusive, unlike List.subList: indexes 1 and 3 of [a,b,c,d] give [b,c,d]. Any
     * index outside 0..size-1, including any index on an empty list, returns null, and startIndex
     * above endIndex gives an empty list.
     */
    public static List<String> subList(List<String> sourceList,int startIndex,int endIndex){
        if(startIndex < 0 || endIndex < 0 || startIndex> sourceList.size()-1 || endIndex > sourceList.size()-1){
            return null;
        }
        List<String> subList = new ArrayList<>();
        for(int i = startIndex;i<=endIndex;i++){
            subList.add(sourceList.get(i));
        }
        return subList;
    }
}
