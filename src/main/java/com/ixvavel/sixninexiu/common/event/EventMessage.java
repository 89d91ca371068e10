package com.ixvavel.sixninexiu.common.event;

/**
 * An EventBus message: a type name and the data that goes with it.
 */
public class EventMessage<T> {
    private final String type;
    private final T data;

    public EventMessage(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
