package io.agora.meeting.ui.base;

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
public class Event<T> {
    public boolean hasBeenHandled;
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns content only on the first call and null after that. A null content cannot be told
     * apart from an event already handled.
     */
    public final T getContentIfNotHandled() {
        if (this.hasBeenHandled) {
            return null;
        } else {
            this.hasBeenHandled = true;
            return this.content;
        }
    }

    /**
     * Reads the content without marking the event as handled.
     */
    public final T peekContent() {
        return this.content;
    }

    public final boolean getHasBeenHandled() {
        return this.hasBeenHandled;
    }
}
