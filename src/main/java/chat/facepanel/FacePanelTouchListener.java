/*
 * Forwards every touch to the face panel manager's onSendEditTouch and returns false. The event
 * stays unconsumed, so the view still handles it itself.
 */
package chat.facepanel;

import android.view.MotionEvent;
import android.view.View;

import com.welrerio.im.ui.chat.mamager.FacePanelManager;

public final class FacePanelTouchListener implements View.OnTouchListener {

    public final FacePanelManager manager;

    @Override
    public final boolean onTouch( View it, MotionEvent event){
        manager.onSendEditTouch( it,  event);
        return  false;
    }

    public FacePanelTouchListener(FacePanelManager manager){
        this.manager  = manager;
    }
}
