// Stands in for GuideView's Component (com.binioter.guideview, not served by any registry): a view
// shown on the guide mask and where it goes. Anchors: 1 left, 2 top, 3 right, 4 bottom, 5 over the
// target; fit positions: 16 start, 32 end, 48 centre; offsets in dp. In fill mode the component is
// placed inside the whole mask instead of beside the target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();

    boolean fillMode();
}
