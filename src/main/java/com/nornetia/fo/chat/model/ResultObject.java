package com.nornetia.fo.chat.model;

/** What a local database task hands back: the action it ran and the data it found. */
public class ResultObject {
    private final int action;
    private Object data;

    public ResultObject(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    public int getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
