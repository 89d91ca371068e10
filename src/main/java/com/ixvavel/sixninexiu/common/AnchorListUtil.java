/*
 * Static helpers that tag, filter, remove from and randomly pick from lists of AnchorInfo, join
 * nickname text, and locate an anchor relative to a hot-tag entry. setTypeForAll, removeAt,
 * removeString and removeByType change the list they are given and return that same instance.
 * subtractAnchors, assignTypeExcluding and the random pickers build new lists. Membership tests
 * rely on AnchorInfo.equals, through contains and equals.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnchorListUtil {


     /**
      * Treats null the same as an empty list, so callers need no separate null check.
      */
     public static boolean isEmpty(List<?> list){
        if(list==null||list.size()<=0){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Mutates each element in place and returns the same list instance, not a copy.
     */
    public static ArrayList<AnchorInfo> setTypeForAll(ArrayList<AnchorInfo> from,int type){
        for(AnchorInfo anchor:from){
            anchor.setType(type);
        }
        return from;
    }
    /**
     * Only the element at index i is removed; an index outside 0..size-1 matches no n, so the list
     * comes back unchanged.
     */
    public static <T> ArrayList<T> removeAt(ArrayList<T> from,int i){
        for(int n=from.size()-1;n>=0;n--){
            T temp=from.get(n);
            if(i==n){
                from.remove(temp);
            }
        }
        return from;
    }
    /**
     * Counting down keeps every not-yet-visited position valid after a removal, so every element
     * equal to s is removed. s must be non-null, since equals is called on it.
     */
    public static ArrayList<String> removeString(ArrayList<String> from,String s){
        for(int i=from.size()-1;i>=0;i--){
            if(s.equals(from.get(i))){
                from.remove(s);
            }
        }
        return from;
    }
    /**
     * 随机任意一个播主
     */
    public static AnchorInfo randomNotIn(ArrayList<AnchorInfo> anchorList,ArrayList<AnchorInfo> froms){
        ArrayList<AnchorInfo> result=new ArrayList<>();
        // With an empty froms any anchor may be picked; otherwise only anchors not contained in
        // froms are candidates. anchorList, or the filtered result, must be non-empty, or
        // nextInt(0) throws IllegalArgumentException.
        if(froms.size()<=0){
            return anchorList.get(new Random().nextInt(anchorList.size()));
        }else{
            for(AnchorInfo anchor:anchorList){
                if(!froms.contains(anchor)){
                    result.add(anchor);
                }
            }
            return result.get(new Random().nextInt(result.size()));
        }

    }
    /**
     * Returns the first anchor whose tagId is 1, or null when none matches or the list is empty.
     */
    public static AnchorInfo findTagOneAnchor(ArrayList<AnchorInfo> anchors){
        AnchorInfo mAnchor=null;
        for (AnchorInfo bean:anchors){
            if (bean.getTagId()==1){
                mAnchor=bean;
                break;
            }
        }
        return mAnchor;
    }
    /**
     * Example: ["A","B","C"] becomes "A,  B,  C", with a comma and two spaces between names; a
     * single name is returned as is, and null or empty input yields an empty string.
     */
    public static String joinNicknames(ArrayList<String> nicknames) {
        if (!isEmpty(nicknames)) {
            if(nicknames.size()==1){
                return nicknames.get(0);
            }else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < nicknames.size(); i++) {
                    if (i != 0) {
                        sb.append(",  ");
                    }
                    sb.append(nicknames.get(i));
                }
                return sb.toString();
            }
        }
        return "";
    }
    /**
     * 随机任意一个播主
     */
    public static AnchorInfo randomAnchor(ArrayList<AnchorInfo> anchorList){
        // Uniform pick over the whole list; an empty list makes nextInt(0) throw.
        return anchorList.get(new Random().nextInt(anchorList.size()));
    }
    /**
     * Removes by index from the end, so indices not yet visited stay valid after each removal.
     */
    public static ArrayList<AnchorInfo> removeByType(ArrayList<AnchorInfo> from,int type){
        for(int i=from.size()-1;i>=0;i--){
            AnchorInfo temp=from.get(i);
            if(temp.getType()==type){
                from.remove(i);
            }
        }
        return from;
    }
    /**
     * Sets type on every anchor other than one and two and returns those anchors in a new list;
     * the input list keeps all its elements, but the kept ones are mutated.
     */
    public static ArrayList<AnchorInfo> assignTypeExcluding(ArrayList<AnchorInfo> anchorList,int type,AnchorInfo one,AnchorInfo two){
        ArrayList<AnchorInfo> filterRest=new ArrayList<>();
        for(AnchorInfo anchor:anchorList){
            if(!(anchor.equals(one)||anchor.equals(two))){
                anchor.setType(type);
                filterRest.add(anchor);
            }
        }
        return filterRest;
    }

    /**
     * 目标对象过滤删除
     * @param minusList 过滤的目标集合
     */
    public static ArrayList<AnchorInfo> subtractAnchors(ArrayList<AnchorInfo> anchorList,ArrayList<AnchorInfo> minusList){
        // Keeps the order of anchorList and drops any element that minusList contains by equals;
        // neither input list is modified.
        ArrayList<AnchorInfo>  filterRest=new ArrayList<>();
        for(AnchorInfo anchor:anchorList){
            if(!minusList.contains(anchor)){
                filterRest.add(anchor);
            }
        }
        return filterRest;
    }
    /**
     * 随机任意一个播主
     */
    public static AnchorInfo randomExcept(ArrayList<AnchorInfo> anchorList,AnchorInfo except){
        // Elements equal to except are skipped; if nothing remains, nextInt(0) throws.
        ArrayList<AnchorInfo> result=new ArrayList<>();
        for(AnchorInfo anchor:anchorList){
            if(!anchor.equals(except)){
                result.add(anchor);
            }
        }
        return result.get(new Random().nextInt(result.size()));
    }
    /**
     * 推荐位置处理
     */
    public static boolean isAfterHotTag(ArrayList<AnchorInfo> anchorIns, int type, AnchorInfo ins) {
         // Finds the first entry of the given type whose nickname is the hot-tag label, then the
         // first entry equal to ins, and compares their positions. Example: hot tag at 2 and ins
         // at 5 gives true. With no hot tag, hotTagPos stays -1, so any present ins counts as
         // after it, while an absent ins (-1) always yields false.
         int hotTagPos=-1;
         for (int i=0;i<anchorIns.size();i++){
             AnchorInfo anchor=anchorIns.get(i);
             if(anchor.getType()==type&&TextUtils.equals("热门",anchorIns.get(i).getNickname())){
                 hotTagPos=i;
                 break;
             }
         }
         int insPos=-1;
         for (int i = 0; i < anchorIns.size(); i++) {
             AnchorInfo anchor=anchorIns.get(i);
             if (anchor.equals(ins)) {
                 insPos=i;
                 break;
             }
         }
        return insPos>hotTagPos;
    }
}
