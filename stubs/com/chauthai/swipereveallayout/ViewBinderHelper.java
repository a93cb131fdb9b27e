// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout, which no
// registry here serves): only the members the app calls. It keeps each row's open or closed state
// under the row's id, so a recycled layout shows the state of the item now bound to it, and can
// keep at most one row open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.stateListener = null;
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.stateListener = (layout, open) -> {
            openStates.put(id, open);
            if (open && openOnlyOne) {
                for (Map.Entry<String, SwipeRevealLayout> other : layouts.entrySet()) {
                    if (!other.getKey().equals(id) && other.getValue().isOpened()) {
                        other.getValue().close(true);
                    }
                }
            }
        };
    }
}
