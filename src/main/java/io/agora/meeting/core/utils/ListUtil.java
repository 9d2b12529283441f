/*
 * Splits the difference between two lists into added, removed and changed items and hands each
 * group to its own callback. Membership comes from equals and hashCode through Guava hash sets.
 * isSame pairs an unequal new item with an old one, so the pair counts as a change instead of one
 * add and one delete. The three callbacks run once each, in add, delete, change order, even when a
 * group is empty.
 */
package io.agora.meeting.core.utils;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The type List util.
 */
public final class ListUtil {

    public static final ListUtil INSTANCE = new ListUtil();

    /**
     * Calculate diff.
     *
     * @param <T>            the type parameter
     * @param oldList        the old list
     * @param newList        the new list
     * @param isSame         the is same
     * @param addListCall    the add list call
     * @param delListCall    the del list call
     * @param changeListCall the change list call
     */
    public final <T> void calculateDiff(List<? extends T> oldList, List<? extends T> newList, Function2<? super T, ? super T, Boolean> isSame, Function1<? super List<? extends T>, Unit> addListCall, Function1<? super List<? extends T>, Unit> delListCall, Function1<? super List<? extends T>, Unit> changeListCall) {
        // The sets drop duplicates, but the loops below walk the original lists, so a repeated
        // item that is not in both lists is reported once per occurrence.
        HashSet oldSet = Sets.newHashSet(oldList);
        HashSet newSet = Sets.newHashSet(newList);
        // 求交集, 得到未变化的
        Preconditions.checkNotNull(newSet, "set1");
        Preconditions.checkNotNull(oldSet, "set2");
        // The intersection and difference are Guava views over the two sets, which are not
        // modified afterwards.
        AbstractSet sameSet = Sets.intersection(newSet, oldSet);
        // 求差集, 得到新列表中独有的, 其中可能有修改的
        Preconditions.checkNotNull(newSet, "set1");
        Preconditions.checkNotNull(oldSet, "set2");
        Iterable difference = Sets.difference(newSet, oldSet);

        List<T> addTmp = new ArrayList<T>();
        List<T> delTmp = new ArrayList<T>();
        List<T> changeTmp = new ArrayList<T>();

        //找出删除数据
        for (T item : oldList) {
            if (!sameSet.contains(item)) {
                delTmp.add(item);
            }
        }

        //找出添加数据
        for (T item : newList) {
            if (!sameSet.contains(item)) {
                addTmp.add(item);
            }
        }

        // 同时能在增加和删除中找到的, 算作修改
        for (Object next : difference) {
            T current = (T) next;
            T addedMatch = null;
            for (T added : addTmp) {
                if (isSame.invoke(added, current)) {
                    addedMatch = added;
                    break;
                }
            }
            T deletedMatch = null;
            for (T deleted : delTmp) {
                if (isSame.invoke(deleted, current)) {
                    deletedMatch = deleted;
                    break;
                }
            }
            // An item counts as changed only when it matches on both sides, and the change list
            // follows the set's iteration order, not newList order.
            if ((addedMatch != null) && (deletedMatch != null)) {
                addTmp.remove(addedMatch);
                delTmp.remove(deletedMatch);
                changeTmp.add(current);
            }
        }
        addListCall.invoke(addTmp);
        delListCall.invoke(delTmp);
        changeListCall.invoke(changeTmp);
    }
}
