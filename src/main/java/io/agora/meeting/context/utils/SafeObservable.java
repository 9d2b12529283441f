/*
 * Keeps a list of observers, guarded by the instance lock, and runs a given function on each in
 * the order they were registered. A callback runs while that lock is held. Adding the same
 * observer twice stores it twice, and each removal drops one copy.
 */
package io.agora.meeting.context.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SafeObservable<T> {
    public final List<T> observers = new ArrayList<>();

    public final synchronized void invokeObserver(Function1<? super T,Unit> run){
        Intrinsics.checkNotNullParameter(run,"run");
        // A copy, so an observer may unregister itself (or others) from its own callback.
        for (T t : new ArrayList<>(observers)) {
            run.invoke(t);
        }
    }

    public final synchronized void registerObserver(T t){
        observers.add(t);
    }

    public final synchronized void unRegisterObserver(T t){
        observers.remove(t);
    }

    public final synchronized void unRegisterAll(){
        observers.clear();
    }

}
