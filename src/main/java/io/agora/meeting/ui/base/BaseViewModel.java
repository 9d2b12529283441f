/*
 * Holds two LiveData streams for subclass view models, failures and loading flags, each wrapped in
 * Event so an observer can take each value once.
 */
package io.agora.meeting.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Event<Throwable>> failureEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();

    public final MutableLiveData<Event<Throwable>> getFailureEvent() {
        return failureEvent;
    }

    public final MutableLiveData<Event< Boolean>> getLoadingEvent() {
        return loadingEvent;
    }
}
