/*
 * Forwards every touch on the view to the face panel manager's onRecordTouch and returns false.
 * The event is therefore not consumed, and the view's own touch handling still runs.
 */
package chat.facepanel;

import android.view.MotionEvent;
import android.view.View;

import com.welrerio.im.ui.chat.mamager.FacePanelManager;

public final class FacePanelMotionListener implements View.OnTouchListener {

    public final FacePanelManager manager;

    @Override
    public final boolean onTouch( View it, MotionEvent event){
        manager.onRecordTouch( it,  event);
        return  false;
    }

    public FacePanelMotionListener(FacePanelManager manager){
        this.manager=manager;
    }
}
