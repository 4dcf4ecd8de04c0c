package com.dorvafen.android.btoutiao.event;

/**
 * Posted when a moderator action on a post finished; type is the action's title string
 * (e.g. delete_tie_zi), null when the sender gives none.
 */
public class TieZiOperationEvent {
    private String type;

    public TieZiOperationEvent() {
    }

    public TieZiOperationEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
